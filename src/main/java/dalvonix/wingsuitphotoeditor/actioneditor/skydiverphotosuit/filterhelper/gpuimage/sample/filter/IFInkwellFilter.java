package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * The "Inkwell" look: black and white, as a colour matrix over the served GPUImage filter.
 */
public class IFInkwellFilter extends GPUImageColorMatrixFilter {
    public IFInkwellFilter(Context context) {
        super(1.0f, new float[]{0.299f, 0.299f, 0.299f, 0.0f, 0.587f, 0.587f, 0.587f, 0.0f, 0.114f, 0.114f, 0.114f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
    }
}
