/*
 * Builds the sticker's controls as children of a FrameLayout: a white-bordered frame filling it
 * and a red X at its top end. The X removes the sticker from its parent, which must be a
 * ViewGroup. StickerTextView inserts its text at index 0, so both controls stay drawn above it.
 */
package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Base of the text stickers: a frame around the sticker and a delete control at its top right,
 * which removes the sticker from its parent. Both can be hidden, e.g. before a capture.
 */
public class StickerViewText extends FrameLayout {
    private final View frame;
    private final TextView deleteControl;

    public StickerViewText(Context context) {
        super(context);
        // The frame is added first, and the delete control is added last, so the control is drawn
        // over the frame and is the last child.
        frame = new View(context);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(3, Color.WHITE);
        frame.setBackground(border);
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        deleteControl = new TextView(context);
        deleteControl.setText("X");
        deleteControl.setTextColor(Color.WHITE);
        deleteControl.setBackgroundColor(Color.RED);
        deleteControl.setPadding(12, 4, 12, 4);
        // The X consumes its own clicks, so a tap on it does not reach the sticker's click
        // handling.
        deleteControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) getParent()).removeView(StickerViewText.this);
            }
        });
        addView(deleteControl, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }

    /**
     * GONE rather than INVISIBLE, so the controls take no layout space while hidden.
     */
    public void setControlItemsHidden() {
        frame.setVisibility(View.GONE);
        deleteControl.setVisibility(View.GONE);
    }

    public void setControlItemsVisible() {
        frame.setVisibility(View.VISIBLE);
        deleteControl.setVisibility(View.VISIBLE);
    }
}
