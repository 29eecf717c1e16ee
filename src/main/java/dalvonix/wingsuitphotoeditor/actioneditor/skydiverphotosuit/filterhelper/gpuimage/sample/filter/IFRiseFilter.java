package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * The "Rise" look: soft golden light, as a colour matrix over the served GPUImage filter.
 */
public class IFRiseFilter extends GPUImageColorMatrixFilter {
    public IFRiseFilter(Context context) {
        super(1.0f, new float[]{1.05f, 0.1f, 0.05f, 0.0f, 0.05f, 1.0f, 0.05f, 0.0f, 0.0f, 0.05f, 0.85f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
    }
}
