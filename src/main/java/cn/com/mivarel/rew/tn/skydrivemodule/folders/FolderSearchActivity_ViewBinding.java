/*
 * Binds FolderSearchActivity's eight view fields, mostly the same ids FolderActivity uses, and
 * clears them on unbind. Construction resolves each id under the source view with a type check.
 * unbind nulls every field and its own target, so it may run only once per binder.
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

public class FolderSearchActivity_ViewBinding implements Unbinder {
  private FolderSearchActivity target;

  @UiThread
  public FolderSearchActivity_ViewBinding(FolderSearchActivity target) {
    // Uses the window's decor view as the search root, so call it only after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FolderSearchActivity_ViewBinding(FolderSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another class, so the layout and
    // these fields must stay in step.
    target.folderInRecycler = Utils.findRequiredViewAsType(source, R.id.folder_in_recycler, "field 'folderInRecycler'", RecyclerView.class);
    target.folderBack = Utils.findRequiredViewAsType(source, R.id.folder_back, "field 'folderBack'", ImageView.class);
    target.folderAddView = Utils.findRequiredViewAsType(source, R.id.folder_add_view, "field 'folderAddView'", ImageView.class);
    target.folderMoreView = Utils.findRequiredViewAsType(source, R.id.folder_more_view, "field 'folderMoreView'", ImageView.class);
    target.folderLine = Utils.findRequiredViewAsType(source, R.id.folder_line, "field 'folderLine'", View.class);
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pull_refresh, "field 'pullRefresh'", CustomRefreshLayout.class);
    target.listChoose = Utils.findRequiredViewAsType(source, R.id.list_choose, "field 'listChoose'", RecyclerView.class);
    target.noFolder = Utils.findRequiredViewAsType(source, R.id.no_folder, "field 'noFolder'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binder keeps no reference to the activity, and the null check above turns a
    // repeated unbind into an exception.
    this.target = null;

    target.folderInRecycler = null;
    target.folderBack = null;
    target.folderAddView = null;
    target.folderMoreView = null;
    target.folderLine = null;
    target.pullRefresh = null;
    target.listChoose = null;
    target.noFolder = null;
  }
}
