/*
 * Connects KnowledgeActivity's four view fields to views in its window and routes the back icon's
 * clicks to onViewClicked. Each view is found by id and cast, and the lookup fails with the field
 * name when the view is missing or of the wrong type. unbind sets the fields to null, detaches the
 * click listener, and throws if called a second time.
 */
package cn.com.mivarel.rew.tn.homepagemodile.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

import com.flyco.tablayout.SlidingTabLayout;

public class KnowledgeActivity_ViewBinding implements Unbinder {
  private KnowledgeActivity target;

  private View knowBackView;

  @UiThread
  public KnowledgeActivity_ViewBinding(KnowledgeActivity target) {
    // Binding against the decor view lets the lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeActivity_ViewBinding(final KnowledgeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.know_back, "field 'knowBack' and method 'onViewClicked'");
    target.knowBack = Utils.castView(view, R.id.know_back, "field 'knowBack'", ImageView.class);
    // Kept so that unbind can remove the listener set here.
    knowBackView = view;
    // The debouncing listener drops a click that arrives right after another, so quick repeated
    // taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'iNoData'", RelativeLayout.class);
    target.knowTabLayout = Utils.findRequiredViewAsType(source, R.id.know_tab_layout, "field 'knowTabLayout'", SlidingTabLayout.class);
    target.knowTabPager = Utils.findRequiredViewAsType(source, R.id.know_tab_pager, "field 'knowTabPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.knowBack = null;
    target.iNoData = null;
    target.knowTabLayout = null;
    target.knowTabPager = null;

    // Removing the listener stops the view from holding a reference to the activity through the
    // anonymous class.
    knowBackView.setOnClickListener(null);
    knowBackView = null;
  }
}
