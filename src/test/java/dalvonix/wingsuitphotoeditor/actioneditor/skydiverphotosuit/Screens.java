/*
 * Static helpers shared by the screen tests and StartApp. They set up the device for OpenGL ES 2,
 * drain the main looper, find broadcasts, read the bitmap an ImageView shows, send one- and
 * two-finger touches, and read private fields by reflection. The class holds no state: each helper
 * works on its arguments or on Robolectric's application and main looper.
 */
package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/** What the tests and the start runner share: the device, touches, and a look at private state. */
final class Screens {
    private Screens() {
    }

    /** GPUImage needs a device with OpenGL ES 2, which Robolectric's default device does not describe. */
    static void openGlEs2Device() {
        ConfigurationInfo info = new ConfigurationInfo();
        // The upper 16 bits hold the major version and the lower 16 the minor, so 0x20000 reads as
        // 2.0.
        info.reqGlEsVersion = 0x20000;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setDeviceConfigurationInfo(info);
    }

    static void idle() {
        // Runs every task that is due on the main looper now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last broadcast with this action that the screen sent, or null. */
    static Intent lastBroadcast(Activity activity, String action) {
        Intent last = null;
        // The loop goes to the end, so a later match replaces an earlier one and the newest
        // broadcast is returned.
        for (Intent intent : shadowOf(activity).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }

    static Bitmap shown(ImageView view) {
        // Returns null when there is no drawable. Throws ClassCastException if the drawable is not
        // a BitmapDrawable.
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta keys pressed.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** A two-finger event: fingers at (x0, y) and (x1, y). */
    static void twoFingers(View view, int action, float x0, float x1, float y) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = y;
        }
        long now = SystemClock.uptimeMillis();
        // The pointer count is 2. The action is passed unchanged, so a second-finger down or up
        // must carry its pointer index in the action bits.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        // Looks only at fields declared on the owner's runtime class, not its superclasses. A
        // wrong T fails with a ClassCastException where the caller uses the result.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
