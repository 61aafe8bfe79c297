/*
 * Binds the fragment's annotated view fields to views found by id in the inflated layout, and
 * clears them again. The constructor looks up each id and checks its class through ButterKnife's
 * Utils, which fails if a view is missing or of another type. unbind nulls the same fields and can
 * run only once for each binding.
 */
package cn.com.mivarel.rew.tn.examcoursemodule.fragment;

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

public class ReadFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private ReadFragment target;

  @UiThread
  public ReadFragment_ViewBinding(ReadFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the view is missing or of a
    // different type.
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mTvQuestion'", TextView.class);
    target.recyclerSelect = Utils.findRequiredViewAsType(source, R.id.recycler_select, "field 'recyclerSelect'", RecyclerView.class);
    target.mTvQuestionIsright = Utils.findRequiredViewAsType(source, R.id.tv_question_isright, "field 'mTvQuestionIsright'", TextView.class);
    target.mTvQuestionAnswer = Utils.findRequiredViewAsType(source, R.id.tv_question_answer, "field 'mTvQuestionAnswer'", TextView.class);
    target.subjectType = Utils.findRequiredViewAsType(source, R.id.subject_type, "field 'subjectType'", TextView.class);
    target.detailType = Utils.findRequiredViewAsType(source, R.id.detail_type, "field 'detailType'", TextView.class);
    target.subjectSore = Utils.findRequiredViewAsType(source, R.id.subject_sore, "field 'subjectSore'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pull_refresh, "field 'pullRefresh'", CustomRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be garbage-collected while the fragment
    // instance lives on.
    target.mTvQuestion = null;
    target.recyclerSelect = null;
    target.mTvQuestionIsright = null;
    target.mTvQuestionAnswer = null;
    target.subjectType = null;
    target.detailType = null;
    target.subjectSore = null;
    target.imageView = null;
    target.pullRefresh = null;
  }
}
