// Stand-in for the GPUImage filter IFHudsonFilter (a shader program): a plain GPUImageFilter subclass.
package jp.co.cyberagent.android.gpuimage;

public class IFHudsonFilter extends GPUImageFilter {
}
