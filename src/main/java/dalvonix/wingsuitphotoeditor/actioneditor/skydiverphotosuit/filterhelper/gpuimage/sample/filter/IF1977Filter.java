package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * The "1977" look: a rose, faded look, as a colour matrix over the served GPUImage filter.
 */
public class IF1977Filter extends GPUImageColorMatrixFilter {
    public IF1977Filter(Context context) {
        super(1.0f, new float[]{1.0f, 0.05f, 0.1f, 0.0f, 0.1f, 0.85f, 0.1f, 0.0f, 0.05f, 0.05f, 0.8f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
    }
}
