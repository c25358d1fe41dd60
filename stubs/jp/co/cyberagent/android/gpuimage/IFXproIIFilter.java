// Stand-in for the GPUImage filter IFXproIIFilter (a shader program): a plain GPUImageFilter subclass.
package jp.co.cyberagent.android.gpuimage;

public class IFXproIIFilter extends GPUImageFilter {
}
