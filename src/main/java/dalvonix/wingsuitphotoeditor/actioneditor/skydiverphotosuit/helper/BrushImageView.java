package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Brush layer of the editing screen, inflated from the layout. */
public class BrushImageView extends ImageView {
    public BrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
