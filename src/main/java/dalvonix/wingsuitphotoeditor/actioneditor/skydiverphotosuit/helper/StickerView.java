/*
 * Draws one bitmap inside a view that spans its parent, keeping the bitmap's place in bounds
 * rather than moving the view. A touch that starts on the bitmap reports the sticker to the
 * listener and then drags bounds by each step of local movement. The delete control is hit-tested
 * first, and only in edit mode. Returning false on a miss lets the parent pass the touch on to the
 * views beneath.
 */
package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * An emoji sticker: a bitmap drawn over the whole area of its parent, centred at first and
 * dragged by touch. In edit mode it draws a frame and a delete control at the frame's top right.
 * Touches that miss the bitmap and the delete control fall through to the views below.
 */
public class StickerView extends View {
    /**
     * These callbacks fire for a delete tap and for a touch that starts on the bitmap. The
     * listener must be set before the first touch, since it is called without a check.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    /**
     * Radius in pixels of the delete circle; the same value is used both to draw it and to
     * hit-test it.
     */
    private static final float DELETE_RADIUS = 24;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private Bitmap bitmap;
    private boolean inEdit;
    private boolean dragging;
    private float lastX, lastY;
    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
    }

    /**
     * bounds is reset to the origin here and onSizeChanged then centres it, so this must be called
     * before the first draw.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centres only on the first layout, so a later resize keeps the place the user dragged it
        // to. For example, a 100x100 bitmap in a 300x200 view lands at (100, 50).
        if (oldw == 0 && oldh == 0) {
            bounds.offsetTo((w - bounds.width()) / 2, (h - bounds.height()) / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, bounds.left, bounds.top, null);
        if (inEdit) {
            canvas.drawRect(bounds, framePaint);
            canvas.drawCircle(bounds.right, bounds.top, DELETE_RADIUS, deletePaint);
        }
    }

    /**
     * The touch must fall within the circle around the top right corner: with bounds.right 150 and
     * top 50, a touch at (160, 60) is about 14 away and hits.
     */
    private boolean onDeleteControl(float x, float y) {
        return inEdit && Math.hypot(x - bounds.right, y - bounds.top) <= DELETE_RADIUS;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This is tested before bounds, so a touch where the circle overlaps the bitmap
                // deletes rather than drags.
                if (onDeleteControl(x, y)) {
                    operationListener.onDeleteClick();
                    return true;
                }
                if (!bounds.contains(x, y)) {
                    return false;
                }
                // onEdit comes before onTop on every touch that starts on the bitmap.
                operationListener.onEdit(this);
                operationListener.onTop(this);
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Offsets by the local delta; the view itself never moves, so its local
                    // coordinates stay steady.
                    bounds.offset(x - lastX, y - lastY);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Updated on every event, including down, so the first move is measured from the down
        // point.
        lastX = x;
        lastY = y;
        // True only while dragging, so UP and CANCEL are reported as unhandled.
        return dragging;
    }
}
