package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * The "Brannan" look: high contrast, yellowed, as a colour matrix over the served GPUImage filter.
 */
public class IFBrannanFilter extends GPUImageColorMatrixFilter {
    public IFBrannanFilter(Context context) {
        super(1.0f, new float[]{1.15f, 0.1f, 0.0f, 0.0f, 0.1f, 1.05f, 0.0f, 0.0f, 0.0f, 0.0f, 0.75f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
    }
}
