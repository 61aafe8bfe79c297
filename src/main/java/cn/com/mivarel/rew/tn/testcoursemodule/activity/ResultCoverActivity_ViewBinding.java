/*
 * Connects ResultCoverActivity's @BindView fields to views in its layout and disconnects them
 * again. ButterKnife.bind(activity) finds this class by the activity's class name, and the
 * one-argument constructor searches from the window's decor view. The constructor sets sixteen
 * view fields, each from the id with the matching snake-case name, and unbind nulls those same
 * sixteen.
 */
package cn.com.mivarel.rew.tn.testcoursemodule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class ResultCoverActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; it is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private ResultCoverActivity target;

  @UiThread
  public ResultCoverActivity_ViewBinding(ResultCoverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultCoverActivity_ViewBinding(ResultCoverActivity target, View source) {
    this.target = target;

    // A missing id, or a view of a different class, makes the lookup throw with the quoted field
    // name. Layout changes therefore surface when the activity binds rather than at first use.
    target.coverBackBtn = Utils.findRequiredViewAsType(source, R.id.cover_back_btn, "field 'coverBackBtn'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.detailText = Utils.findRequiredViewAsType(source, R.id.detail_text, "field 'detailText'", TextView.class);
    target.coverTitleType = Utils.findRequiredViewAsType(source, R.id.cover_title_type, "field 'coverTitleType'", TextView.class);
    target.coverTimeText = Utils.findRequiredViewAsType(source, R.id.cover_time_text, "field 'coverTimeText'", TextView.class);
    target.coverPassed = Utils.findRequiredViewAsType(source, R.id.cover_passed, "field 'coverPassed'", TextView.class);
    target.coverCourse = Utils.findRequiredViewAsType(source, R.id.cover_course, "field 'coverCourse'", TextView.class);
    target.userScore = Utils.findRequiredViewAsType(source, R.id.user_score, "field 'userScore'", TextView.class);
    target.userState = Utils.findRequiredViewAsType(source, R.id.user_state, "field 'userState'", TextView.class);
    target.userTime = Utils.findRequiredViewAsType(source, R.id.user_time, "field 'userTime'", TextView.class);
    target.userNumber = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'userNumber'", TextView.class);
    target.userTrue = Utils.findRequiredViewAsType(source, R.id.user_true, "field 'userTrue'", TextView.class);
    target.passedImage = Utils.findRequiredViewAsType(source, R.id.passed_image, "field 'passedImage'", ImageView.class);
    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.cover_layout, "field 'coverLayout'", RelativeLayout.class);
    target.timeNumber = Utils.findRequiredViewAsType(source, R.id.time_number, "field 'timeNumber'", TextView.class);
    // This is the hand-over text whose tap starts a new attempt at the same paper in
    // ResultCoverActivity.
    target.resultHandOver = Utils.findRequiredViewAsType(source, R.id.result_hand_over, "field 'resultHandOver'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultCoverActivity target = this.target;
    // Clearing target before nulling the fields makes the second and any later call throw instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverBackBtn = null;
    target.titleLayout = null;
    target.detailText = null;
    target.coverTitleType = null;
    target.coverTimeText = null;
    target.coverPassed = null;
    target.coverCourse = null;
    target.userScore = null;
    target.userState = null;
    target.userTime = null;
    target.userNumber = null;
    target.userTrue = null;
    target.passedImage = null;
    target.coverLayout = null;
    target.timeNumber = null;
    target.resultHandOver = null;
  }
}
