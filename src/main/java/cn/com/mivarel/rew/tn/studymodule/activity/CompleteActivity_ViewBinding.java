/*
 * Assigns and clears the two view fields of CompleteActivity. The one-argument constructor
 * searches the window's decor view, and the two-argument one looks up the back icon and the
 * recycler by id, throwing if either is absent or of another type. unbind nulls both fields.
 */
package cn.com.mivarel.rew.tn.studymodule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class CompleteActivity_ViewBinding implements Unbinder {
  private CompleteActivity target;

  @UiThread
  public CompleteActivity_ViewBinding(CompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteActivity_ViewBinding(CompleteActivity target, View source) {
    this.target = target;

    target.completeTaskBack = Utils.findRequiredViewAsType(source, R.id.complete_task_back, "field 'completeTaskBack'", ImageView.class);
    target.completeRecycler = Utils.findRequiredViewAsType(source, R.id.complete_recycler, "field 'completeRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind hits the check above and throws.
    this.target = null;

    target.completeTaskBack = null;
    target.completeRecycler = null;
  }
}
