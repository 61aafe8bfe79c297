/*
 * Finds the activity's annotated views under a root view, assigns them to its fields, and routes
 * taps on the back icon and save button to onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. The two clickable views are kept so unbind can detach their
 * listeners; unbind also clears the activity's fields and may run only once.
 */
package cn.com.mivarel.rew.tn.minemodule.userdata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class RenameUserActivity_ViewBinding implements Unbinder {
  private RenameUserActivity target;

  private View nickNameBackView;

  private View saveNameBtnView;

  @UiThread
  public RenameUserActivity_ViewBinding(RenameUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenameUserActivity_ViewBinding(final RenameUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the string names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.nick_name_back, "field 'nickNameBack' and method 'onViewClicked'");
    target.nickNameBack = Utils.castView(view, R.id.nick_name_back, "field 'nickNameBack'", ImageView.class);
    nickNameBackView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap on save cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_name_btn, "field 'saveNameBtn' and method 'onViewClicked'");
    target.saveNameBtn = Utils.castView(view, R.id.save_name_btn, "field 'saveNameBtn'", TextView.class);
    saveNameBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit box has no click handler, so it is only looked up and cast, not kept.
    target.renameEdit = Utils.findRequiredViewAsType(source, R.id.rename_edit, "field 'renameEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenameUserActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first is what makes a second unbind call hit the exception above.
    this.target = null;

    target.nickNameBack = null;
    target.saveNameBtn = null;
    target.renameEdit = null;

    // Detaching listeners stops the views from keeping the activity reachable through the
    // anonymous click handlers.
    nickNameBackView.setOnClickListener(null);
    nickNameBackView = null;
    saveNameBtnView.setOnClickListener(null);
    saveNameBtnView = null;
  }
}
