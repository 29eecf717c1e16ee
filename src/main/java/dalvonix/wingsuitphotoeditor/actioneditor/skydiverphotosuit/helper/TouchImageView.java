package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Drawing layer of the editing screen, inflated from the layout. */
public class TouchImageView extends ImageView {
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
