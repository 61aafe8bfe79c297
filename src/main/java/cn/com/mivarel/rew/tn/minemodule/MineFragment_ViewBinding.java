/*
 * Connects MineFragment's layout to its fields and click handler. The constructor looks up five
 * views by id into the fragment's fields, and gives eight clickable rows a debouncing listener
 * that forwards to onViewClicked. References to those rows are kept so unbind can detach the
 * listeners and drop every reference. Construction must come first and unbind may run only once;
 * the target field serves as the bound-or-cleared flag.
 */
package cn.com.mivarel.rew.tn.minemodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.widget.ImageViewRound;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and treats an existing null as already cleared.
   */
  private MineFragment target;
  /**
   * Each clickable row is kept only so unbind can remove its listener; none of them is assigned to
   * a fragment field.
   */
  private View mineNickNameLayoutView;
  private View mineSexLayoutView;
  private View mineCourseView;
  private View mineCollectionView;
  private View mineNewsView;
  private View mineContactsView;
  private View mineFeedbackView;
  private View mineLogoutView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mineHead = Utils.findRequiredViewAsType(source, R.id.mine_head, "field 'mineHead'", ImageViewRound.class);
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.mineCompany = Utils.findRequiredViewAsType(source, R.id.mine_company, "field 'mineCompany'", TextView.class);
    target.mineSex = Utils.findRequiredViewAsType(source, R.id.mine_sex, "field 'mineSex'", TextView.class);
    target.mineNewsDot = Utils.findRequiredViewAsType(source, R.id.mine_news_dot, "field 'mineNewsDot'", View.class);
    // The single local view is reused for each row: the row is found, stored in its field, then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.mine_nick_name_layout, "method 'onViewClicked'");
    mineNickNameLayoutView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // pending before calling doClick, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row routes to the same method, and MineFragment tells the rows apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_sex_layout, "method 'onViewClicked'");
    mineSexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_course, "method 'onViewClicked'");
    mineCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_collection, "method 'onViewClicked'");
    mineCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_news, "method 'onViewClicked'");
    mineNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_contacts, "method 'onViewClicked'");
    mineContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_feedback, "method 'onViewClicked'");
    mineFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_logout, "method 'onViewClicked'");
    mineLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference the row fields that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call.
    this.target = null;

    target.mineHead = null;
    target.mineName = null;
    target.mineCompany = null;
    target.mineSex = null;
    target.mineNewsDot = null;

    // Removing each listener drops the anonymous listener that holds the fragment, so the view no
    // longer refers to the fragment afterwards.
    mineNickNameLayoutView.setOnClickListener(null);
    mineNickNameLayoutView = null;
    mineSexLayoutView.setOnClickListener(null);
    mineSexLayoutView = null;
    mineCourseView.setOnClickListener(null);
    mineCourseView = null;
    mineCollectionView.setOnClickListener(null);
    mineCollectionView = null;
    mineNewsView.setOnClickListener(null);
    mineNewsView = null;
    mineContactsView.setOnClickListener(null);
    mineContactsView = null;
    mineFeedbackView.setOnClickListener(null);
    mineFeedbackView = null;
    mineLogoutView.setOnClickListener(null);
    mineLogoutView = null;
  }
}
