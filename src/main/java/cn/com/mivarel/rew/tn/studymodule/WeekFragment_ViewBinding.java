/*
 * Sets and clears WeekFragment's RecyclerView field. The constructor finds ranking_week_recycler
 * under the given root view and throws if it is absent or not a RecyclerView, and unbind nulls the
 * field.
 */
package cn.com.mivarel.rew.tn.studymodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class WeekFragment_ViewBinding implements Unbinder {
  private WeekFragment target;

  @UiThread
  public WeekFragment_ViewBinding(WeekFragment target, View source) {
    this.target = target;

    target.rankingWeekRecycler = Utils.findRequiredViewAsType(source, R.id.ranking_week_recycler, "field 'rankingWeekRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw at the check above.
    this.target = null;

    target.rankingWeekRecycler = null;
  }
}
