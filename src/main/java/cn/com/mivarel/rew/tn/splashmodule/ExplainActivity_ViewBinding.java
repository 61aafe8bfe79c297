/*
 * Connects four view fields of ExplainActivity to the views with matching ids and releases them
 * again on unbind. Each lookup checks both presence and type, and unbind works only once.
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

public class ExplainActivity_ViewBinding implements Unbinder {
  private ExplainActivity target;

  /**
   * Searches from the decor view, so the layout must be set before binding.
   */
  @UiThread
  public ExplainActivity_ViewBinding(ExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExplainActivity_ViewBinding(ExplainActivity target, View source) {
    this.target = target;

    // The ids feedback_btn and submission are looked up in ExplainActivity's own view tree,
    // separately from CompanyActivity's views with the same ids.
    target.feedbackBtn = Utils.findRequiredViewAsType(source, R.id.feedback_btn, "field 'feedbackBtn'", ImageView.class);
    target.submission = Utils.findRequiredViewAsType(source, R.id.submission, "field 'submission'", TextView.class);
    target.contactService = Utils.findRequiredViewAsType(source, R.id.contact_service, "field 'contactService'", TextView.class);
    target.enroll_contract = Utils.findRequiredViewAsType(source, R.id.enroll_contract, "field 'enroll_contract'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Guards against a double unbind.
    ExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackBtn = null;
    target.submission = null;
    target.contactService = null;
    target.enroll_contract = null;
  }
}
