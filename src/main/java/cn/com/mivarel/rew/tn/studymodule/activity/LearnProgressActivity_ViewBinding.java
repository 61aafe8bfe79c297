/*
 * Binds LearnProgressActivity's web view and back button by id, type-checking each, and clears
 * both fields on unbind; a second unbind throws.
 */
package cn.com.mivarel.rew.tn.studymodule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class LearnProgressActivity_ViewBinding implements Unbinder {
  private LearnProgressActivity target;

  @UiThread
  public LearnProgressActivity_ViewBinding(LearnProgressActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnProgressActivity_ViewBinding(LearnProgressActivity target, View source) {
    this.target = target;

    // Throws when web_view is absent or is not a WebView, naming the field in the message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.learnBackBtn = Utils.findRequiredViewAsType(source, R.id.learn_back_btn, "field 'learnBackBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference lets the check above catch a repeated unbind.
    this.target = null;

    target.webView = null;
    target.learnBackBtn = null;
  }
}
