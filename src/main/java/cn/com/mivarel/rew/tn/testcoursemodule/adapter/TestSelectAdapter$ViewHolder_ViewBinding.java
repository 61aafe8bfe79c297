/*
 * Connects a TestSelectAdapter.ViewHolder to its layout. The constructor looks up the option
 * label, the option text and the option row by id and assigns them to the holder's fields, and
 * unbind clears those fields again.
 */
package cn.com.mivarel.rew.tn.testcoursemodule.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class TestSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TestSelectAdapter.ViewHolder target;

  @UiThread
  public TestSelectAdapter$ViewHolder_ViewBinding(TestSelectAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, naming the field in
    // its message.
    target.mTvExamSelect = Utils.findRequiredViewAsType(source, R.id.tv_exam_select, "field 'mTvExamSelect'", TextView.class);
    target.mTvExamSelectContent = Utils.findRequiredViewAsType(source, R.id.tv_exam_select_content, "field 'mTvExamSelectContent'", TextView.class);
    target.mLayoutExamSelect = Utils.findRequiredViewAsType(source, R.id.layout_exam_select, "field 'mLayoutExamSelect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestSelectAdapter.ViewHolder target = this.target;
    // A second unbind is rejected, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvExamSelect = null;
    target.mTvExamSelectContent = null;
    target.mLayoutExamSelect = null;
  }
}
