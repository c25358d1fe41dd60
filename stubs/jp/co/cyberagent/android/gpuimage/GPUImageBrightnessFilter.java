// Stand-in for GPUImage 1.x's GPUImageBrightnessFilter: a plain GPUImageFilter subclass, no shader.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBrightnessFilter extends GPUImageFilter {
}
