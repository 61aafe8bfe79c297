/*
 * Looks up six views of the course screen by id, assigns them to fields of a CourseActivity, and
 * clears those fields again on unbind, which may run only once.
 */
package cn.com.mivarel.rew.tn.coursemodule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class CourseActivity_ViewBinding implements Unbinder {
  private CourseActivity target;

  @UiThread
  public CourseActivity_ViewBinding(CourseActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseActivity_ViewBinding(CourseActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails if the id is absent or the view has another
    // type, and the quoted field name is used in that error.
    target.iTabWrap = Utils.findRequiredViewAsType(source, R.id.tab_wrap, "field 'iTabWrap'", LinearLayout.class);
    target.courseSearchLayout = Utils.findRequiredViewAsType(source, R.id.course_search_layout, "field 'courseSearchLayout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.course_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tabViewPager = Utils.findRequiredViewAsType(source, R.id.course_tab_pager, "field 'tabViewPager'", ViewPager.class);
    target.courseBack = Utils.findRequiredViewAsType(source, R.id.course_back, "field 'courseBack'", ImageView.class);

    target.courseSortMenu = Utils.findRequiredViewAsType(source, R.id.course_sort_menu, "field 'courseSortMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseActivity target = this.target;
    // The target field also serves as the bound flag, so a second unbind call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Nulling each field drops the activity's references to these views after unbinding.
    target.iTabWrap = null;
    target.courseSearchLayout = null;
    target.tabLayout = null;
    target.tabViewPager = null;
    target.courseBack = null;

    target.courseSortMenu = null;
  }
}
