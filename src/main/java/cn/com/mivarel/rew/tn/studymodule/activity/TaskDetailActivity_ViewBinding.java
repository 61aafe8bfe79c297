/*
 * Connects the six views of a task detail screen to fields of TaskDetailActivity, following
 * ButterKnife's Unbinder contract. The constructor looks up each view by id under a root view and
 * assigns it. unbind() sets the same fields back to null and may run only once.
 */
package cn.com.mivarel.rew.tn.studymodule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  private TaskDetailActivity target;

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    // Uses the window's decor view as the lookup root, so each id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes construction fail,
    // and the quoted string names the field in that error.
    target.detailTaskBack = Utils.findRequiredViewAsType(source, R.id.detail_task_back, "field 'detailTaskBack'", ImageView.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detail_layout, "field 'detailLayout'", RelativeLayout.class);
    target.detailName = Utils.findRequiredViewAsType(source, R.id.detail_name, "field 'detailName'", TextView.class);
    target.detailTime = Utils.findRequiredViewAsType(source, R.id.detail_time, "field 'detailTime'", TextView.class);
    target.detailDescribe = Utils.findRequiredViewAsType(source, R.id.detail_describe, "field 'detailDescribe'", TextView.class);
    target.detailBtn = Utils.findRequiredViewAsType(source, R.id.detail_btn, "field 'detailBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are nulled, so a repeated call stops at the check above.
    this.target = null;

    target.detailTaskBack = null;
    target.detailLayout = null;
    target.detailName = null;
    target.detailTime = null;
    target.detailDescribe = null;
    target.detailBtn = null;
  }
}
