package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * The "LordKelvin" look: an orange glow, as a colour matrix over the served GPUImage filter.
 */
public class IFLordKelvinFilter extends GPUImageColorMatrixFilter {
    public IFLordKelvinFilter(Context context) {
        super(1.0f, new float[]{1.1f, 0.2f, 0.0f, 0.0f, 0.1f, 0.9f, 0.0f, 0.0f, 0.0f, 0.0f, 0.6f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
    }
}
