/*
 * Binds the eight view fields of CourseChapterActivity to views found by id, and clears them again
 * in unbind. The one-argument constructor searches the activity window's decor view; the other
 * accepts any root view. Utils.findRequiredViewAsType throws when a view is missing or has a
 * different type, using the quoted field text in its message.
 */
package cn.com.mivarel.rew.tn.coursemodule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

import com.flyco.tablayout.SlidingTabLayout;

public class CourseChapterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which is how a second unbind is detected.
   */
  private CourseChapterActivity target;

  @UiThread
  public CourseChapterActivity_ViewBinding(CourseChapterActivity target) {
    // Uses the whole window as the search root, so every id must exist in the layout set by
    // setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseChapterActivity_ViewBinding(CourseChapterActivity target, View source) {
    this.target = target;

    target.courseDetails = Utils.findRequiredViewAsType(source, R.id.course_details, "field 'courseDetails'", ImageView.class);
    target.courseDetailsBack = Utils.findRequiredViewAsType(source, R.id.course_details_back, "field 'courseDetailsBack'", ImageView.class);
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTitle'", TextView.class);
    target.addCourseItem = Utils.findRequiredViewAsType(source, R.id.add_course_item, "field 'addCourseItem'", ImageView.class);
    target.chapterTabLayout = Utils.findRequiredViewAsType(source, R.id.chapter_tab_layout, "field 'chapterTabLayout'", SlidingTabLayout.class);
    target.chapterTabPager = Utils.findRequiredViewAsType(source, R.id.chapter_tab_pager, "field 'chapterTabPager'", ViewPager.class);
    target.chapterProgressBar = Utils.findRequiredViewAsType(source, R.id.chapter_progress_bar, "field 'chapterProgressBar'", ProgressBar.class);
    target.chapterProgressLayout = Utils.findRequiredViewAsType(source, R.id.chapter_progress_layout, "field 'chapterProgressLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseChapterActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views; any later access through
    // them yields null.
    target.courseDetails = null;
    target.courseDetailsBack = null;
    target.courseTitle = null;
    target.addCourseItem = null;
    target.chapterTabLayout = null;
    target.chapterTabPager = null;
    target.chapterProgressBar = null;
    target.chapterProgressLayout = null;
  }
}
