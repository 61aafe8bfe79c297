/*
 * Binds the views of CheckTestReadFragment: the constructor looks up each required view by id
 * inside the inflated source view and stores it, cast to its declared type, in the matching
 * fragment field. unbind sets those same fields back to null and can run only once per binder.
 */
package cn.com.mivarel.rew.tn.testcoursemodule.checkmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.widget.CustomRefreshLayout;

public class CheckTestReadFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks a binder that has already been cleared.
   */
  private CheckTestReadFragment target;

  @UiThread
  public CheckTestReadFragment_ViewBinding(CheckTestReadFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, and the quoted field name appears in that error message.
    target.subjectType = Utils.findRequiredViewAsType(source, R.id.subject_type, "field 'subjectType'", TextView.class);
    target.detailType = Utils.findRequiredViewAsType(source, R.id.detail_type, "field 'detailType'", TextView.class);
    target.subjectSore = Utils.findRequiredViewAsType(source, R.id.subject_sore, "field 'subjectSore'", TextView.class);
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mTvQuestion'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.recyclerSelect = Utils.findRequiredViewAsType(source, R.id.recycler_select, "field 'recyclerSelect'", RecyclerView.class);
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pull_refresh, "field 'pullRefresh'", CustomRefreshLayout.class);
    target.userAnswer = Utils.findRequiredViewAsType(source, R.id.user_answer, "field 'userAnswer'", TextView.class);
    target.rightAnswer = Utils.findRequiredViewAsType(source, R.id.right_answer, "field 'rightAnswer'", TextView.class);
    target.tvQuestionAnswer = Utils.findRequiredViewAsType(source, R.id.tv_question_answer, "field 'tvQuestionAnswer'", TextView.class);
    target.textDetail = Utils.findRequiredViewAsType(source, R.id.text_detail, "field 'textDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckTestReadFragment target = this.target;
    // Guards against a second unbind, since the fragment reference was dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are reset, so the binder no longer holds the
    // fragment after this call.
    this.target = null;

    target.subjectType = null;
    target.detailType = null;
    target.subjectSore = null;
    target.mTvQuestion = null;
    target.imageView = null;
    target.recyclerSelect = null;
    target.pullRefresh = null;
    target.userAnswer = null;
    target.rightAnswer = null;
    target.tvQuestionAnswer = null;
    target.textDetail = null;
  }
}
