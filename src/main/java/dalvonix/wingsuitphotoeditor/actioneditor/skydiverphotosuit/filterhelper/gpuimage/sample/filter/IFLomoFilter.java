package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * The "Lomo" look: strong colour and contrast, as a colour matrix over the served GPUImage filter.
 */
public class IFLomoFilter extends GPUImageColorMatrixFilter {
    public IFLomoFilter(Context context) {
        super(1.0f, new float[]{1.3f, -0.1f, -0.1f, 0.0f, -0.1f, 1.3f, -0.1f, 0.0f, -0.1f, -0.1f, 1.3f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
    }
}
