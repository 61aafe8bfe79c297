/*
 * Fills the three annotated views of ExamSelectAdapter.ViewHolder from a row view and clears them
 * on unbind; the ViewHolder creates it through ButterKnife.bind(this, view), and a missing or
 * wrongly typed view makes the lookup fail.
 */
package cn.com.mivarel.rew.tn.examcoursemodule.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class ExamSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExamSelectAdapter.ViewHolder target;

  @UiThread
  public ExamSelectAdapter$ViewHolder_ViewBinding(ExamSelectAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvExamSelect = Utils.findRequiredViewAsType(source, R.id.tv_exam_select, "field 'mTvExamSelect'", TextView.class);
    target.mTvExamSelectContent = Utils.findRequiredViewAsType(source, R.id.tv_exam_select_content, "field 'mTvExamSelectContent'", TextView.class);
    target.mLayoutExamSelect = Utils.findRequiredViewAsType(source, R.id.layout_exam_select, "field 'mLayoutExamSelect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamSelectAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvExamSelect = null;
    target.mTvExamSelectContent = null;
    target.mLayoutExamSelect = null;
  }
}
