/*
 * Connects MyTaskActivity's annotated fields and its back-button handler to the views of a layout,
 * and undoes that on unbind. The constructor looks up each view by id in the given root and stores
 * it in the matching field. It also registers a click listener on the back button that calls the
 * activity's onClick. unbind clears the fields and the listener and may run only once.
 */
package cn.com.mivarel.rew.tn.studymodule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.widget.CustomRefreshLayout;

public class MyTaskActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; null once unbound.
   */
  private MyTaskActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View myTaskBackView;

  @UiThread
  public MyTaskActivity_ViewBinding(MyTaskActivity target) {
    // With no root given, lookups search the window's decor view, which holds the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTaskActivity_ViewBinding(final MyTaskActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted string
    // names the field in that error message.
    target.todayTitle = Utils.findRequiredViewAsType(source, R.id.today_title, "field 'todayTitle'", TextView.class);
    target.todayRecycler = Utils.findRequiredViewAsType(source, R.id.today_recycler, "field 'todayRecycler'", RecyclerView.class);
    target.futureTitle = Utils.findRequiredViewAsType(source, R.id.future_title, "field 'futureTitle'", TextView.class);
    target.futureRecycler = Utils.findRequiredViewAsType(source, R.id.future_recycler, "field 'futureRecycler'", RecyclerView.class);
    target.taskRefresh = Utils.findRequiredViewAsType(source, R.id.task_refresh, "field 'taskRefresh'", CustomRefreshLayout.class);
    target.loadMoreBtn = Utils.findRequiredViewAsType(source, R.id.load_more_btn, "field 'loadMoreBtn'", TextView.class);
    target.todayTitleLayout = Utils.findRequiredViewAsType(source, R.id.today_title_layout, "field 'todayTitleLayout'", LinearLayout.class);
    target.futureTitleLayout = Utils.findRequiredViewAsType(source, R.id.future_title_layout, "field 'futureTitleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.my_task_back, "method 'onClick'");
    myTaskBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTaskActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.todayTitle = null;
    target.todayRecycler = null;
    target.futureTitle = null;
    target.futureRecycler = null;
    target.taskRefresh = null;
    target.loadMoreBtn = null;
    target.todayTitleLayout = null;
    target.futureTitleLayout = null;

    myTaskBackView.setOnClickListener(null);
    myTaskBackView = null;
  }
}
