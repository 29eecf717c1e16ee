package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * The "Hefe" look: deep, saturated warmth, as a colour matrix over the served GPUImage filter.
 */
public class IFHefeFilter extends GPUImageColorMatrixFilter {
    public IFHefeFilter(Context context) {
        super(1.0f, new float[]{1.2f, -0.05f, -0.05f, 0.0f, -0.05f, 1.1f, -0.05f, 0.0f, -0.1f, -0.1f, 0.9f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
    }
}
