/*
 * Connects SelectDeptActivity to its layout: the recycler, company-name text and confirm button
 * are looked up under a root view and stored in the activity's fields. Clicks on the confirm and
 * back buttons are routed to the activity's onClick. ButterKnife.bind(this) in the activity builds
 * this object. unbind clears the fields and listeners, and a second call throws.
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

public class SelectDeptActivity_ViewBinding implements Unbinder {
  private SelectDeptActivity target;

  /**
   * The buttons are kept here only so unbind can detach their listeners.
   */
  private View selectBtnView;
  private View selectBackBtnView;

  @UiThread
  public SelectDeptActivity_ViewBinding(SelectDeptActivity target) {
    // Without a root view given, the activity's window decor view is searched, which covers the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDeptActivity_ViewBinding(final SelectDeptActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent or the view has another type, so a layout change
    // surfaces at bind time.
    target.selectRecycler = Utils.findRequiredViewAsType(source, R.id.select_recycler, "field 'selectRecycler'", RecyclerView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_btn, "field 'selectBtn' and method 'onClick'");
    target.selectBtn = Utils.castView(view, R.id.select_btn, "field 'selectBtn'", TextView.class);
    selectBtnView = view;
    // The debouncing listener drops a click that follows another too closely, which keeps a double
    // tap from opening SelectePartActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button gets no field because the activity only needs its clicks.
    view = Utils.findRequiredView(source, R.id.select_back_btn, "method 'onClick'");
    selectBackBtnView = view;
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
    SelectDeptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the null check and throws.
    this.target = null;

    target.selectRecycler = null;
    target.companyName = null;
    target.selectBtn = null;

    selectBtnView.setOnClickListener(null);
    selectBtnView = null;
    selectBackBtnView.setOnClickListener(null);
    selectBackBtnView = null;
  }
}
