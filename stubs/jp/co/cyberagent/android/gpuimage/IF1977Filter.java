// Stand-in for the GPUImage filter IF1977Filter (a shader program): a plain GPUImageFilter subclass.
package jp.co.cyberagent.android.gpuimage;

public class IF1977Filter extends GPUImageFilter {
}
