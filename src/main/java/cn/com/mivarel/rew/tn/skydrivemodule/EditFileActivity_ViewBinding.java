/*
 * Binds ten view fields of an EditFileActivity to views found by resource id, and later clears
 * them. The one-argument constructor passes the window's decor view as the root to the
 * two-argument one, which fills each field. Unbind nulls the same fields. It works once per
 * binding, because it marks itself cleared by nulling its own target reference.
 */
package cn.com.mivarel.rew.tn.skydrivemodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class EditFileActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind knows which activity to clear; it is null after unbind.
   */
  private EditFileActivity target;

  @UiThread
  public EditFileActivity_ViewBinding(EditFileActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditFileActivity_ViewBinding(EditFileActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not the given class; the
    // quoted string names the field in that error.
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    target.batchEditRecycler = Utils.findRequiredViewAsType(source, R.id.batch_edit_recycler, "field 'batchEditRecycler'", RecyclerView.class);
    target.editBottomLayout = Utils.findRequiredViewAsType(source, R.id.edit_bottom_layout, "field 'editBottomLayout'", LinearLayout.class);
    target.selectAllBtn = Utils.findRequiredViewAsType(source, R.id.select_all_btn, "field 'selectAllBtn'", CheckBox.class);
    target.editFileDown = Utils.findRequiredViewAsType(source, R.id.edit_file_down, "field 'editFileDown'", Button.class);
    target.editFileShare = Utils.findRequiredViewAsType(source, R.id.edit_file_share, "field 'editFileShare'", Button.class);
    target.editFileMove = Utils.findRequiredViewAsType(source, R.id.edit_file_move, "field 'editFileMove'", Button.class);
    target.editFileDelete = Utils.findRequiredViewAsType(source, R.id.edit_file_delete, "field 'editFileDelete'", Button.class);
    target.viewFileDown = Utils.findRequiredViewAsType(source, R.id.view_file_down, "field 'viewFileDown'", TextView.class);
    target.viewFileShare = Utils.findRequiredViewAsType(source, R.id.view_file_share, "field 'viewFileShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditFileActivity target = this.target;
    // A second call to unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so this binding no longer holds the activity.
    this.target = null;

    target.cancelBtn = null;
    target.batchEditRecycler = null;
    target.editBottomLayout = null;
    target.selectAllBtn = null;
    target.editFileDown = null;
    target.editFileShare = null;
    target.editFileMove = null;
    target.editFileDelete = null;
    target.viewFileDown = null;
    target.viewFileShare = null;
  }
}
