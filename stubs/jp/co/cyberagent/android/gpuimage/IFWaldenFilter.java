// Stand-in for the GPUImage filter IFWaldenFilter (a shader program): a plain GPUImageFilter subclass.
package jp.co.cyberagent.android.gpuimage;

public class IFWaldenFilter extends GPUImageFilter {
}
