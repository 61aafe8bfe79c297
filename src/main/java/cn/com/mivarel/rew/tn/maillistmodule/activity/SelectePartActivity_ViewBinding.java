/*
 * Connects SelectePartActivity to its layout: the department-name text and the recycler are looked
 * up under a root view and stored in its fields. Clicks on the back button are routed to the
 * activity's onClick. ButterKnife.bind(this) in the activity builds this object. unbind clears the
 * fields and the listener, and a second call throws.
 */
package cn.com.mivarel.rew.tn.maillistmodule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class SelectePartActivity_ViewBinding implements Unbinder {
  private SelectePartActivity target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View partBackBtnView;

  @UiThread
  public SelectePartActivity_ViewBinding(SelectePartActivity target) {
    // The window decor view is used as the root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectePartActivity_ViewBinding(final SelectePartActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is absent from the layout or the view has
    // another type.
    target.deptName = Utils.findRequiredViewAsType(source, R.id.dept_name, "field 'deptName'", TextView.class);
    target.partRecycler = Utils.findRequiredViewAsType(source, R.id.part_recycler, "field 'partRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.part_back_btn, "method 'onClick'");
    partBackBtnView = view;
    // Debounced, so clicks that come too close together reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectePartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind throws at the null check.
    this.target = null;

    target.deptName = null;
    target.partRecycler = null;

    partBackBtnView.setOnClickListener(null);
    partBackBtnView = null;
  }
}
