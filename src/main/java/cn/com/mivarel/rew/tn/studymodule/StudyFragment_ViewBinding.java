/*
 * Binds StudyFragment's view fields to the views under the fragment's root view and wires six
 * clickable views to the fragment's onClick. Every lookup is required, so a missing id or a view
 * of the wrong type fails when the binding is built, and the error names the quoted field or
 * method. Click listeners are DebouncingOnClickListener instances, which ignore further clicks
 * until the main thread re-enables them after the current one. The clickable views are kept in
 * fields of their own so unbind can detach the listeners after nulling the fragment's fields.
 */
package cn.com.mivarel.rew.tn.studymodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class StudyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; a null value marks the binding as
   * already released.
   */
  private StudyFragment target;

  /**
   * These references are kept only so unbind can remove the listeners; four of these ids have no
   * matching field in the fragment.
   */
  private View searchBtnClickView;
  private View studyInfoClickView;
  private View myTaskClickView;
  private View examinationClickView;
  private View myTestClickView;
  private View studyCountClickView;

  @UiThread
  public StudyFragment_ViewBinding(final StudyFragment target, View source) {
    this.target = target;

    View view;
    target.timeNumber = Utils.findRequiredViewAsType(source, R.id.time_number, "field 'timeNumber'", TextView.class);
    target.todayTime = Utils.findRequiredViewAsType(source, R.id.today_time, "field 'todayTime'", TextView.class);
    target.myStudyCourse = Utils.findRequiredViewAsType(source, R.id.my_study_course, "field 'myStudyCourse'", RelativeLayout.class);
    target.myStudyRecycler = Utils.findRequiredViewAsType(source, R.id.my_study_recycler, "field 'myStudyRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
    target.myCoursesText = Utils.findRequiredViewAsType(source, R.id.my_courses_text, "field 'myCoursesText'", TextView.class);
    // searchBtn is declared as a plain View, so the found view is assigned without a cast and also
    // serves as the click target.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onClick'");
    target.searchBtn = view;
    searchBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.loadingRecycler = Utils.findRequiredViewAsType(source, R.id.study_loading_exm, "field 'loadingRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.study_information_view, "field 'studyInformationView' and method 'onClick'");
    // castView checks that the found view is an ImageView before assigning it, and fails with the
    // field name otherwise.
    target.studyInformationView = Utils.castView(view, R.id.study_information_view, "field 'studyInformationView'", ImageView.class);
    studyInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myCourseLayout = Utils.findRequiredViewAsType(source, R.id.my_course_layout, "field 'myCourseLayout'", RelativeLayout.class);
    // These ids are bound only for clicks, so the description names the method alone and no
    // fragment field is set.
    view = Utils.findRequiredView(source, R.id.my_task, "method 'onClick'");
    myTaskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.examination, "method 'onClick'");
    examinationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_test, "method 'onClick'");
    myTestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_count, "method 'onClick'");
    studyCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyFragment target = this.target;
    // Calling unbind twice throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeNumber = null;
    target.todayTime = null;
    target.myStudyCourse = null;
    target.myStudyRecycler = null;
    target.progressBar = null;
    target.progressLayout = null;
    target.myCoursesText = null;
    target.searchBtn = null;
    target.loadingLayout = null;
    target.loadingRecycler = null;
    target.studyInformationView = null;
    target.myCourseLayout = null;

    // Listeners are removed after the fields are cleared, and the kept view references are then
    // dropped as well, so the binding holds no views.
    searchBtnClickView.setOnClickListener(null);
    searchBtnClickView = null;
    studyInfoClickView.setOnClickListener(null);
    studyInfoClickView = null;
    myTaskClickView.setOnClickListener(null);
    myTaskClickView = null;
    examinationClickView.setOnClickListener(null);
    examinationClickView = null;
    myTestClickView.setOnClickListener(null);
    myTestClickView = null;
    studyCountClickView.setOnClickListener(null);
    studyCountClickView = null;
  }
}
