/*
 * Connects CompanyActivity's six annotated view fields to the views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view, while the two-argument one
 * searches any given root and casts each found view to its field's type. unbind nulls the fields
 * and may be called only once.
 */
package cn.com.mivarel.rew.tn.splashmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.widget.ClearEditText;

public class CompanyActivity_ViewBinding implements Unbinder {
  private CompanyActivity target;

  /**
   * Uses the whole window as the search root, so setContentView must already have run.
   */
  @UiThread
  public CompanyActivity_ViewBinding(CompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyActivity_ViewBinding(CompanyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.feedbackBtn = Utils.findRequiredViewAsType(source, R.id.feedback_btn, "field 'feedbackBtn'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", ClearEditText.class);
    target.mailName = Utils.findRequiredViewAsType(source, R.id.mail_name, "field 'mailName'", ClearEditText.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", ClearEditText.class);
    target.emailNumber = Utils.findRequiredViewAsType(source, R.id.email_number, "field 'emailNumber'", ClearEditText.class);
    target.submission = Utils.findRequiredViewAsType(source, R.id.submission, "field 'submission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyActivity target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the activity.
    this.target = null;

    target.feedbackBtn = null;
    target.companyName = null;
    target.mailName = null;
    target.phoneNumber = null;
    target.emailNumber = null;
    target.submission = null;
  }
}
