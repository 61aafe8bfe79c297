/*
 * Connects CommunitysActivity's bound view fields and click handler to its layout in the form
 * ButterKnife uses for BindView and OnClick. The constructor looks up each required view by id,
 * casts it to the field's type, and routes clicks on the back and ask views to onViewClicked.
 * unbind reverses all of this once and throws if it is called again.
 */
package cn.com.mivarel.rew.tn.homepagemodile.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

import com.flyco.tablayout.SlidingTabLayout;

public class CommunitysActivity_ViewBinding implements Unbinder {
  private CommunitysActivity target;

  /**
   * Kept so that unbind can detach the click listener after the target's fields are cleared.
   */
  private View communityBackView;

  private View putQuestionsView;

  @UiThread
  public CommunitysActivity_ViewBinding(CommunitysActivity target) {
    // With no explicit root, views are looked up in the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunitysActivity_ViewBinding(final CommunitysActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so a
    // renamed id fails at bind time and not on first use.
    view = Utils.findRequiredView(source, R.id.community_back, "field 'communityBack' and method 'onViewClicked'");
    target.communityBack = Utils.castView(view, R.id.community_back, "field 'communityBack'", ImageView.class);
    communityBackView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so taps landing together reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast together; a view of another class fails
    // here, and the message names the field.
    target.communityTabLayout = Utils.findRequiredViewAsType(source, R.id.community_tab_layout, "field 'communityTabLayout'", SlidingTabLayout.class);
    target.communityTabPager = Utils.findRequiredViewAsType(source, R.id.community_tab_pager, "field 'communityTabPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.put_questions, "field 'putQuestions' and method 'onViewClicked'");
    target.putQuestions = Utils.castView(view, R.id.put_questions, "field 'putQuestions'", TextView.class);
    putQuestionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunitysActivity target = this.target;
    // A second unbind is an error, detected through the already-null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.communityBack = null;
    target.communityTabLayout = null;
    target.communityTabPager = null;
    target.putQuestions = null;

    // Removing the listeners stops the views from holding the anonymous classes that refer to the
    // target.
    communityBackView.setOnClickListener(null);
    communityBackView = null;
    putQuestionsView.setOnClickListener(null);
    putQuestionsView = null;
  }
}
