/*
 * Binds a NoticeFragment's view fields to views found under a root view, then clears them: the
 * constructor looks up a RecyclerView, a PullToRefreshLayout and a TextView by resource id, and
 * unbind nulls those fields once.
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

public class NoticeFragment_ViewBinding implements Unbinder {
  private NoticeFragment target;

  @UiThread
  public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, and the quoted field name appears in
    // that error.
    target.storeRecycler = Utils.findRequiredViewAsType(source, R.id.store_recycler, "field 'storeRecycler'", RecyclerView.class);
    target.pullRefreshStore = Utils.findRequiredViewAsType(source, R.id.pull_refresh_store, "field 'pullRefreshStore'", PullToRefreshLayout.class);
    target.storeDefault = Utils.findRequiredViewAsType(source, R.id.store_default, "field 'storeDefault'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeFragment target = this.target;
    // Clearing target below makes a second unbind call fail here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeRecycler = null;
    target.pullRefreshStore = null;
    target.storeDefault = null;
  }
}
