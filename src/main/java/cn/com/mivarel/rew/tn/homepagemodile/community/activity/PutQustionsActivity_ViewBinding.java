/*
 * Connects PutQustionsActivity's title and content fields and its back and next buttons to the
 * layout in ButterKnife's binding form. The constructor finds each required view by id, casts it,
 * and sends clicks on both buttons to onViewClicked. unbind clears the fields and listeners
 * exactly once and throws on a repeat call.
 */
package cn.com.mivarel.rew.tn.homepagemodile.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class PutQustionsActivity_ViewBinding implements Unbinder {
  private PutQustionsActivity target;

  /**
   * The button views are kept here so unbind can remove their click listeners after the target's
   * fields are cleared.
   */
  private View putBackView;

  private View putNextView;

  @UiThread
  public PutQustionsActivity_ViewBinding(PutQustionsActivity target) {
    // Without a given root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PutQustionsActivity_ViewBinding(final PutQustionsActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, when the layout has no view with this id, so layout
    // mismatches surface as soon as the activity binds.
    view = Utils.findRequiredView(source, R.id.put_back, "field 'putBack' and method 'onViewClicked'");
    target.putBack = Utils.castView(view, R.id.put_back, "field 'putBack'", TextView.class);
    putBackView = view;
    // Debouncing drops a click that arrives before the previous one has been handled, so taps
    // landing together start the next step once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.put_next, "field 'putNext' and method 'onViewClicked'");
    target.putNext = Utils.castView(view, R.id.put_next, "field 'putNext'", TextView.class);
    putNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text fields need no listener, only a lookup and a checked cast to EditText.
    target.putTitle = Utils.findRequiredViewAsType(source, R.id.put_title, "field 'putTitle'", EditText.class);
    target.putContent = Utils.findRequiredViewAsType(source, R.id.put_content, "field 'putContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PutQustionsActivity target = this.target;
    // The nulled target detects a second unbind, which is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity stops referring to its views once unbinding clears these fields.
    target.putBack = null;
    target.putNext = null;
    target.putTitle = null;
    target.putContent = null;

    // Removing the listeners stops the buttons from holding callbacks that refer to the activity.
    putBackView.setOnClickListener(null);
    putBackView = null;
    putNextView.setOnClickListener(null);
    putNextView = null;
  }
}
