/*
 * Connects SearchActivity's four view fields to the views with matching ids in its layout, and
 * later disconnects them. Construction assigns every field at once and fails if an id is missing;
 * unbind nulls the fields so the activity no longer holds the views.
 */
package cn.com.mivarel.rew.tn.studymodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.widget.customsearch.SearchView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no root given, the lookup starts at the window's decor view, so the activity's content
    // view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.recyclerSearchView = Utils.findRequiredViewAsType(source, R.id.recycler_search_view, "field 'recyclerSearchView'", RecyclerView.class);
    target.noneSearchView = Utils.findRequiredViewAsType(source, R.id.none_search_view, "field 'noneSearchView'", TextView.class);
    target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'recyclerLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds the target already cleared and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.recyclerSearchView = null;
    target.noneSearchView = null;
    target.recyclerLayout = null;
  }
}
