/*
 * Connects BackgroundChanger's view fields to its inflated layout and releases them on unbind,
 * with the same lifecycle as the BackgroundActivity binding. It binds a smaller set: no
 * helper-package drawing views, no top bar, and no undo, redo or done lookups. Shared ids such as
 * R.id.top resolve inside this activity's own layout. Lookups and nulls follow their own order,
 * which the constructor and unbind() keep in step.
 */
package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Binds the views of BackgroundChanger from its layout. findRequiredViewAsType
 * throws if a view is missing or of another type.
 */
public class BackgroundChanger_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind() and null afterwards; this is how a repeated unbind
   * is detected.
   */
  private BackgroundChanger target;

  /**
   * source must already hold the inflated layout. Each field is assigned from a lookup under it,
   * by id and checked against the given class, and the quoted label is what the failure message
   * names. The fields are written directly, so BackgroundChanger must declare them non-private
   * within this package.
   */
  @UiThread
  public BackgroundChanger_ViewBinding(BackgroundChanger target, View source) {
    // Set before the lookups so unbind() can read it back to reach these fields.
    this.target = target;

    // Lookups run top to bottom. If one throws, the fields before it are left set on the activity.
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", LinearLayout.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ImageView.class);
    target.llColorList = Utils.findRequiredViewAsType(source, R.id.ll_color_list, "field 'llColorList'", RelativeLayout.class);
    target.colorChangebtn = Utils.findRequiredViewAsType(source, R.id.colorChangebtn, "field 'colorChangebtn'", ImageView.class);
    target.hsFilterList = Utils.findRequiredViewAsType(source, R.id.hsFilterList, "field 'hsFilterList'", HorizontalScrollView.class);
    target.llhsList = Utils.findRequiredViewAsType(source, R.id.llhsList, "field 'llhsList'", LinearLayout.class);
    target.rlEffect = Utils.findRequiredViewAsType(source, R.id.rlEffect, "field 'rlEffect'", RelativeLayout.class);
    target.stickMaskChange = Utils.findRequiredViewAsType(source, R.id.stickMaskChange, "field 'stickMaskChange'", LinearLayout.class);
    target.stickMaskChangebtn = Utils.findRequiredViewAsType(source, R.id.stickMaskChangebtn, "field 'stickMaskChangebtn'", ImageView.class);
    target.shapechange = Utils.findRequiredViewAsType(source, R.id.shapechange, "field 'shapechange'", LinearLayout.class);
    target.shapechangebtn = Utils.findRequiredViewAsType(source, R.id.shapechangebtn, "field 'shapechangebtn'", ImageView.class);
    target.selectSticker = Utils.findRequiredViewAsType(source, R.id.selectSticker, "field 'selectSticker'", LinearLayout.class);
    target.selectstickernewbtn = Utils.findRequiredViewAsType(source, R.id.selectstickernewbtn, "field 'selectstickernewbtn'", ImageView.class);
    target.selectimagebtn = Utils.findRequiredViewAsType(source, R.id.selectimagebtn, "field 'selectimagebtn'", ImageView.class);
    // Three RecyclerViews are found in this class. Binding sets no adapter or layout manager on
    // them.
    target.recStickers = Utils.findRequiredViewAsType(source, R.id.rec_stickers, "field 'recStickers'", RecyclerView.class);
    target.recShapesmask = Utils.findRequiredViewAsType(source, R.id.rec_shapesmask, "field 'recShapesmask'", RecyclerView.class);
    target.Eraserlay = Utils.findRequiredViewAsType(source, R.id.Eraserlay, "field 'Eraserlay'", LinearLayout.class);
    target.recShapes = Utils.findRequiredViewAsType(source, R.id.rec_shapes, "field 'recShapes'", RecyclerView.class);
    target.colorChange = Utils.findRequiredViewAsType(source, R.id.colorChange, "field 'colorChange'", LinearLayout.class);
    // frame1 is the only FrameLayout bound here.
    target.frame1 = Utils.findRequiredViewAsType(source, R.id.frame1, "field 'frame1'", FrameLayout.class);
    // HLSticker is a GridView and HSSticker a HorizontalScrollView; the similar names hold
    // different widget types.
    target.HLSticker = Utils.findRequiredViewAsType(source, R.id.HLSticker, "field 'HLSticker'", GridView.class);
    target.HSSticker = Utils.findRequiredViewAsType(source, R.id.HSSticker, "field 'HSSticker'", HorizontalScrollView.class);
    target.widthcontainer = Utils.findRequiredViewAsType(source, R.id.widthcontainer, "field 'widthcontainer'", LinearLayout.class);
    target.llHLSticker = Utils.findRequiredViewAsType(source, R.id.llHLSticker, "field 'llHLSticker'", LinearLayout.class);
    target.eraserbtn = Utils.findRequiredViewAsType(source, R.id.eraserbtn, "field 'eraserbtn'", ImageView.class);
    // sbWidth and sbOffset are platform SeekBars, whereas seekbaropocity below must be the org.adw
    // DiscreteSeekBar. Swapping either widget in the layout breaks the cast check.
    target.sbWidth = Utils.findRequiredViewAsType(source, R.id.sb_width, "field 'sbWidth'", SeekBar.class);
    target.sbOffset = Utils.findRequiredViewAsType(source, R.id.sb_offset, "field 'sbOffset'", SeekBar.class);
    target.ivstrickeropacity = Utils.findRequiredViewAsType(source, R.id.ivstrickeropacity, "field 'ivstrickeropacity'", LinearLayout.class);
    target.seekbaropocity = Utils.findRequiredViewAsType(source, R.id.seekbaropocity, "field 'seekbaropocity'", DiscreteSeekBar.class);
    target.ivstrickeropacitybtn = Utils.findRequiredViewAsType(source, R.id.ivstrickeropacitybtn, "field 'ivstrickeropacitybtn'", ImageView.class);
    target.ivEffect = Utils.findRequiredViewAsType(source, R.id.iv_effect, "field 'ivEffect'", LinearLayout.class);
    target.ivEffectBtn = Utils.findRequiredViewAsType(source, R.id.iv_effect_btn, "field 'ivEffectBtn'", ImageView.class);
    target.bottomLay = Utils.findRequiredViewAsType(source, R.id.bottom_lay, "field 'bottomLay'", LinearLayout.class);
    target.bottomLay1 = Utils.findRequiredViewAsType(source, R.id.bottom_lay1, "field 'bottomLay1'", LinearLayout.class);
    target.HlBack = Utils.findRequiredViewAsType(source, R.id.HlBack, "field 'HlBack'", ImageView.class);
    target.ivText = Utils.findRequiredViewAsType(source, R.id.iv_Text, "field 'ivText'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.linearEdit = Utils.findRequiredViewAsType(source, R.id.linear_edit, "field 'linearEdit'", LinearLayout.class);
    target.ivTextBtn = Utils.findRequiredViewAsType(source, R.id.iv_Text_btn, "field 'ivTextBtn'", ImageView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
    target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", ImageView.class);
    // text1 is the only TextView bound here.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.ivStricker = Utils.findRequiredViewAsType(source, R.id.iv_stricker, "field 'ivStricker'", LinearLayout.class);
    target.ivStrickerBtn = Utils.findRequiredViewAsType(source, R.id.iv_stricker_btn, "field 'ivStrickerBtn'", ImageView.class);
    target.selectImage = Utils.findRequiredViewAsType(source, R.id.selectImage, "field 'selectImage'", LinearLayout.class);
    // efOriginal and the numbered ef views follow: 18 numbered ids, with gaps at ef3 and ef10 to
    // ef12. Each one has its own field, its own lookup and its own null in unbind().
    target.efOriginal = Utils.findRequiredViewAsType(source, R.id.ef_original, "field 'efOriginal'", ImageView.class);
    target.ef1 = Utils.findRequiredViewAsType(source, R.id.ef1, "field 'ef1'", ImageView.class);
    target.ef2 = Utils.findRequiredViewAsType(source, R.id.ef2, "field 'ef2'", ImageView.class);
    target.ef4 = Utils.findRequiredViewAsType(source, R.id.ef4, "field 'ef4'", ImageView.class);
    target.ef5 = Utils.findRequiredViewAsType(source, R.id.ef5, "field 'ef5'", ImageView.class);
    target.ef6 = Utils.findRequiredViewAsType(source, R.id.ef6, "field 'ef6'", ImageView.class);
    target.ef7 = Utils.findRequiredViewAsType(source, R.id.ef7, "field 'ef7'", ImageView.class);
    target.ef8 = Utils.findRequiredViewAsType(source, R.id.ef8, "field 'ef8'", ImageView.class);
    target.ef9 = Utils.findRequiredViewAsType(source, R.id.ef9, "field 'ef9'", ImageView.class);
    target.ef13 = Utils.findRequiredViewAsType(source, R.id.ef13, "field 'ef13'", ImageView.class);
    target.ef14 = Utils.findRequiredViewAsType(source, R.id.ef14, "field 'ef14'", ImageView.class);
    target.ef15 = Utils.findRequiredViewAsType(source, R.id.ef15, "field 'ef15'", ImageView.class);
    target.ef16 = Utils.findRequiredViewAsType(source, R.id.ef16, "field 'ef16'", ImageView.class);
    target.ef17 = Utils.findRequiredViewAsType(source, R.id.ef17, "field 'ef17'", ImageView.class);
    target.ef18 = Utils.findRequiredViewAsType(source, R.id.ef18, "field 'ef18'", ImageView.class);
    target.ef19 = Utils.findRequiredViewAsType(source, R.id.ef19, "field 'ef19'", ImageView.class);
    target.ef20 = Utils.findRequiredViewAsType(source, R.id.ef20, "field 'ef20'", ImageView.class);
    target.ef21 = Utils.findRequiredViewAsType(source, R.id.ef21, "field 'ef21'", ImageView.class);
    target.ef22 = Utils.findRequiredViewAsType(source, R.id.ef22, "field 'ef22'", ImageView.class);
    // These are the last lookups. Reaching the end means every field above holds a view from
    // source.
    target.llMainSticker = Utils.findRequiredViewAsType(source, R.id.llMainSticker, "field 'llMainSticker'", LinearLayout.class);
    target.colorEffact = Utils.findRequiredViewAsType(source, R.id.color_Effact, "field 'colorEffact'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for the nulls below after the field is cleared.
    BackgroundChanger target = this.target;
    // A second unbind() finds null here and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding cannot be unbound again.
    this.target = null;

    // This list mirrors the constructor entry for entry, in the same order. A field added there
    // but missing here would keep its view referenced after unbind.
    target.top = null;
    target.ivNext = null;
    target.ivShow = null;
    target.llColorList = null;
    target.colorChangebtn = null;
    target.hsFilterList = null;
    target.llhsList = null;
    target.rlEffect = null;
    target.stickMaskChange = null;
    target.stickMaskChangebtn = null;
    target.shapechange = null;
    target.shapechangebtn = null;
    target.selectSticker = null;
    target.selectstickernewbtn = null;
    target.selectimagebtn = null;
    target.recStickers = null;
    target.recShapesmask = null;
    target.Eraserlay = null;
    target.recShapes = null;
    target.colorChange = null;
    target.frame1 = null;
    target.HLSticker = null;
    target.HSSticker = null;
    target.widthcontainer = null;
    target.llHLSticker = null;
    target.eraserbtn = null;
    target.sbWidth = null;
    target.sbOffset = null;
    target.ivstrickeropacity = null;
    target.seekbaropocity = null;
    target.ivstrickeropacitybtn = null;
    target.ivEffect = null;
    target.ivEffectBtn = null;
    target.bottomLay = null;
    target.bottomLay1 = null;
    target.HlBack = null;
    target.ivText = null;
    target.ivBack = null;
    target.linearEdit = null;
    target.ivTextBtn = null;
    target.cancel = null;
    target.done = null;
    target.text1 = null;
    target.ivStricker = null;
    target.ivStrickerBtn = null;
    target.selectImage = null;
    target.efOriginal = null;
    // From here on, code that reads these fields after unbind gets null.
    target.ef1 = null;
    target.ef2 = null;
    target.ef4 = null;
    target.ef5 = null;
    target.ef6 = null;
    target.ef7 = null;
    target.ef8 = null;
    target.ef9 = null;
    target.ef13 = null;
    target.ef14 = null;
    target.ef15 = null;
    target.ef16 = null;
    target.ef17 = null;
    target.ef18 = null;
    target.ef19 = null;
    target.ef20 = null;
    target.ef21 = null;
    target.ef22 = null;
    target.llMainSticker = null;
    target.colorEffact = null;
  }
}
