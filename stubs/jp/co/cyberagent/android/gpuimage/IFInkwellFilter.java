// Stand-in for the GPUImage filter IFInkwellFilter (a shader program): a plain GPUImageFilter subclass.
package jp.co.cyberagent.android.gpuimage;

public class IFInkwellFilter extends GPUImageFilter {
}
