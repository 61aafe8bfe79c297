/*
 * Wires QuestionsTypeActivity's fields to views found under a root view and routes taps on the
 * back and release views to its onViewClicked, using Butter Knife helpers. The constructor fills
 * the activity's fields and keeps the two clickable views in its own fields, so unbind can later
 * detach their listeners and clear every reference; unbind may succeed only once per binding.
 */
package cn.com.mivarel.rew.tn.homepagemodile.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class QuestionsTypeActivity_ViewBinding implements Unbinder {
  private QuestionsTypeActivity target;

  private View view2131231935;

  private View view2131231936;

  @UiThread
  public QuestionsTypeActivity_ViewBinding(QuestionsTypeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionsTypeActivity_ViewBinding(final QuestionsTypeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field when the id is absent from the
    // layout; the description string only feeds that message.
    view = Utils.findRequiredView(source, R.id.type_back, "field 'typeBack' and method 'onViewClicked'");
    target.typeBack = Utils.castView(view, R.id.type_back, "field 'typeBack'", TextView.class);
    view2131231935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_release, "field 'typeRelease' and method 'onViewClicked'");
    target.typeRelease = Utils.castView(view, R.id.type_release, "field 'typeRelease'", TextView.class);
    view2131231936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectRecycler = Utils.findRequiredViewAsType(source, R.id.select_recycler, "field 'selectRecycler'", RecyclerView.class);
    target.selectTopic = Utils.findRequiredViewAsType(source, R.id.select_topic, "field 'selectTopic'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsTypeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeBack = null;
    target.typeRelease = null;
    target.selectRecycler = null;
    target.selectTopic = null;
    target.tv = null;

    // The anonymous listeners refer to the activity, so removing them drops that reference once
    // the binding ends.
    view2131231935.setOnClickListener(null);
    view2131231935 = null;
    view2131231936.setOnClickListener(null);
    view2131231936 = null;
  }
}
