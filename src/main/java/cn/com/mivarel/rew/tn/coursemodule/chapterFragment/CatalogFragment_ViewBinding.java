/*
 * Connects a CatalogFragment to its layout: the constructor looks up three views by id in the
 * given root view and stores them in the fragment's fields, and unbind later clears those fields
 * and its own reference to the fragment.
 */
package cn.com.mivarel.rew.tn.coursemodule.chapterFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class CatalogFragment_ViewBinding implements Unbinder {
  private CatalogFragment target;

  @UiThread
  public CatalogFragment_ViewBinding(CatalogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view has another type,
    // and the error message names the field.
    target.exlistLol = Utils.findRequiredViewAsType(source, R.id.exlist_lol, "field 'exlistLol'", ExpandableListView.class);
    target.noCourseText = Utils.findRequiredViewAsType(source, R.id.no_course_text, "field 'noCourseText'", TextView.class);
    target.noCourseLayout = Utils.findRequiredViewAsType(source, R.id.no_course_layout, "field 'noCourseLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogFragment target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exlistLol = null;
    target.noCourseText = null;
    target.noCourseLayout = null;
  }
}
