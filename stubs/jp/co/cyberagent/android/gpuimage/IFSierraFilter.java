// Stand-in for the GPUImage filter IFSierraFilter (a shader program): a plain GPUImageFilter subclass.
package jp.co.cyberagent.android.gpuimage;

public class IFSierraFilter extends GPUImageFilter {
}
