/*
 * Moves the view it is attached to by touch. One pointer adds each step of screen movement to the
 * view's translation, and a second pointer switches to scaling by the change in finger spacing.
 * The fields carry the current gesture's state from one event to the next. Every event is
 * consumed, so the rest of the gesture keeps arriving here.
 */
package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.helper;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * One finger drags the view, two fingers scale it. A touch that never moves past the touch slop
 * is a tap and calls performClick(), so the view's click listener still fires.
 */
public class MultiTouchListener implements View.OnTouchListener {
    /**
     * These are raw screen coordinates, because the dragged view moves under the finger and its
     * own coordinates would shift along with it.
     */
    private float downX, downY, lastX, lastY;
    private float startSpacing, startScale;
    /**
     * resetLast makes the next single-finger move only resync lastX/lastY, so a change of fingers
     * does not make the view jump.
     */
    private boolean moved, resetLast;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                moved = false;
                resetLast = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // getX is in unscaled view coordinates, so multiplying by the current scale gives
                // the on-screen spacing; fingers 100 apart at scale 1 give 100.
                startSpacing = spacing(event) * view.getScaleX();
                startScale = view.getScaleX();
                moved = true;
                resetLast = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the view may be another pointer: start the drag anew from it.
                resetLast = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // This skips the division when both fingers went down on the same spot.
                    if (startSpacing > 0) {
                        // The new scale is the on-screen spacing now over the spacing at the
                        // start, times the start scale: spacing growing from 100 to 200 at scale 1
                        // gives 2.
                        float scale = startScale * spacing(event) * view.getScaleX() / startSpacing;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else if (!resetLast) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                    // Only the distance from the down point counts, so small jitter still ends as
                    // a tap.
                    moved |= Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > slop;
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                resetLast = false;
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    view.performClick();
                }
                break;
        }
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
