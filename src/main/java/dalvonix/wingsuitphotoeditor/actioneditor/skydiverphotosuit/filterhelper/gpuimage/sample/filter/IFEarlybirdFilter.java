package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * The "Earlybird" look: a warm sepia wash, as a colour matrix over the served GPUImage filter.
 */
public class IFEarlybirdFilter extends GPUImageColorMatrixFilter {
    public IFEarlybirdFilter(Context context) {
        super(1.0f, new float[]{0.9f, 0.3f, 0.15f, 0.0f, 0.25f, 0.75f, 0.15f, 0.0f, 0.1f, 0.2f, 0.55f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
    }
}
