/*
 * Looks up the fragment's two views by id when the view is bound and assigns them to its fields,
 * then sets those fields back to null on unbind.
 */
package cn.com.mivarel.rew.tn.homepagemodile.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  @UiThread
  public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, and names the
    // field in the message.
    target.communityRecycler = Utils.findRequiredViewAsType(source, R.id.community_recycler, "field 'communityRecycler'", RecyclerView.class);
    target.noListView = Utils.findRequiredViewAsType(source, R.id.no_list_View, "field 'noListView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFragment target = this.target;
    // A second unbind fails, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.communityRecycler = null;
    target.noListView = null;
  }
}
