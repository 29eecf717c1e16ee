/*
 * Robolectric tests that drive BackgroundActivity through its own views: the photo, the background
 * list, emoji and text stickers, the opacity bar, saving and the navigation buttons. Each test
 * starts from a fresh activity given a 200x150 blue bitmap. Touches, taps and looper idling go
 * through the Screens helpers. Private state such as stickerViews and StickerView.inEdit is read
 * by name, so renaming those fields breaks these tests.
 */
package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit;

import static dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.Screens.field;
import static dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.Screens.idle;
import static dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.Screens.lastBroadcast;
import static dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.Screens.shown;
import static dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.Screens.tap;
import static dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.Screens.touch;
import static dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.Screens.twoFingers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.helper.StickerTextView;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.helper.StickerView;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackgroundActivityTest {
    private Bitmap photo;
    private BackgroundActivity activity;

    /**
     * The photo is placed in the static field before the activity is built, and idle runs any
     * posted work before a test acts.
     */
    @Before
    public void open() {
        Screens.openGlEs2Device();
        photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        MainActivity.BackEditedBitmapImage = photo;
        activity = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
        idle();
    }

    @Test
    public void showsThePhotoWhichDragsAndPinches() {
        // The very same bitmap object is expected on screen, not a copy.
        assertSame(photo, shown(activity.ivShow));
        touch(activity.ivShow, MotionEvent.ACTION_DOWN, 10, 10);
        touch(activity.ivShow, MotionEvent.ACTION_MOVE, 60, 40);
        touch(activity.ivShow, MotionEvent.ACTION_UP, 60, 40);
        // A one-finger drag from (10,10) to (60,40) is expected to translate the photo by (50,30).
        assertEquals(50, activity.ivShow.getTranslationX(), 0.01);
        assertEquals(30, activity.ivShow.getTranslationY(), 0.01);

        touch(activity.ivShow, MotionEvent.ACTION_DOWN, 0, 0);
        // The masked action carries pointer index 1 in its index bits, marking the arrival of a
        // second finger 100 from the first.
        twoFingers(activity.ivShow, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 100, 0);
        twoFingers(activity.ivShow, MotionEvent.ACTION_MOVE, 0, 200, 0);
        // Spacing going from 100 to 200 at scale 1 gives scale 2, and the two-finger move leaves
        // the earlier translation of 50 as it was.
        assertEquals(2, activity.ivShow.getScaleX(), 0.01);
        assertEquals(50, activity.ivShow.getTranslationX(), 0.01);
    }

    @Test
    public void backgroundListPutsThePictureBehindThePhoto() {
        // The first click opens the background list, with one cell per shapeMaskIds entry.
        activity.stickMaskChange.performClick();
        idle();
        assertEquals(View.VISIBLE, activity.llColorList.getVisibility());
        assertEquals(View.VISIBLE, activity.recShapesmask.getVisibility());
        assertEquals(activity.shapeMaskIds.length, activity.recShapesmask.getAdapter().getItemCount());

        // Cell 2 is expected to put skydiverbg2 behind the photo, checked by its top left pixel;
        // cell 0 clears the background.
        cell(activity.recShapesmask, 2).findViewById(R.id.ivMask).performClick();
        Bitmap expected = BitmapFactory.decodeResource(activity.getResources(), R.drawable.skydiverbg2);
        assertEquals(expected.getPixel(0, 0), shown(activity.backimg).getPixel(0, 0));

        cell(activity.recShapesmask, 0).findViewById(R.id.ivMask).performClick();
        assertNull(shown(activity.backimg));

        // A second click closes the list again.
        activity.stickMaskChange.performClick();
        assertEquals(View.GONE, activity.recShapesmask.getVisibility());
    }

    @Test
    public void emojiStickersAreAddedActivatedAndDeleted() throws Exception {
        // Adding an emoji hides the list and puts the new sticker in edit mode; the next one added
        // takes edit mode from it.
        View firstCell = addEmoji(0);
        assertEquals(7, ((GridLayoutManager) activity.recStickers.getLayoutManager()).getSpanCount());
        assertEquals(activity.getResources().getStringArray(R.array.photo_editor_emoji).length,
                activity.recStickers.getAdapter().getItemCount());
        StickerView first = (StickerView) last(activity.frame1);
        assertEquals(View.GONE, activity.recStickers.getVisibility());
        assertTrue(inEdit(first));

        addEmoji(1);
        StickerView second = (StickerView) last(activity.frame1);
        assertTrue(inEdit(second));
        assertFalse(inEdit(first));

        // Both start centred: drag the second one aside, then touch the first one.
        float left = (activity.frame1.getWidth() - firstCell.getWidth()) / 2f;
        float top = (activity.frame1.getHeight() - firstCell.getHeight()) / 2f;
        float centreX = left + firstCell.getWidth() / 2f;
        float centreY = top + firstCell.getHeight() / 2f;
        // Both stickers start centred and are taken to be the size of the list cell. The touch at
        // the centre reaches the topmost sticker, the second, which is dragged 100 to the left.
        touch(activity.frame1, MotionEvent.ACTION_DOWN, centreX, centreY);
        touch(activity.frame1, MotionEvent.ACTION_MOVE, centreX - 100, centreY);
        touch(activity.frame1, MotionEvent.ACTION_UP, centreX - 100, centreY);
        // With the second sticker moved aside, the same centre now lands on the first.
        tap(activity.frame1, centreX, centreY);
        assertTrue(inEdit(first));
        assertFalse(inEdit(second));

        // The delete control sits at the top right corner of the active sticker.
        tap(activity.frame1, left + firstCell.getWidth(), top);
        // The tap exactly on the corner removes the first sticker from frame1 and from the
        // activity's stickerViews list, leaving only the second.
        assertEquals(-1, activity.frame1.indexOfChild(first));
        List<View> stickerViews = field(activity, "stickerViews");
        assertEquals(1, stickerViews.size());
        assertSame(second, stickerViews.get(0));

        // A tap that misses every sticker falls through to the photo, which ends edit mode.
        tap(activity.frame1, centreX - 100, centreY);
        assertTrue(inEdit(second));
        // (2,2) misses every sticker, so the tap reaches the photo and ends edit mode.
        tap(activity.frame1, 2, 2);
        assertFalse(inEdit(second));
        tap(activity.frame1, centreX - 100, centreY);
        // A click on the background image ends edit mode as well.
        activity.backimg.performClick();
        assertFalse(inEdit(second));
    }

    @Test
    public void textScreenAddsACentredTextStickerWhoseOpacityTheBarSets() {
        // The text screen is opened for result with request code 101. It is built from that very
        // intent, and its result is fed back by hand.
        activity.ivText.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, request.requestCode);
        TextDemoActivity textScreen = Robolectric.buildActivity(TextDemoActivity.class, request.intent).setup().get();
        ((EditText) textScreen.findViewById(R.id.et_text)).setText("Jump");
        ((Spinner) textScreen.findViewById(R.id.sp_color)).setSelection(2);
        ((Spinner) textScreen.findViewById(R.id.sp_font)).setSelection(1);
        ((CheckBox) textScreen.findViewById(R.id.cb_pattern)).setChecked(true);
        ((Spinner) textScreen.findViewById(R.id.sp_pattern)).setSelection(1);
        textScreen.findViewById(R.id.btn_done).performClick();
        assertTrue(textScreen.isFinishing());
        shadowOf(activity).receiveResult(request.intent, shadowOf(textScreen).getResultCode(),
                shadowOf(textScreen).getResultIntent());
        idle();

        StickerTextView sticker = (StickerTextView) last(activity.frame1);
        TextView text = textOf(sticker, "Jump");
        // Colour position 2 is expected to be red, and a checked pattern gives a BitmapShader
        // fill.
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertNotNull(text.getTypeface());
        assertTrue(text.getPaint().getShader() instanceof BitmapShader);
        // The text sticker is expected to be 400x250 and centred in frame1.
        assertEquals((activity.frame1.getWidth() - 400) / 2, sticker.getLeft());
        assertEquals((activity.frame1.getHeight() - 250) / 2, sticker.getTop());

        // The first tap shows the opacity bar and binds it to this sticker. Progress 40 gives
        // alpha 0.4, so the bar's maximum is 100. A second tap hides the bar again.
        tap(sticker, 50, 50);
        assertEquals(View.VISIBLE, activity.seekbaropocity.getVisibility());
        activity.seekbaropocity.setProgress(40);
        assertEquals(0.4f, sticker.getAlpha(), 0.001);
        tap(sticker, 50, 50);
        assertEquals(View.GONE, activity.seekbaropocity.getVisibility());
    }

    @Test
    public void textFillFollowsTheChoices() {
        // Results go straight to onActivityResult. An enabled shader without a pattern gives a
        // gradient fill, while a plain result gets no shader but takes its colour.
        activity.onActivityResult(101, Activity.RESULT_OK,
                new Intent().putExtra("TEXT", "gradient").putExtra("TEXT_SHADER_ENABLED", true).putExtra("TEXT_SHADER_POS", 1));
        activity.onActivityResult(101, Activity.RESULT_OK,
                new Intent().putExtra("TEXT", "plain").putExtra("TEXT_COLOR", Color.YELLOW));
        assertTrue(textOf(activity.frame1, "gradient").getPaint().getShader() instanceof LinearGradient);
        assertNull(textOf(activity.frame1, "plain").getPaint().getShader());
        assertEquals(Color.YELLOW, textOf(activity.frame1, "plain").getCurrentTextColor());
    }

    @Test
    public void selectStickerTogglesTheStickerPanel() {
        // Each click flips the sticker panel between shown and gone.
        activity.selectSticker.performClick();
        assertEquals(View.VISIBLE, activity.llMainSticker.getVisibility());
        activity.selectSticker.performClick();
        assertEquals(View.GONE, activity.llMainSticker.getVisibility());
    }

    @Test
    public void effectBeforeSavingOnlyAsksToSave() {
        // Before a save, the effect button only shows a toast: no filter thumbnails are added and
        // the list stays hidden.
        activity.ivEffect.performClick();
        assertEquals("Please Save Image Before Editing", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.llhsList.getChildCount());
        assertEquals(View.GONE, activity.hsFilterList.getVisibility());
    }

    @Test
    public void doneHidesControlsSavesThePictureAndOpensTheResultScreen() {
        activity.onActivityResult(101, Activity.RESULT_OK,
                new Intent().putExtra("TEXT", "saved"));
        StickerTextView sticker = (StickerTextView) last(activity.frame1);
        // The last child of a text sticker is its delete control, since the text goes in at index
        // 0.
        View deleteControl = last(sticker);
        assertEquals(View.VISIBLE, deleteControl.getVisibility());
        idle();

        // After Done the controls are hidden and the JPEG is written to MyCreations under external
        // storage. The file is announced to the media scanner, has the same size as frame1 and is
        // also kept in finalEditedBitmapImage. BackgroundChanger opens afterwards.
        activity.done.performClick();
        assertEquals(View.GONE, deleteControl.getVisibility());
        assertEquals("Image Saved in MyCreations", ShadowToast.getTextOfLatestToast());
        File saved = new File(BackgroundActivity._url);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "MyCreations"), saved.getParentFile());
        assertEquals(Uri.fromFile(saved), lastBroadcast(activity, Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).getData());
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(activity.frame1.getWidth(), jpeg.getWidth());
        assertEquals(activity.frame1.getHeight(), jpeg.getHeight());
        assertEquals(activity.frame1.getWidth(), BackgroundActivity.finalEditedBitmapImage.getWidth());
        assertEquals(BackgroundChanger.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backLeavesCancelRestoresAndNextShares() {
        // The shown photo and background are replaced first, so that cancel has something to
        // restore.
        activity.ivShow.setImageBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        activity.backimg.setImageResource(R.drawable.skydiverbg1);
        activity.cancel.performClick();
        assertSame(photo, shown(activity.ivShow));
        assertNull(shown(activity.backimg));
        assertEquals(View.VISIBLE, activity.done.getVisibility());
        assertEquals(View.GONE, activity.cancel.getVisibility());
        assertEquals(View.GONE, activity.ivNext.getVisibility());

        // Next writes a file at _url and opens the share screen; back then finishes the activity.
        activity.ivNext.performClick();
        assertTrue(new File(BackgroundActivity._url).isFile());
        assertEquals(ActivityShareImage.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Opens the emoji list, taps the emoji text in the cell and returns the cell, whose size the
     * caller uses as the sticker's size.
     */
    private View addEmoji(int position) {
        activity.ivStricker.performClick();
        idle();
        assertEquals(View.VISIBLE, activity.recStickers.getVisibility());
        View cell = cell(activity.recStickers, position);
        cell.findViewById(R.id.txtemoji).performClick();
        idle();
        return cell;
    }

    /**
     * The holder must already be bound, because findViewHolderForAdapterPosition returns null for
     * an unbound position and itemView would then throw.
     */
    private static View cell(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The last child is the one drawn on top.
     */
    private static View last(ViewGroup group) {
        return group.getChildAt(group.getChildCount() - 1);
    }

    /**
     * Reads StickerView's private inEdit flag by name.
     */
    private static boolean inEdit(StickerView sticker) throws Exception {
        return Screens.<Boolean>field(sticker, "inEdit");
    }

    /**
     * Searches all descendants depth-first in child order. It returns the first TextView whose
     * text equals text, or null if none matches.
     */
    private static TextView textOf(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return (TextView) child;
            }
            TextView found = child instanceof ViewGroup ? textOf((ViewGroup) child, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
