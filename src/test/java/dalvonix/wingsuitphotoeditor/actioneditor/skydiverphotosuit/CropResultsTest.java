/*
 * Robolectric tests for BackgroundActivity.onActivityResult. They cover request 2 for a picked
 * image, 4 to crop the kept uri again, 203 for the crop screen's result, and 69 for a uCrop
 * result. Setup writes a 30x40 green PNG and feeds its file uri in as result data. The tests then
 * check the statics BackgroundActivity.myURI, Constants.pickedImageUri and
 * StartingActivity.cropped, the bitmap in ivShow, and which activity was started next.
 */
package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit;

import static dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.yalantis.ucrop.UCrop;

import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.helper.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CropResultsTest {
    private BackgroundActivity activity;
    private Uri image;

    @Before
    public void open() throws IOException {
        Screens.openGlEs2Device();
        // MainActivity normally fills this static before opening the screen. It is set here
        // because the screen is built without the launcher.
        MainActivity.BackEditedBitmapImage = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        activity = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
        Bitmap bitmap = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File file = new File(Environment.getExternalStorageDirectory(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        image = Uri.fromFile(file);
    }

    @Test
    public void pickedImageIsCroppedThenShown() {
        // Request 2 keeps the uri in two statics, then starts cropping it (checked by
        // cropStarted).
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, BackgroundActivity.myURI);
        assertEquals(image, Constants.pickedImageUri);
        ShadowActivity.IntentForResult crop = cropStarted();

        // The crop screen is only created. Its result code and intent are then handed back to
        // onActivityResult, as the system would hand them back.
        Activity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        Bitmap before = shown(activity.ivShow);
        activity.onActivityResult(crop.requestCode, shadowOf(cropScreen).getResultCode(),
                shadowOf(cropScreen).getResultIntent());
        // Robolectric's MediaStore hands back a bitmap of its own for the uri, not the file's pixels.
        assertNotSame(before, shown(activity.ivShow));
        // The bitmap now shown is also kept in StartingActivity.cropped.
        assertSame(shown(activity.ivShow), StartingActivity.cropped);
    }

    @Test
    public void request4CropsTheKeptImageAgain() {
        BackgroundActivity.myURI = image;
        // The intent is empty: request 4 crops the uri already kept in myURI.
        activity.onActivityResult(4, Activity.RESULT_OK, new Intent());
        cropStarted();
    }

    @Test
    public void uCropOutputIsShownAndKept() {
        activity.onActivityResult(69, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, image));
        Bitmap shown = shown(activity.ivShow);
        assertEquals(30, shown.getWidth());
        // Width 30 and green at the centre (15, 20) show that the file's own pixels were loaded.
        assertEquals(Color.GREEN, shown.getPixel(15, 20));
        assertSame(shown, StartingActivity.cropped);
    }

    @Test
    public void cancelledResultsChangeNothing() {
        Bitmap before = shown(activity.ivShow);
        int children = activity.frame1.getChildCount();
        // Both statics are cleared, so any write by a cancelled result would show up.
        StartingActivity.cropped = null;
        BackgroundActivity.myURI = null;
        // Every handled code is tried, plus 101, all with RESULT_CANCELED.
        for (int request : new int[]{2, 4, 69, 101, 203}) {
            activity.onActivityResult(request, Activity.RESULT_CANCELED, new Intent().setData(image));
        }
        assertNull(BackgroundActivity.myURI);
        assertNull(StartingActivity.cropped);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertSame(before, shown(activity.ivShow));
        assertEquals(children, activity.frame1.getChildCount());
    }

    /**
     * Checks that the crop screen was started with request code 203 and the picked uri, and
     * returns it so the caller can replay its result.
     */
    private ShadowActivity.IntentForResult cropStarted() {
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        assertEquals(image, crop.intent.getData());
        return crop;
    }
}
