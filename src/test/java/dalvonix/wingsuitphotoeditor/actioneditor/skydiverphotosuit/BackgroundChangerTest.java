/*
 * Robolectric tests for the composite screen, BackgroundChanger. They drive its buttons and check
 * what it shows, saves, broadcasts and starts. Before each test, open() marks the device as OpenGL
 * ES 2 capable, puts a 160x120 magenta bitmap in the static
 * BackgroundActivity.finalEditedBitmapImage, builds the screen and drains the main looper. The
 * save test follows the output into ActivityShareImage, which picks the newer of the two static
 * _url files and shares it through a content uri.
 */
package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit;

import static dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.Screens.idle;
import static dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.Screens.lastBroadcast;
import static dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackgroundChangerTest {
    /**
     * Tests compare this bitmap with assertSame, so they check that the screen shows this exact
     * object.
     */
    private Bitmap composite;
    private BackgroundChanger activity;

    @Before
    public void open() {
        // Must run before the activity is built, so the device already reports OpenGL ES 2 when
        // the screen creates its GPU filters.
        Screens.openGlEs2Device();
        composite = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        composite.eraseColor(Color.MAGENTA);
        BackgroundActivity.finalEditedBitmapImage = composite;
        activity = Robolectric.buildActivity(BackgroundChanger.class).setup().get();
        // Runs the work the screen posted during setup, so each test starts from a settled screen.
        idle();
    }

    @Test
    public void opensShowingTheSavedComposite() {
        assertSame(composite, shown(activity.ivShow));
    }

    @Test
    public void filtersAreListedInNameOrder() {
        // Each filter name has exactly one filter, at the same index.
        assertEquals(activity.filterNames.length, activity.gpuFilters.size());
        for (int i = 0; i < activity.filterNames.length; i++) {
            // The spaces are dropped from the name, so a name "Ab Cd" must belong to a filter
            // class named IFAbCdFilter.
            assertEquals("IF" + activity.filterNames[i].replace(" ", "") + "Filter",
                    activity.gpuFilters.get(i).getClass().getSimpleName());
        }
    }

    @Test
    public void effectBuildsTheOriginalThumbThenTogglesTheRow() {
        // The filtered thumbnails need OpenGL, which does not run here: the render is queued, not run.
        List<Runnable> queued = new ArrayList<>();
        // The list captures AsyncTask work instead of running it. Its size counts how many
        // thumbnail renders were started.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        activity.ivEffect.performClick();
        idle();
        assertEquals(1, queued.size());
        assertSame(composite, activity.originalBitmap);
        // Only the Original thumbnail is built right away. The filtered ones would come from the
        // captured task.
        assertEquals(1, activity.llhsList.getChildCount());
        View original = activity.llhsList.getChildAt(0).findViewById(R.id.llThumb);
        assertEquals(0, original.getTag());
        assertEquals("Original", ((TextView) original.findViewById(R.id.tvEffectName)).getText().toString());

        // Puts some other bitmap on screen, so the click on Original has something to undo.
        activity.ivShow.setImageBitmap(Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888));
        original.findViewById(R.id.ivThumb).performClick();
        assertSame(composite, shown(activity.ivShow));

        // From here on, each click on the effect button toggles the filter row.
        activity.ivEffect.performClick();
        assertEquals(View.VISIBLE, activity.hsFilterList.getVisibility());
        activity.ivEffect.performClick();
        assertEquals(View.GONE, activity.hsFilterList.getVisibility());
        activity.ivEffect.performClick();
        assertEquals(View.VISIBLE, activity.hsFilterList.getVisibility());
        // The toggles started no new render, so the thumbnails are built only once.
        assertEquals(1, queued.size());
    }

    @Test
    public void nextSavesAfterTheAdFailsAndOpensTheShareScreen() {
        activity.ivNext.performClick();
        // Lets the posted ad-failure callback run. The save happens after it.
        idle();
        assertFalse(activity.progressDialog.isAdded());
        assertEquals("Image Saved in MyCreations", ShadowToast.getTextOfLatestToast());
        Bitmap saved = BitmapFactory.decodeFile(BackgroundChanger._url);
        // The saved width matches frame1, so the file holds the frame as laid out.
        assertEquals(activity.frame1.getWidth(), saved.getWidth());
        assertEquals(Uri.fromFile(new File(BackgroundChanger._url)),
                lastBroadcast(activity, Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).getData());
        // After a successful save, ActivityShareImage is the next screen started.
        assertEquals(ActivityShareImage.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextStaysWhenTheImageCannotBeWritten() throws IOException {
        // A file where the output folder should be: the folder can't be made, so the write fails.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "MyCreations").createNewFile());
        // The createNewFile above leaves a plain file named MyCreations, so the save hits a
        // failing write.
        activity.ivNext.performClick();
        idle();
        assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
        // When the write fails, nothing is broadcast and no screen starts.
        assertNull(lastBroadcast(activity, Intent.ACTION_MEDIA_SCANNER_SCAN_FILE));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareScreenShowsTheNewerSaveAndSharesIt() throws IOException {
        // The two files differ in width and modification time. The 10-wide one dates from 1000 and
        // the 20-wide one from 2000.
        BackgroundActivity._url = save(10, 1000L);
        BackgroundChanger._url = save(20, 2000L);
        ActivityShareImage share = Robolectric.buildActivity(ActivityShareImage.class).setup().get();
        // A width of 20 shows that the newer file, BackgroundChanger's, won.
        assertEquals(20, shown((ImageView) share.findViewById(R.id.iv_saved)).getWidth());

        share.findViewById(R.id.btn_share).performClick();
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser built by
        // Intent.createChooser does.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content uri with a read grant, not a file uri. Reading it back below proves it
        // resolves to the 20-wide save.
        assertEquals("content", stream.getScheme());
        try (InputStream in = share.getContentResolver().openInputStream(stream)) {
            assertEquals(20, BitmapFactory.decodeStream(in).getWidth());
        }
    }

    @Test
    public void backLeavesTheScreen() {
        activity.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Writes a width x width JPEG to external storage and sets its modification time, so tests
     * control which save is newer. The test fails if the time can't be set.
     */
    private static String save(int width, long modified) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "saved" + width + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        assertTrue(file.setLastModified(modified));
        return file.getPath();
    }
}
