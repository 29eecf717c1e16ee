/*
 * Fills the ivMask and llMask fields of a ShapeMaskView holder by finding their ids in the item
 * view, and nulls them again on unbind. If the layout lacks either id, or holds a view of another
 * type there, the lookup throws and the constructor fails.
 */
package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BackgroundActivity$ShapeMaskAdapter$ShapeMaskView_ViewBinding implements Unbinder {
  private BackgroundActivity.ShapeMaskAdapter.ShapeMaskView target;

  @UiThread
  public BackgroundActivity$ShapeMaskAdapter$ShapeMaskView_ViewBinding(
      BackgroundActivity.ShapeMaskAdapter.ShapeMaskView target, View source) {
    this.target = target;

    target.ivMask = Utils.findRequiredViewAsType(source, R.id.ivMask, "field 'ivMask'", ImageView.class);
    target.llMask = Utils.findRequiredViewAsType(source, R.id.llMask, "field 'llMask'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackgroundActivity.ShapeMaskAdapter.ShapeMaskView target = this.target;
    // Because the first call clears target, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMask = null;
    target.llMask = null;
  }
}
