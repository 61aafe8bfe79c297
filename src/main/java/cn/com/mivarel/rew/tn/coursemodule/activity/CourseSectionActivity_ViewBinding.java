/*
 * Binds CourseSectionActivity's back button, WebView and add button to views found by id and
 * clears them in unbind. Binding throws if any id is missing or has a different view type, and a
 * second unbind throws IllegalStateException.
 */
package cn.com.mivarel.rew.tn.coursemodule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class CourseSectionActivity_ViewBinding implements Unbinder {
  private CourseSectionActivity target;

  @UiThread
  public CourseSectionActivity_ViewBinding(CourseSectionActivity target) {
    // Searches the activity window's decor view, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseSectionActivity_ViewBinding(CourseSectionActivity target, View source) {
    this.target = target;

    target.sectionBackBtn = Utils.findRequiredViewAsType(source, R.id.section_back_btn, "field 'sectionBackBtn'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.addSectionItem = Utils.findRequiredViewAsType(source, R.id.add_section_item, "field 'addSectionItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseSectionActivity target = this.target;
    // Guards against double unbinding, since the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionBackBtn = null;
    target.webView = null;
    target.addSectionItem = null;
  }
}
