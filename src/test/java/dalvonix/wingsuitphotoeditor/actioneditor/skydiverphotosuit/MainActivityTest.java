package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void pickedPhotoOpensTheEditingScreen() throws IOException {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setup asks for exactly one permission, WRITE_EXTERNAL_STORAGE.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(launcher).getLastRequestedPermission().requestedPermissions);

        launcher.findViewById(R.id.btn_pick).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        File photo = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers the result to the pending request that pick.intent started, as the system
        // would.
        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The width equals the 64 written, so the photo is decoded at full size.
        assertEquals(64, MainActivity.BackEditedBitmapImage.getWidth());
        assertEquals(BackgroundActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fileThatIsNoPhotoStaysOnTheLauncher() throws IOException {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        launcher.findViewById(R.id.btn_pick).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        // Clears the queue, so the final null check sees only what the result started.
        shadowOf(launcher).clearNextStartedActivities();
        // Cleared so that the null check proves the failed pick wrote nothing.
        MainActivity.BackEditedBitmapImage = null;
        File notes = new File(Environment.getExternalStorageDirectory(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notes)) {
            // Plain text bytes that BitmapFactory cannot decode.
            out.write("not a photo".getBytes("UTF-8"));
        }
        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        assertNull(MainActivity.BackEditedBitmapImage);
        assertEquals("Could not open this photo", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
