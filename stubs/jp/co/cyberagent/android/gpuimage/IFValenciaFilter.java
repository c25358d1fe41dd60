// Stand-in for the GPUImage filter IFValenciaFilter (a shader program): a plain GPUImageFilter subclass.
package jp.co.cyberagent.android.gpuimage;

public class IFValenciaFilter extends GPUImageFilter {
}
