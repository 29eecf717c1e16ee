/*
 * Runs the app's start path as one Robolectric test that saves screenshots instead of asserting.
 * It builds the launcher, replays a pick result carrying the -Dphoto file, builds
 * BackgroundActivity from the intent the launcher started, and draws each screen into a PNG. The
 * qualifiers fix a 360x640dp xhdpi device, so at twice the density each screen is 720x1280 pixels.
 */
package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app in its host, Robolectric: opens the launcher, picks the photo named by -Dphoto
 * and opens the editing screen on it, writing a screenshot of each screen to target/screens/.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dphoto=PATH
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws IOException {
        // Without -Dphoto the path is empty. That is not a file, so the run stops with the usage
        // message.
        File photo = new File(System.getProperty("photo", ""));
        if (!photo.isFile()) {
            throw new IllegalArgumentException("Name a photo file: -Dphoto=PATH");
        }
        // Runs before any activity is built, so the editor sees an OpenGL ES 2 device.
        Screens.openGlEs2Device();
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        screenshot(launcher, "1-launcher.png");

        launcher.findViewById(R.id.btn_pick).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Null when the launcher started nothing, which happens when the file does not decode as a
        // photo.
        Intent editing = shadowOf(launcher).getNextStartedActivity();
        if (editing == null) {
            throw new IllegalArgumentException("Not a photo the app can open: " + photo);
        }
        // The editor is built from the launcher's own intent. The picked bitmap reaches it through
        // the static the launcher filled.
        screenshot(Robolectric.buildActivity(BackgroundActivity.class, editing).setup().get(), "2-editor.png");
    }

    private static void screenshot(Activity activity, String name) throws IOException {
        // Drains the looper first, so posted layout and drawing work is done before the decor view
        // is drawn at its laid-out size.
        Screens.idle();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Resolved against the working directory and made absolute, so the printed path can be
        // opened directly.
        File file = new File("target/screens", name).getAbsoluteFile();
        // The mkdirs result is ignored. If the folder can't be made, the FileOutputStream below
        // throws instead.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of " + activity.getClass().getSimpleName() + ": " + file);
    }
}
