/*
 * Generated ButterKnife binder that looks up the activity's RecyclerView by R.id.recView and
 * assigns it to mRecyclerView, failing if the view is missing. unbind clears the field and the
 * held target, so a second unbind throws.
 */
package cn.com.mivarel.rew.tn.examcoursemodule.decoration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class GridNormalActivity_ViewBinding implements Unbinder {
  private GridNormalActivity target;

  @UiThread
  public GridNormalActivity_ViewBinding(GridNormalActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GridNormalActivity_ViewBinding(GridNormalActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridNormalActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
