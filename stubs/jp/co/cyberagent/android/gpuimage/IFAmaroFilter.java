// Stand-in for the GPUImage filter IFAmaroFilter (a shader program): a plain GPUImageFilter subclass.
package jp.co.cyberagent.android.gpuimage;

public class IFAmaroFilter extends GPUImageFilter {
}
