/*
 * Looks up each of FeedBackActivity's six view fields by id in a source view and stores it, cast
 * to the field's type. The one-argument constructor uses the activity's decor view as the source;
 * unbind nulls the fields and the target so the views are no longer held.
 */
package cn.com.mivarel.rew.tn.minemodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // The decor view contains the layout set by setContentView, so all ids resolve once that call
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field in its message, when the id is missing
    // or the view has another type.
    target.feedbackBtn = Utils.findRequiredViewAsType(source, R.id.feedback_btn, "field 'feedbackBtn'", ImageView.class);
    target.feedbackBtnCommit = Utils.findRequiredViewAsType(source, R.id.feedback_btn_commit, "field 'feedbackBtnCommit'", Button.class);
    target.contactCustomerService = Utils.findRequiredViewAsType(source, R.id.contact_customer_service, "field 'contactCustomerService'", TextView.class);
    target.grideview = Utils.findRequiredViewAsType(source, R.id.grideview, "field 'grideview'", GridView.class);
    target.editTextFeed = Utils.findRequiredViewAsType(source, R.id.edit_text_feed, "field 'editTextFeed'", EditText.class);
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // target is nulled below, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackBtn = null;
    target.feedbackBtnCommit = null;
    target.contactCustomerService = null;
    target.grideview = null;
    target.editTextFeed = null;
    target.feedback = null;
  }
}
