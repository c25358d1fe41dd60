// Stand-in for the GPUImage filter IFToasterFilter (a shader program): a plain GPUImageFilter subclass.
package jp.co.cyberagent.android.gpuimage;

public class IFToasterFilter extends GPUImageFilter {
}
