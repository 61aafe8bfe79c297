/*
 * Wires the views of a LiveFragment's layout into the fragment's fields and removes them again on
 * unbind. The constructor looks up each view by id in the given root view, and fails if a view is
 * missing or has the wrong type. It also gives the study information view a debounced click
 * listener that forwards to the fragment's onViewClicked. unbind may run only once: it nulls every
 * bound field and detaches that listener.
 */
package cn.com.mivarel.rew.tn.livebroadcastmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.widget.CustomRefreshLayout;

import com.youth.banner.Banner;

public class LiveFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses its null state to reject a second call.
   */
  private LiveFragment target;

  /**
   * Holds the clickable view so unbind can still reach it to remove the listener after the
   * fragment's fields are nulled.
   */
  private View view7f0902d3;

  @UiThread
  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    View view;
    target.liveList = Utils.findRequiredViewAsType(source, R.id.live_list, "field 'liveList'", RecyclerView.class);
    target.allList = Utils.findRequiredViewAsType(source, R.id.all_list, "field 'allList'", RecyclerView.class);
    // Looked up untyped first because the same view is needed both for the ImageView cast and as
    // the listener's host.
    view = Utils.findRequiredView(source, R.id.study_information_view, "field 'studyInformationView' and method 'onViewClicked'");
    target.studyInformationView = Utils.castView(view, R.id.study_information_view, "field 'studyInformationView'", ImageView.class);
    view7f0902d3 = view;
    // The debouncing listener filters rapid repeat clicks before doClick runs, so onViewClicked is
    // not triggered twice by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View, so no type check is made for this id.
    target.searchBtn = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn'");
    target.tvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tvToast'", TextView.class);
    target.studyToolbar = Utils.findRequiredViewAsType(source, R.id.study_toolbar, "field 'studyToolbar'", RelativeLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", Banner.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.pullStudyRefresh = Utils.findRequiredViewAsType(source, R.id.pull_study_refresh, "field 'pullStudyRefresh'", CustomRefreshLayout.class);
    target.dataBlockLayout = Utils.findRequiredViewAsType(source, R.id.data_block, "field 'dataBlockLayout'", LinearLayout.class);
    target.todayLiveBlockLayout = Utils.findRequiredViewAsType(source, R.id.today_live_block, "field 'todayLiveBlockLayout'", RelativeLayout.class);
    target.otherLiveBlockLayout = Utils.findRequiredViewAsType(source, R.id.other_live_block, "field 'otherLiveBlockLayout'", RelativeLayout.class);
    target.blockSpan = Utils.findRequiredViewAsType(source, R.id.blockSpan, "field 'blockSpan'", RelativeLayout.class);
    target.noLiveDataLayout = Utils.findRequiredViewAsType(source, R.id.no_live_data, "field 'noLiveDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    // A repeated unbind fails fast here instead of touching already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveList = null;
    target.allList = null;
    target.studyInformationView = null;
    target.searchBtn = null;
    target.tvToast = null;
    target.studyToolbar = null;
    target.bannerView = null;
    target.scrollView = null;
    target.pullStudyRefresh = null;
    target.dataBlockLayout = null;
    target.todayLiveBlockLayout = null;
    target.otherLiveBlockLayout = null;
    target.blockSpan = null;
    target.noLiveDataLayout = null;

    // Removing the listener drops the anonymous class's captured reference to the fragment, so the
    // view no longer keeps it reachable.
    view7f0902d3.setOnClickListener(null);
    view7f0902d3 = null;
  }
}
