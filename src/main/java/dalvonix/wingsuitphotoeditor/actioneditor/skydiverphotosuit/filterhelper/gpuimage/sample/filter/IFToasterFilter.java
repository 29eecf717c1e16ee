package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * The "Toaster" look: a burnt orange cast, as a colour matrix over the served GPUImage filter.
 */
public class IFToasterFilter extends GPUImageColorMatrixFilter {
    public IFToasterFilter(Context context) {
        super(1.0f, new float[]{1.2f, 0.15f, 0.0f, 0.0f, 0.0f, 0.85f, 0.0f, 0.0f, 0.0f, 0.0f, 0.65f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
    }
}
