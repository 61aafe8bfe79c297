/*
 * Generated ButterKnife binding for TestFragment. The constructor looks up the RecyclerView and
 * the TextView by id in the inflated view and stores them in the fragment's fields. unbind sets
 * both fields back to null and drops the target. Calling it a second time throws
 * IllegalStateException.
 */
package cn.com.mivarel.rew.tn.coursemodule.chapterFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class TestFragment_ViewBinding implements Unbinder {
  private TestFragment target;

  @UiThread
  public TestFragment_ViewBinding(TestFragment target, View source) {
    this.target = target;

    target.courseTestView = Utils.findRequiredViewAsType(source, R.id.course_test_view, "field 'courseTestView'", RecyclerView.class);
    target.noTest = Utils.findRequiredViewAsType(source, R.id.no_test, "field 'noTest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseTestView = null;
    target.noTest = null;
  }
}
