/*
 * Binds WebViewActivity's four annotated view fields by id, and clears them again on unbind. The
 * one-argument constructor searches the activity window's decor view. Each lookup throws, naming
 * the field, if its view is absent or of the wrong type. unbind nulls the fields and may run only
 * once: a second call finds target null and throws IllegalStateException.
 */
package cn.com.mivarel.rew.tn.skydrivemodule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.iTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'iTitle'", TextView.class);
    target.sectionBackBtn = Utils.findRequiredViewAsType(source, R.id.section_back_btn, "field 'sectionBackBtn'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.addSectionItem = Utils.findRequiredViewAsType(source, R.id.add_section_item, "field 'addSectionItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a repeated unbind be detected.
    this.target = null;

    target.iTitle = null;
    target.sectionBackBtn = null;
    target.webView = null;
    target.addSectionItem = null;
  }
}
