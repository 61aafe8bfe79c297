/*
 * Binds MineNewsActivity's back button, tab strip and pager to its fields and routes back-button
 * clicks to onViewClicked; unbind sets them to null and detaches the listener, and it may run only
 * once.
 */
package cn.com.mivarel.rew.tn.minemodule.minenews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class MineNewsActivity_ViewBinding implements Unbinder {
  private MineNewsActivity target;

  private View newsBackView;

  @UiThread
  public MineNewsActivity_ViewBinding(MineNewsActivity target) {
    // An activity binds against its window's decor view, which contains the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineNewsActivity_ViewBinding(final MineNewsActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click target, so it is looked up once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.news_back, "field 'newsBack' and method 'onViewClicked'");
    target.newsBack = Utils.castView(view, R.id.news_back, "field 'newsBack'", ImageView.class);
    newsBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newsTab = Utils.findRequiredViewAsType(source, R.id.news_tab, "field 'newsTab'", TabLayout.class);
    target.newsPager = Utils.findRequiredViewAsType(source, R.id.news_pager, "field 'newsPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineNewsActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.newsBack = null;
    target.newsTab = null;
    target.newsPager = null;

    newsBackView.setOnClickListener(null);
    newsBackView = null;
  }
}
