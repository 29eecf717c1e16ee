package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * The "Sierra" look: muted, dusty colour, as a colour matrix over the served GPUImage filter.
 */
public class IFSierraFilter extends GPUImageColorMatrixFilter {
    public IFSierraFilter(Context context) {
        super(1.0f, new float[]{0.8f, 0.15f, 0.1f, 0.0f, 0.1f, 0.8f, 0.1f, 0.0f, 0.1f, 0.1f, 0.75f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
    }
}
