/*
 * Looks up the move screen's back icon, recycler list, two text labels and container layout by
 * resource id and stores them in the activity's fields, then clears those fields on unbind. Each
 * lookup throws if the id is absent or the view has a different type, and unbind may run only
 * once.
 */
package cn.com.mivarel.rew.tn.skydrivemodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class MoveToActivity_ViewBinding implements Unbinder {
  private MoveToActivity target;

  @UiThread
  public MoveToActivity_ViewBinding(MoveToActivity target) {
    // Searches the whole window decor view, so the layout must already be set on the activity
    // before this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoveToActivity_ViewBinding(MoveToActivity target, View source) {
    this.target = target;

    target.moveToBack = Utils.findRequiredViewAsType(source, R.id.move_to_back, "field 'moveToBack'", ImageView.class);
    target.moveRecycler = Utils.findRequiredViewAsType(source, R.id.move_recycler, "field 'moveRecycler'", RecyclerView.class);
    target.moveToCreate = Utils.findRequiredViewAsType(source, R.id.move_to_create, "field 'moveToCreate'", TextView.class);
    target.moveToCurrent = Utils.findRequiredViewAsType(source, R.id.move_to_current, "field 'moveToCurrent'", TextView.class);
    target.moveToLayout = Utils.findRequiredViewAsType(source, R.id.move_to_layout, "field 'moveToLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoveToActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the guard above and throw.
    this.target = null;

    target.moveToBack = null;
    target.moveRecycler = null;
    target.moveToCreate = null;
    target.moveToCurrent = null;
    target.moveToLayout = null;
  }
}
