/*
 * Finds thirteen views of the personal file screen under a caller-supplied root view and assigns
 * them to the fragment's fields, then sets all of them back to null on unbind. With no
 * single-argument constructor, the caller must pass the fragment's inflated layout as the source.
 * Each lookup fails at once if the id is missing or the view has another type, and the string
 * argument names the field in that error. Unbind works once; the second call throws because target
 * is already cleared.
 */
package cn.com.mivarel.rew.tn.skydrivemodule;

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

public class PersonalFragment_ViewBinding implements Unbinder {
  private PersonalFragment target;

  @UiThread
  public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
    this.target = target;

    // Lookups happen in constructor order, so the first missing id stops binding and leaves the
    // later fields unset.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.personal_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.upDownLoad = Utils.findRequiredViewAsType(source, R.id.up_down_load, "field 'upDownLoad'", ImageView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.companyManager = Utils.findRequiredViewAsType(source, R.id.company_manager, "field 'companyManager'", TextView.class);
    target.personalManager = Utils.findRequiredViewAsType(source, R.id.personal_manager, "field 'personalManager'", TextView.class);
    target.fileMoreView = Utils.findRequiredViewAsType(source, R.id.file_more_view, "field 'fileMoreView'", ImageView.class);
    target.fileAddView = Utils.findRequiredViewAsType(source, R.id.file_add_view, "field 'fileAddView'", ImageView.class);
    // topLine is fetched without a type cast, so a view of any class with that id is accepted.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.fileSearch = Utils.findRequiredViewAsType(source, R.id.file_search, "field 'fileSearch'", RelativeLayout.class);
    target.noFolder = Utils.findRequiredViewAsType(source, R.id.no_folder, "field 'noFolder'", RelativeLayout.class);
    target.companyButton = Utils.findRequiredViewAsType(source, R.id.company_button, "field 'companyButton'", RadioButton.class);
    target.personalButton = Utils.findRequiredViewAsType(source, R.id.personal_button, "field 'personalButton'", RadioButton.class);
    // CustomRefreshLayout is checked as an exact type here, so swapping the layout's refresh
    // widget for another class breaks this lookup.
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pull_refresh, "field 'pullRefresh'", CustomRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields makes any repeat call fail at the guard
    // instead of clearing twice.
    this.target = null;

    target.mRecyclerView = null;
    target.upDownLoad = null;
    target.radioGroup = null;
    target.companyManager = null;
    target.personalManager = null;
    target.fileMoreView = null;
    target.fileAddView = null;
    target.topLine = null;
    target.fileSearch = null;
    target.noFolder = null;
    target.companyButton = null;
    target.personalButton = null;
    // This list must match the constructor's field by field; any field left out keeps its view
    // reachable after unbind.
    target.pullRefresh = null;
  }
}
