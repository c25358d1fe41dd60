// Stand-in for the GPUImage filter IFLordKelvinFilter (a shader program): a plain GPUImageFilter subclass.
package jp.co.cyberagent.android.gpuimage;

public class IFLordKelvinFilter extends GPUImageFilter {
}
