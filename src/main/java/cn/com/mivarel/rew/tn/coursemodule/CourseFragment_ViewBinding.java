/*
 * Binds CourseFragment's four views: the constructor looks each one up by id in the inflated
 * layout and assigns it to the fragment's field. unbind later clears those fields and drops the
 * reference to the fragment.
 */
package cn.com.mivarel.rew.tn.coursemodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  @UiThread
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has a different type, so a layout mismatch shows up at bind time.
    target.courseSearchLayout = Utils.findRequiredViewAsType(source, R.id.course_search_layout, "field 'courseSearchLayout'", RelativeLayout.class);
    target.sortMenu = Utils.findRequiredViewAsType(source, R.id.sort_menu, "field 'sortMenu'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tabViewPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'tabViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseSearchLayout = null;
    target.sortMenu = null;
    target.tabLayout = null;
    target.tabViewPager = null;
  }
}
