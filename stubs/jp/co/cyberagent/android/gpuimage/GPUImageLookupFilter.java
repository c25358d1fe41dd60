// Stand-in for GPUImage 1.x's GPUImageLookupFilter: a plain GPUImageFilter subclass, no shader.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageLookupFilter extends GPUImageFilter {
}
