// Stand-in for the GPUImage filter IFRiseFilter (a shader program): a plain GPUImageFilter subclass.
package jp.co.cyberagent.android.gpuimage;

public class IFRiseFilter extends GPUImageFilter {
}
