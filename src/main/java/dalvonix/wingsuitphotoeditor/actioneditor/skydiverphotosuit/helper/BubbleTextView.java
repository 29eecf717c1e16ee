package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.helper;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** Speech-bubble text; in edit mode it shows a tinted frame. */
public class BubbleTextView extends TextView {
    public BubbleTextView(Context context) {
        super(context);
    }

    public void setInEdit(boolean inEdit) {
        setBackgroundColor(inEdit ? 0x4000BCD4 : Color.TRANSPARENT);
    }
}
