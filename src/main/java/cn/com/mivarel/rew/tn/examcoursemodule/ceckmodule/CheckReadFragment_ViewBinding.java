/*
 * Generated ButterKnife binding for CheckReadFragment: the constructor fills each annotated view
 * field from the inflated view, and unbind clears them again; ButterKnife.bind in the fragment's
 * onCreateView creates it, and onDestroyView calls unbind.
 */
package cn.com.mivarel.rew.tn.examcoursemodule.ceckmodule;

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

public class CheckReadFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
     */
    private CheckReadFragment target;

    @UiThread
    public CheckReadFragment_ViewBinding(CheckReadFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted field name appears in that error.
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
        CheckReadFragment target = this.target;
        // This guard makes a second unbind fail instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer keeps
        // the fragment reachable.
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
