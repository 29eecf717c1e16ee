package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * The "Valencia" look: a faded, warm tone, as a colour matrix over the served GPUImage filter.
 */
public class IFValenciaFilter extends GPUImageColorMatrixFilter {
    public IFValenciaFilter(Context context) {
        super(1.0f, new float[]{1.05f, 0.1f, 0.05f, 0.0f, 0.1f, 0.95f, 0.05f, 0.0f, 0.05f, 0.05f, 0.8f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
    }
}
