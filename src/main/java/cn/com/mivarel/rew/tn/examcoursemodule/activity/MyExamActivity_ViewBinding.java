/*
 * Connects MyExamActivity's annotated view fields to the views in its layout and sends the back
 * button's clicks to the activity's onClick. The constructor looks up each id under the source
 * view and fails if a view is missing or has the wrong type. unbind clears every field, removes
 * the click listener and marks the binding as spent, so it can be called only once.
 */
package cn.com.mivarel.rew.tn.examcoursemodule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.widget.CustomRefreshLayout;

public class MyExamActivity_ViewBinding implements Unbinder {
  private MyExamActivity target;

  private View exmBackBtnView;

  @UiThread
  public MyExamActivity_ViewBinding(MyExamActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the ids will not be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyExamActivity_ViewBinding(final MyExamActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.exm_back_btn, "field 'exmBackBtn' and method 'onClick'");
    target.exmBackBtn = Utils.castView(view, R.id.exm_back_btn, "field 'exmBackBtn'", ImageView.class);
    // Keeps the back button view so unbind can remove its listener later.
    exmBackBtnView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.exmNumber = Utils.findRequiredViewAsType(source, R.id.exm_number, "field 'exmNumber'", TextView.class);
    target.completeNumber = Utils.findRequiredViewAsType(source, R.id.complete_number, "field 'completeNumber'", TextView.class);
    target.rateOfPassing = Utils.findRequiredViewAsType(source, R.id.rate_of_passing, "field 'rateOfPassing'", TextView.class);
    target.average = Utils.findRequiredViewAsType(source, R.id.average, "field 'average'", TextView.class);
    target.loadingExm = Utils.findRequiredViewAsType(source, R.id.loading_exm, "field 'loadingExm'", RecyclerView.class);
    target.completeExm = Utils.findRequiredViewAsType(source, R.id.complete_exm, "field 'completeExm'", RecyclerView.class);
    target.loadingTitle = Utils.findRequiredViewAsType(source, R.id.loading_title, "field 'loadingTitle'", TextView.class);
    target.completeTitle = Utils.findRequiredViewAsType(source, R.id.complete_title, "field 'completeTitle'", RelativeLayout.class);
    target.pullStudyRefresh = Utils.findRequiredViewAsType(source, R.id.pull_study_refresh, "field 'pullStudyRefresh'", CustomRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExamActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exmBackBtn = null;
    target.exmNumber = null;
    target.completeNumber = null;
    target.rateOfPassing = null;
    target.average = null;
    target.loadingExm = null;
    target.completeExm = null;
    target.loadingTitle = null;
    target.completeTitle = null;
    target.pullStudyRefresh = null;

    // Removing the listener drops the anonymous class that captures the activity.
    exmBackBtnView.setOnClickListener(null);
    exmBackBtnView = null;
  }
}
