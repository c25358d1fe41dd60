// Stand-in for the GPUImage filter IFSutroFilter (a shader program): a plain GPUImageFilter subclass.
package jp.co.cyberagent.android.gpuimage;

public class IFSutroFilter extends GPUImageFilter {
}
