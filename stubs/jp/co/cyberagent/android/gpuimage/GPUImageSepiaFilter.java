// Stand-in for GPUImage 1.x's GPUImageSepiaFilter: a plain GPUImageFilter subclass, no shader.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSepiaFilter extends GPUImageFilter {
}
