/*
 * Wires a HomePageFragment to the views inside a given root view, and later takes that wiring
 * apart. The constructor looks up each required view by id and stores ten of them in the
 * fragment's fields. It also attaches debounced click listeners to seven views, and all seven
 * forward to the fragment's single onClick. Each view that carries a listener is also kept in this
 * object's own fields so that unbind can detach it later. unbind may run only once per instance:
 * it clears the fragment's view fields, removes every listener and drops the kept views.
 */
package cn.com.mivarel.rew.tn.homepagemodile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.widget.CustomRefreshLayout;

import com.alley.flipper.AlleyFlipperView;
import com.youth.banner.Banner;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private HomePageFragment target;

  /**
   * These seven fields keep the click-handling views until unbind. The information and search
   * views are also exposed through fragment fields; the other five are held only here.
   */
  private View informationClickView;

  private View searchBtnClickView;

  private View courseCenterClickView;

  private View knowledgeClickView;

  private View interLocutionClickView;

  private View skyDriveClickView;

  private View studyCourseMoreClickView;

  //@UiThread 这个注解是为了说明下面的方法是在主线程运行
  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType raises an error that names the quoted field when the id is missing or
    // the view has another type. The layout passed as source must therefore contain every id
    // looked up in this constructor.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", Banner.class);
    //带点击监听的控件单独保存，解绑时用来移除监听
    View informationClickView = Utils.findRequiredView(source, R.id.information_view, "field 'informationView' and method 'onClick'");
    // The view is looked up once and then cast, so the fragment field and the click source are the
    // same instance.
    target.informationView = Utils.castView(informationClickView, R.id.information_view, "field 'informationView'", ImageView.class);
    this.informationClickView = informationClickView;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. doClick passes the
    // clicked view on to the fragment, which must tell the seven sources apart by their ids.
    informationClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    View searchBtn = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onClick'");
    // searchBtn is declared as a plain View in the fragment, so no cast is needed here.
    target.searchBtn = searchBtn;
    searchBtnClickView = searchBtn;
    searchBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.newestRecyclerView = Utils.findRequiredViewAsType(source, R.id.newest_recycler_view, "field 'newestRecyclerView'", RecyclerView.class);
    target.alleyFlipper = Utils.findRequiredViewAsType(source, R.id.alley_flipper, "field 'alleyFlipper'", AlleyFlipperView.class);
    target.pullStudyRefresh = Utils.findRequiredViewAsType(source, R.id.pull_study_refresh, "field 'pullStudyRefresh'", CustomRefreshLayout.class);
    target.recommendRecycler = Utils.findRequiredViewAsType(source, R.id.recommend_recycler, "field 'recommendRecycler'", RecyclerView.class);
    target.quickEntity = Utils.findRequiredViewAsType(source, R.id.quick_entity, "field 'quickEntity'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);

    // The next five views only need a click handler, so no fragment field receives them; their
    // description strings mention only the method.
    View courseCenterClickView = Utils.findRequiredView(source, R.id.course_center, "method 'onClick'");
    this.courseCenterClickView = courseCenterClickView;
    courseCenterClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    View knowledgeClickView = Utils.findRequiredView(source, R.id.knowledge, "method 'onClick'");
    this.knowledgeClickView = knowledgeClickView;
    knowledgeClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    View interLocutionClickView = Utils.findRequiredView(source, R.id.inter_locution, "method 'onClick'");
    this.interLocutionClickView = interLocutionClickView;
    interLocutionClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    View skyDriveClickView = Utils.findRequiredView(source, R.id.sky_drive, "method 'onClick'");
    this.skyDriveClickView = skyDriveClickView;
    skyDriveClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    View studyCourseMoreClickView = Utils.findRequiredView(source, R.id.study_course_more, "method 'onClick'");
    this.studyCourseMoreClickView = studyCourseMoreClickView;
    studyCourseMoreClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    // Reading and clearing target first makes a second call fail at once, instead of touching
    // views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view hierarchy be collected even while the
    // fragment object itself lives on.
    target.bannerView = null;
    target.informationView = null;
    target.searchBtn = null;
    target.newestRecyclerView = null;
    target.alleyFlipper = null;
    target.pullStudyRefresh = null;
    target.recommendRecycler = null;
    target.quickEntity = null;
    target.progressBar = null;
    target.progressLayout = null;

    // Each anonymous listener holds the fragment, so it is removed from its view before the
    // reference to that view is dropped.
    informationClickView.setOnClickListener(null);
    informationClickView = null;
    searchBtnClickView.setOnClickListener(null);
    searchBtnClickView = null;
    courseCenterClickView.setOnClickListener(null);
    courseCenterClickView = null;
    knowledgeClickView.setOnClickListener(null);
    knowledgeClickView = null;
    interLocutionClickView.setOnClickListener(null);
    interLocutionClickView = null;
    skyDriveClickView.setOnClickListener(null);
    skyDriveClickView = null;
    studyCourseMoreClickView.setOnClickListener(null);
    studyCourseMoreClickView = null;
  }
}
