// Stand-in for the GPUImage filter IFNashvilleFilter (a shader program): a plain GPUImageFilter subclass.
package jp.co.cyberagent.android.gpuimage;

public class IFNashvilleFilter extends GPUImageFilter {
}
