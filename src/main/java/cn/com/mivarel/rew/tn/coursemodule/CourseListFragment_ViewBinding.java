/*
 * Binds the four @BindView fields of CourseListFragment to views in the inflated layout and clears
 * them again. The constructor looks up each view by id and type, and fails if one is missing or
 * has another type. unbind nulls the fields and may be called only once, since a second call finds
 * no target and throws.
 */
package cn.com.mivarel.rew.tn.coursemodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class CourseListFragment_ViewBinding implements Unbinder {
  private CourseListFragment target;

  @UiThread
  public CourseListFragment_ViewBinding(CourseListFragment target, View source) {
    this.target = target;

    // Lookups run in field order, and the first missing id stops binding with an exception naming
    // that field.
    target.courseRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_recycler_view, "field 'courseRecyclerView'", RecyclerView.class);
    target.noCourseView = Utils.findRequiredViewAsType(source, R.id.no_course_view, "field 'noCourseView'", RelativeLayout.class);
    target.courseProgressBar = Utils.findRequiredViewAsType(source, R.id.course_progress_bar, "field 'courseProgressBar'", ProgressBar.class);
    target.courseProgressLayout = Utils.findRequiredViewAsType(source, R.id.course_progress_layout, "field 'courseProgressLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseRecyclerView = null;
    target.noCourseView = null;
    target.courseProgressBar = null;
    target.courseProgressLayout = null;
  }
}
