/*
 * Binds FolderActivity's nine view fields to their ids in the layout and nulls them again on
 * unbind. A binder serves one bind and unbind cycle: construction fills the fields, unbind clears
 * them and its own reference, and a second unbind throws.
 */
package cn.com.mivarel.rew.tn.skydrivemodule.folders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.widget.CustomRefreshLayout;

public class FolderActivity_ViewBinding implements Unbinder {
  private FolderActivity target;

  @UiThread
  public FolderActivity_ViewBinding(FolderActivity target) {
    // The decor view is the search root when no other view is passed, so setContentView must have
    // run beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FolderActivity_ViewBinding(FolderActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class raises an exception that names the field from the
    // quoted string.
    target.folderBack = Utils.findRequiredViewAsType(source, R.id.folder_back, "field 'folderBack'", ImageView.class);
    target.folderAddView = Utils.findRequiredViewAsType(source, R.id.folder_add_view, "field 'folderAddView'", ImageView.class);
    target.folderMoreView = Utils.findRequiredViewAsType(source, R.id.folder_more_view, "field 'folderMoreView'", ImageView.class);
    target.folderInRecycler = Utils.findRequiredViewAsType(source, R.id.folder_in_recycler, "field 'folderInRecycler'", RecyclerView.class);
    target.listChoose = Utils.findRequiredViewAsType(source, R.id.list_choose, "field 'listChoose'", RecyclerView.class);
    target.folderLine = Utils.findRequiredViewAsType(source, R.id.folder_line, "field 'folderLine'", View.class);
    target.folderSearch = Utils.findRequiredViewAsType(source, R.id.folder_search, "field 'folderSearch'", RelativeLayout.class);
    target.noFolder = Utils.findRequiredViewAsType(source, R.id.no_folder, "field 'noFolder'", RelativeLayout.class);
    // pullRefresh must be the app's CustomRefreshLayout, not just any view, or the type check in
    // the lookup fails.
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pull_refresh, "field 'pullRefresh'", CustomRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any later unbind hits the check above.
    this.target = null;

    target.folderBack = null;
    target.folderAddView = null;
    target.folderMoreView = null;
    target.folderInRecycler = null;
    target.listChoose = null;
    target.folderLine = null;
    target.folderSearch = null;
    target.noFolder = null;
    target.pullRefresh = null;
  }
}
