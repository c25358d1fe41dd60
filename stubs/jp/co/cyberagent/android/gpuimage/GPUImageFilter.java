// Stand-in for GPUImage 1.x's GPUImageFilter (a shader program): a plain class, base of the filter stand-ins.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {

    public GPUImageFilter() {
    }
}
