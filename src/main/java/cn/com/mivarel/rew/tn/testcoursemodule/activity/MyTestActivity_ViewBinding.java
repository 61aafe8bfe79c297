/*
 * Connects MyTestActivity's @BindView fields to views from its layout and disconnects them again.
 * ButterKnife.bind(activity) locates this class by the activity's class name and calls the
 * one-argument constructor, which searches from the window's decor view. unbind nulls the same ten
 * fields the constructor set and can succeed only once.
 */
package cn.com.mivarel.rew.tn.testcoursemodule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.widget.CustomRefreshLayout;

public class MyTestActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; it is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private MyTestActivity target;

  @UiThread
  public MyTestActivity_ViewBinding(MyTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTestActivity_ViewBinding(MyTestActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class. If the view is absent
    // or of another type, ButterKnife throws an exception that names the quoted field, so a layout
    // change that drops an id fails at bind time.
    target.testBackBtn = Utils.findRequiredViewAsType(source, R.id.test_back_btn, "field 'testBackBtn'", ImageView.class);
    target.titleTop = Utils.findRequiredViewAsType(source, R.id.title_top, "field 'titleTop'", RelativeLayout.class);
    target.loadingTitle = Utils.findRequiredViewAsType(source, R.id.loading_title, "field 'loadingTitle'", TextView.class);
    target.loadingExm = Utils.findRequiredViewAsType(source, R.id.loading_exm, "field 'loadingExm'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.completeTitle = Utils.findRequiredViewAsType(source, R.id.complete_title, "field 'completeTitle'", TextView.class);
    // The one field whose name differs from its id: completeExm comes from complete_exam_test.
    target.completeExm = Utils.findRequiredViewAsType(source, R.id.complete_exam_test, "field 'completeExm'", RecyclerView.class);
    target.completeLayout = Utils.findRequiredViewAsType(source, R.id.complete_layout, "field 'completeLayout'", LinearLayout.class);
    target.nestView = Utils.findRequiredViewAsType(source, R.id.nest_view, "field 'nestView'", NestedScrollView.class);
    target.pullStudyRefresh = Utils.findRequiredViewAsType(source, R.id.pull_study_refresh, "field 'pullStudyRefresh'", CustomRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTestActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second call fails with this
    // exception instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testBackBtn = null;
    target.titleTop = null;
    target.loadingTitle = null;
    target.loadingExm = null;
    target.loadingLayout = null;
    target.completeTitle = null;
    target.completeExm = null;
    target.completeLayout = null;
    target.nestView = null;
    target.pullStudyRefresh = null;
  }
}
