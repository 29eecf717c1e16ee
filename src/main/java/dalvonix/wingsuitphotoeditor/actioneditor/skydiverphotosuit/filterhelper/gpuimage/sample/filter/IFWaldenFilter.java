package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * The "Walden" look: a pale yellow tint, as a colour matrix over the served GPUImage filter.
 */
public class IFWaldenFilter extends GPUImageColorMatrixFilter {
    public IFWaldenFilter(Context context) {
        super(1.0f, new float[]{1.05f, 0.1f, 0.0f, 0.0f, 0.05f, 1.05f, 0.0f, 0.0f, 0.0f, 0.05f, 0.85f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
    }
}
