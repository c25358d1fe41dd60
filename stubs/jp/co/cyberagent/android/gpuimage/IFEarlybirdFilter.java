// Stand-in for the GPUImage filter IFEarlybirdFilter (a shader program): a plain GPUImageFilter subclass.
package jp.co.cyberagent.android.gpuimage;

public class IFEarlybirdFilter extends GPUImageFilter {
}
