/*
 * Binds the community detail screen's views to the fields of a CommunityDetailActivity and later
 * releases them. The constructor looks up each required view under a root view, stores it in the
 * activity and attaches one shared click listener to five of them. It also keeps those five views
 * in its own fields, so that unbind can detach their listeners. unbind must be called at most
 * once: it clears the activity's fields, then the listeners, and a second call throws.
 */
package cn.com.mivarel.rew.tn.homepagemodile.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.widget.MonitorScrollView;

public class CommunityDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private CommunityDetailActivity target;

  /**
   * The five view fields below hold only the views that got the click listener, so unbind can
   * remove the listener from exactly those views.
   */
  private View view2131230963;

  private View view2131230943;

  private View view2131230936;

  private View view2131231173;

  private View view2131230942;

  @UiThread
  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target) {
    // With no root given, the lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityDetailActivity_ViewBinding(final CommunityDetailActivity target, View source) {
    this.target = target;

    View view;
    // One debouncing listener serves all five clickable views and passes the tapped view to
    // onViewClicked, so the activity tells them apart by that view.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Each lookup fails with an exception naming the quoted field and method if the layout lacks
    // the view, so a renamed or removed id shows up when the screen is bound.
    view = Utils.findRequiredView(source, R.id.community_image_back, "field 'communityImageBack' and method 'onViewClicked'");
    target.communityImageBack = Utils.castView(view, R.id.community_image_back, "field 'communityImageBack'", ImageView.class);
    view2131230963 = view;
    view.setOnClickListener(click);
    target.communityViewItem = Utils.findRequiredView(source, R.id.community_view_item, "field 'communityViewItem'");
    target.toolBarCommunity = Utils.findRequiredViewAsType(source, R.id.tool_bar_community, "field 'toolBarCommunity'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.communityScrollView = Utils.findRequiredViewAsType(source, R.id.community_Scroll_view, "field 'communityScrollView'", MonitorScrollView.class);
    view = Utils.findRequiredView(source, R.id.comment_count, "field 'commentCount' and method 'onViewClicked'");
    target.commentCount = Utils.castView(view, R.id.comment_count, "field 'commentCount'", TextView.class);
    view2131230943 = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.collect_count, "field 'collectCount' and method 'onViewClicked'");
    target.collectCount = Utils.castView(view, R.id.collect_count, "field 'collectCount'", TextView.class);
    view2131230936 = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.follow_count, "field 'followCount' and method 'onViewClicked'");
    target.followCount = Utils.castView(view, R.id.follow_count, "field 'followCount'", TextView.class);
    view2131231173 = view;
    view.setOnClickListener(click);
    target.buttomLayout = Utils.findRequiredViewAsType(source, R.id.buttom_layout, "field 'buttomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.comment_click, "field 'commentClick' and method 'onViewClicked'");
    target.commentClick = Utils.castView(view, R.id.comment_click, "field 'commentClick'", TextView.class);
    view2131230942 = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityDetailActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of detaching listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.communityImageBack = null;
    target.communityViewItem = null;
    target.toolBarCommunity = null;
    target.webView = null;
    target.communityScrollView = null;
    target.commentCount = null;
    target.collectCount = null;
    target.followCount = null;
    target.buttomLayout = null;
    target.commentClick = null;

    // Detaching the listeners keeps the retained views from calling back into an activity whose
    // fields are already null.
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
    view2131230936.setOnClickListener(null);
    view2131230936 = null;
    view2131231173.setOnClickListener(null);
    view2131231173 = null;
    view2131230942.setOnClickListener(null);
    view2131230942 = null;
  }
}
