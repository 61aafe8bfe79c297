/*
 * Connects LoginActivity's four annotated fields (back button, progress bar, progress overlay and
 * company link) to their layout views, and clears them on unbind. The user name and password
 * fields are not part of it; LoginActivity finds them itself with findViewById.
 */
package cn.com.mivarel.rew.tn.splashmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Uses the decor view as root, so it may be called only after setContentView.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.loginBackBtn = Utils.findRequiredViewAsType(source, R.id.login_back_btn, "field 'loginBackBtn'", ImageView.class);
    // The progress bar and overlay bound here are what the login flow shows and hides; a missing
    // id throws at bind time.
    target.loginProgressBar = Utils.findRequiredViewAsType(source, R.id.login_progress_bar, "field 'loginProgressBar'", ProgressBar.class);
    target.loginProgressLayout = Utils.findRequiredViewAsType(source, R.id.login_progress_layout, "field 'loginProgressLayout'", RelativeLayout.class);
    target.companyClick = Utils.findRequiredViewAsType(source, R.id.company_click, "field 'companyClick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBackBtn = null;
    target.loginProgressBar = null;
    target.loginProgressLayout = null;
    target.companyClick = null;
  }
}
