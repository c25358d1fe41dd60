// Stand-in for GPUImage 1.x's GPUImageToneCurveFilter: a plain GPUImageFilter subclass, no shader.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageToneCurveFilter extends GPUImageFilter {
}
