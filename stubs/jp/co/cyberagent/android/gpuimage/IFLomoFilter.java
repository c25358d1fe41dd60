// Stand-in for the GPUImage filter IFLomoFilter (a shader program): a plain GPUImageFilter subclass.
package jp.co.cyberagent.android.gpuimage;

public class IFLomoFilter extends GPUImageFilter {
}
