/*
 * Connects SelectTypeActivity's back button, OK button and recycler to views under a root view,
 * sending taps on both buttons to onViewClicked through debounced listeners. The two clickable
 * views are kept in fields so unbind can clear their listeners after it nulls the activity's
 * fields; unbind throws if called a second time.
 */
package cn.com.mivarel.rew.tn.homepagemodile.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class SelectTypeActivity_ViewBinding implements Unbinder {
  private SelectTypeActivity target;

  private View view2131231695;

  private View view2131231696;

  @UiThread
  public SelectTypeActivity_ViewBinding(SelectTypeActivity target) {
    // Searches the window's decor view, so setContentView must run first, as SelectTypeActivity's
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTypeActivity_ViewBinding(final SelectTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select_type_back, "field 'selectTypeBack' and method 'onViewClicked'");
    target.selectTypeBack = Utils.castView(view, R.id.select_type_back, "field 'selectTypeBack'", TextView.class);
    view2131231695 = view;
    // DebouncingOnClickListener drops clicks arriving too soon after one it has just passed on,
    // limiting double taps on these buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_type_ok, "field 'selectTypeOk' and method 'onViewClicked'");
    target.selectTypeOk = Utils.castView(view, R.id.select_type_ok, "field 'selectTypeOk'", TextView.class);
    view2131231696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectView = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'selectView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectTypeBack = null;
    target.selectTypeOk = null;
    target.selectView = null;

    // Detaching the listeners drops their reference to the activity after the binding ends.
    view2131231695.setOnClickListener(null);
    view2131231695 = null;
    view2131231696.setOnClickListener(null);
    view2131231696 = null;
  }
}
