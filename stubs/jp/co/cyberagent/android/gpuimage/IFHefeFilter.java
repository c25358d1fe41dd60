// Stand-in for the GPUImage filter IFHefeFilter (a shader program): a plain GPUImageFilter subclass.
package jp.co.cyberagent.android.gpuimage;

public class IFHefeFilter extends GPUImageFilter {
}
