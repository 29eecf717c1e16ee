/*
 * Fills the txtemoji field of a StickerView holder by finding its id in the item view, and nulls
 * it on unbind; a missing or wrongly typed view makes the constructor throw.
 */
package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BackgroundActivity$StickerAdapter$StickerView_ViewBinding implements Unbinder {
  private BackgroundActivity.StickerAdapter.StickerView target;

  @UiThread
  public BackgroundActivity$StickerAdapter$StickerView_ViewBinding(
      BackgroundActivity.StickerAdapter.StickerView target, View source) {
    this.target = target;

    target.txtemoji = Utils.findRequiredViewAsType(source, R.id.txtemoji, "field 'txtemoji'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackgroundActivity.StickerAdapter.StickerView target = this.target;
    // The first call clears target, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtemoji = null;
  }
}
