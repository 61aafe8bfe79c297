/*
 * Looks up the fragment's recycler list, pull-to-refresh layout and default text view in the given
 * root view and assigns them to the fragment's fields, then clears those fields again on unbind.
 */
package cn.com.mivarel.rew.tn.minemodule.minenews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class SystemFragment_ViewBinding implements Unbinder {
  private SystemFragment target;

  @UiThread
  public SystemFragment_ViewBinding(SystemFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.systemRecycler = Utils.findRequiredViewAsType(source, R.id.system_recycler, "field 'systemRecycler'", RecyclerView.class);
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pull_refresh, "field 'pullRefresh'", PullToRefreshLayout.class);
    target.systemDefault = Utils.findRequiredViewAsType(source, R.id.system_default, "field 'systemDefault'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemFragment target = this.target;
    // Clearing the stored target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.systemRecycler = null;
    target.pullRefresh = null;
    target.systemDefault = null;
  }
}
