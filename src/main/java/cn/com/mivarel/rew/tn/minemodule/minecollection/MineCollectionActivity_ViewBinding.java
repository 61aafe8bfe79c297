/*
 * Butter Knife view binder for MineCollectionActivity. The constructors look up each bound view by
 * its id under a root view, the window's decor view by default, and assign it to the matching
 * activity field. A lookup fails if the view is missing or of the wrong type. unbind clears all of
 * those fields and the stored target, and it may run only once.
 */
package cn.com.mivarel.rew.tn.minemodule.minecollection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class MineCollectionActivity_ViewBinding implements Unbinder {
  private MineCollectionActivity target;

  @UiThread
  public MineCollectionActivity_ViewBinding(MineCollectionActivity target) {
    // Searches the activity's whole window decor view, so views anywhere in the content layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCollectionActivity_ViewBinding(MineCollectionActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent under the root or the view
    // is not of the given class.
    target.mineCollectionBack = Utils.findRequiredViewAsType(source, R.id.mine_collection_back, "field 'mineCollectionBack'", ImageView.class);
    target.editCollection = Utils.findRequiredViewAsType(source, R.id.edit_collection, "field 'editCollection'", Button.class);
    target.recyclerMineView = Utils.findRequiredViewAsType(source, R.id.recycler_mine_view, "field 'recyclerMineView'", RecyclerView.class);
    target.collectionLayout = Utils.findRequiredViewAsType(source, R.id.collection_layout, "field 'collectionLayout'", RelativeLayout.class);
    target.checkboxAll = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
    target.clearingBtn = Utils.findRequiredViewAsType(source, R.id.clearing_btn, "field 'clearingBtn'", Button.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'allLayout'", LinearLayout.class);
    target.managerProgressBar = Utils.findRequiredViewAsType(source, R.id.manager_progress_bar, "field 'managerProgressBar'", ProgressBar.class);
    target.managerProgressLayout = Utils.findRequiredViewAsType(source, R.id.manager_progress_layout, "field 'managerProgressLayout'", RelativeLayout.class);
    target.collectNo = Utils.findRequiredViewAsType(source, R.id.collect_no, "field 'collectNo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCollectionActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.mineCollectionBack = null;
    target.editCollection = null;
    target.recyclerMineView = null;
    target.collectionLayout = null;
    target.checkboxAll = null;
    target.clearingBtn = null;
    target.allLayout = null;
    target.managerProgressBar = null;
    target.managerProgressLayout = null;
    target.collectNo = null;
  }
}
