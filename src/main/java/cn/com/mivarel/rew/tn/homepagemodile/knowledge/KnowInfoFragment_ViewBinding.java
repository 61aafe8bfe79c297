/*
 * Connects KnowInfoFragment's two view fields to views in the inflated layout and clears them
 * again. The constructor looks up each view by id and casts it, and fails with the field name in
 * the message when a view is absent or of another type. unbind sets the fields to null and may be
 * called only once.
 */
package cn.com.mivarel.rew.tn.homepagemodile.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class KnowInfoFragment_ViewBinding implements Unbinder {
  private KnowInfoFragment target;

  @UiThread
  public KnowInfoFragment_ViewBinding(KnowInfoFragment target, View source) {
    this.target = target;

    target.knowRecycler = Utils.findRequiredViewAsType(source, R.id.know_recycler, "field 'knowRecycler'", RecyclerView.class);
    target.noView = Utils.findRequiredViewAsType(source, R.id.no_View, "field 'noView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.knowRecycler = null;
    target.noView = null;
  }
}
