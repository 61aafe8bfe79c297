/*
 * Connects SkyDriveActivity's view fields to the views in its layout, then disconnects them.
 * Construction looks up each required id under the source view and assigns it, cast to the field's
 * type, into the activity's fields. unbind later sets those same fields to null so the activity
 * stops holding the views. The steps run in that order once: one bind, one unbind, after which the
 * binder is spent.
 */
package cn.com.mivarel.rew.tn.skydrivemodule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.widget.CustomRefreshLayout;

public class SkyDriveActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private SkyDriveActivity target;

  @UiThread
  public SkyDriveActivity_ViewBinding(SkyDriveActivity target) {
    // With no explicit root, lookups search the whole window through its decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkyDriveActivity_ViewBinding(SkyDriveActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted field name only feeds that error message.
    target.skyDriveBack = Utils.findRequiredViewAsType(source, R.id.sky_drive_back, "field 'skyDriveBack'", ImageView.class);
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pull_refresh, "field 'pullRefresh'", CustomRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.personal_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.noFile = Utils.findRequiredViewAsType(source, R.id.no_file, "field 'noFile'", ImageView.class);
    target.fileMoreView = Utils.findRequiredViewAsType(source, R.id.file_more_view, "field 'fileMoreView'", ImageView.class);
    target.personalManager = Utils.findRequiredViewAsType(source, R.id.personal_manager, "field 'personalManager'", TextView.class);
    target.companyManager = Utils.findRequiredViewAsType(source, R.id.company_manager, "field 'companyManager'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.personalButton = Utils.findRequiredViewAsType(source, R.id.personal_button, "field 'personalButton'", RadioButton.class);
    target.companyButton = Utils.findRequiredViewAsType(source, R.id.company_button, "field 'companyButton'", RadioButton.class);
    target.fileSearchBtn = Utils.findRequiredViewAsType(source, R.id.file_search_btn, "field 'fileSearchBtn'", View.class);
    target.upDownLoad = Utils.findRequiredViewAsType(source, R.id.up_down_load, "field 'upDownLoad'", ImageView.class);
    target.fileAddView = Utils.findRequiredViewAsType(source, R.id.file_add_view, "field 'fileAddView'", ImageView.class);
    target.noFolder = Utils.findRequiredViewAsType(source, R.id.no_folder, "field 'noFolder'", RelativeLayout.class);
    target.fileTvToast = Utils.findRequiredViewAsType(source, R.id.file_tv_toast, "field 'fileTvToast'", TextView.class);
    target.fileSearch = Utils.findRequiredViewAsType(source, R.id.file_search, "field 'fileSearch'", RelativeLayout.class);
    // All seventeen lookups are required, so a layout lacking any of these ids fails here rather
    // than later through a null field.
    target.topLine = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'topLine'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkyDriveActivity target = this.target;
    // A second unbind finds target already null and throws, so the caller must drop the binder
    // after one call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skyDriveBack = null;
    target.pullRefresh = null;
    target.mRecyclerView = null;
    target.noFile = null;
    target.fileMoreView = null;
    target.personalManager = null;
    target.companyManager = null;
    target.radioGroup = null;
    target.personalButton = null;
    target.companyButton = null;
    target.fileSearchBtn = null;
    target.upDownLoad = null;
    target.fileAddView = null;
    target.noFolder = null;
    target.fileTvToast = null;
    target.fileSearch = null;
    target.topLine = null;
  }
}
