/*
 * Looks up the activity's views under a root view and assigns them to its eight annotated fields.
 * Five of those views get click listeners that forward to onViewClicked: the back icon, the three
 * sex rows and the save button. The three check icons are only assigned. Each clickable view is
 * kept in a field of its own so that unbind can remove its listener. unbind clears the activity's
 * fields and references and throws if it is called a second time.
 */
package cn.com.mivarel.rew.tn.minemodule.userdata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class SelectSexActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a repeat call.
   */
  private SelectSexActivity target;

  /**
   * These five fields hold the clickable views only, since they are the ones whose listeners must
   * be removed later.
   */
  private View selectSexBackView;

  private View sexMaleView;

  private View sexFemaleView;

  private View sexSecretView;

  private View saveSexBtnView;

  @UiThread
  public SelectSexActivity_ViewBinding(SelectSexActivity target) {
    // Delegates with the window's decor view as root, so every id is searched across the whole
    // activity view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSexActivity_ViewBinding(final SelectSexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the string names the field and method so the
    // error message points to the binding.
    view = Utils.findRequiredView(source, R.id.select_sex_back, "field 'selectSexBack' and method 'onViewClicked'");
    target.selectSexBack = Utils.castView(view, R.id.select_sex_back, "field 'selectSexBack'", ImageView.class);
    selectSexBackView = view;
    // Debouncing drops a click that arrives before the previous one is handled, which keeps a
    // double tap on save from posting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Check icons have no click handler, so they are looked up and cast in one step and not stored
    // for unbind.
    target.sexMaleSelect = Utils.findRequiredViewAsType(source, R.id.sex_male_select, "field 'sexMaleSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sex_male, "field 'sexMale' and method 'onViewClicked'");
    target.sexMale = Utils.castView(view, R.id.sex_male, "field 'sexMale'", RelativeLayout.class);
    sexMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sexFemaleSelect = Utils.findRequiredViewAsType(source, R.id.sex_female_select, "field 'sexFemaleSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sex_female, "field 'sexFemale' and method 'onViewClicked'");
    target.sexFemale = Utils.castView(view, R.id.sex_female, "field 'sexFemale'", RelativeLayout.class);
    sexFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sexSecretSelect = Utils.findRequiredViewAsType(source, R.id.sex_secret_select, "field 'sexSecretSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sex_secret, "field 'sexSecret' and method 'onViewClicked'");
    target.sexSecret = Utils.castView(view, R.id.sex_secret, "field 'sexSecret'", RelativeLayout.class);
    sexSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Save is bound last; its taps reach the same onViewClicked, which tells the views apart by
    // id.
    view = Utils.findRequiredView(source, R.id.save_sex_btn, "field 'saveSexBtn' and method 'onViewClicked'");
    target.saveSexBtn = Utils.castView(view, R.id.save_sex_btn, "field 'saveSexBtn'", TextView.class);
    saveSexBtnView = view;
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
    SelectSexActivity target = this.target;
    // Calling unbind again after it has run throws here, because target was already set to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the activity's fields lets their views be freed even if the activity object lives
    // on.
    target.selectSexBack = null;
    target.sexMaleSelect = null;
    target.sexMale = null;
    target.sexFemaleSelect = null;
    target.sexFemale = null;
    target.sexSecretSelect = null;
    target.sexSecret = null;
    target.saveSexBtn = null;

    // Removing listeners drops the handlers that hold target, then the view references themselves
    // are cleared.
    selectSexBackView.setOnClickListener(null);
    selectSexBackView = null;
    sexMaleView.setOnClickListener(null);
    sexMaleView = null;
    sexFemaleView.setOnClickListener(null);
    sexFemaleView = null;
    sexSecretView.setOnClickListener(null);
    sexSecretView = null;
    saveSexBtnView.setOnClickListener(null);
    saveSexBtnView = null;
  }
}
