// Stand-in for GPUImage 1.x's GPUImageContrastFilter: a plain GPUImageFilter subclass, no shader.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageContrastFilter extends GPUImageFilter {
}
