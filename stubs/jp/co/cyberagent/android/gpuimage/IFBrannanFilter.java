// Stand-in for the GPUImage filter IFBrannanFilter (a shader program): a plain GPUImageFilter subclass.
package jp.co.cyberagent.android.gpuimage;

public class IFBrannanFilter extends GPUImageFilter {
}
