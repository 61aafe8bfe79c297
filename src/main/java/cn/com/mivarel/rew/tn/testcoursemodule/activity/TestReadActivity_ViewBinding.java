/*
 * ButterKnife binding for TestReadActivity: the constructor finds each view by id in the given
 * root and stores it in the matching activity field. unbind then nulls those fields and may run
 * only once.
 */
package cn.com.mivarel.rew.tn.testcoursemodule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.widget.view.ReaderViewPager;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class TestReadActivity_ViewBinding implements Unbinder {
  private TestReadActivity target;

  @UiThread
  public TestReadActivity_ViewBinding(TestReadActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestReadActivity_ViewBinding(TestReadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name goes into that error.
    target.examBack = Utils.findRequiredViewAsType(source, R.id.exam_back, "field 'examBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.handOver = Utils.findRequiredViewAsType(source, R.id.hand_over, "field 'handOver'", TextView.class);
    target.readerViewPager = Utils.findRequiredViewAsType(source, R.id.readerViewPager, "field 'readerViewPager'", ReaderViewPager.class);
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.shadowView, "field 'shadowView'", ImageView.class);
    target.btLoadAnwer = Utils.findRequiredViewAsType(source, R.id.bt_load_anwer, "field 'btLoadAnwer'", ImageView.class);
    target.btPre = Utils.findRequiredViewAsType(source, R.id.bt_pre, "field 'btPre'", Button.class);
    target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", Button.class);
    target.selectBtnLayout = Utils.findRequiredViewAsType(source, R.id.select_btn_layout, "field 'selectBtnLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", LinearLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mLayout'", SlidingUpPanelLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestReadActivity target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches any later call.
    this.target = null;

    target.examBack = null;
    target.tvTitle = null;
    target.handOver = null;
    target.readerViewPager = null;
    target.shadowView = null;
    target.btLoadAnwer = null;
    target.btPre = null;
    target.btNext = null;
    target.selectBtnLayout = null;
    target.recyclerView = null;
    target.dragView = null;
    target.mLayout = null;
  }
}
