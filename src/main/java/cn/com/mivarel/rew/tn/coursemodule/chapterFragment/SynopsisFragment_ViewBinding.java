/*
 * Fills SynopsisFragment's two TextView fields from the layout's view ids when it is constructed,
 * and sets them to null again in unbind, which SynopsisFragment calls from onDestroyView.
 */
package cn.com.mivarel.rew.tn.coursemodule.chapterFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class SynopsisFragment_ViewBinding implements Unbinder {
  private SynopsisFragment target;

  @UiThread
  public SynopsisFragment_ViewBinding(SynopsisFragment target, View source) {
    this.target = target;

    target.synopsisText = Utils.findRequiredViewAsType(source, R.id.synopsis_text, "field 'synopsisText'", TextView.class);
    target.courseTimeLong = Utils.findRequiredViewAsType(source, R.id.course_time_long, "field 'courseTimeLong'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SynopsisFragment target = this.target;
    // Unbinding twice throws because the first call cleared target. Setting the fragment's fields
    // to null keeps the destroyed view hierarchy from staying reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.synopsisText = null;
    target.courseTimeLong = null;
  }
}
