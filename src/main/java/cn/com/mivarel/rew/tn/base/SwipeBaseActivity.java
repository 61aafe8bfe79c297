/*
 * Base activity giving subclasses swipe-to-go-back and optional network-state callbacks. On
 * creation it wraps the window content in a SlidingPaneLayout whose left pane is an empty view, so
 * swiping right opens that pane and finishes the activity. Subclasses turn swiping off through
 * isSupportSwipeBack and turn network events on through needRegisterNetworkChangeObserver.
 */
package cn.com.mivarel.rew.tn.base;

import android.os.Bundle;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.widget.AndroidWorkaround;
import cn.com.mivarel.rew.tn.widget.networkutils.NetStateChangeObserver;
import cn.com.mivarel.rew.tn.widget.networkutils.NetStateChangeReceiver;
import cn.com.mivarel.rew.tn.widget.networkutils.NetworkType;

import java.lang.reflect.Field;

/**
 * 基类
 */

public class SwipeBaseActivity extends AppCompatActivity implements SlidingPaneLayout.PanelSlideListener, NetStateChangeObserver {

    public static final String TAG = BaseActivity.class.getCanonicalName();

    private int value = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initSwipeBackFinish();//滑动返回，要在super.onCreate之前调用
        super.onCreate(savedInstanceState);

        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
    }


    /**
     * 设置滑动返回
     */
    private void initSwipeBackFinish() {
        if (!this.isSupportSwipeBack()) {
            return;
        }

        SlidingPaneLayout slidingPaneLayout = new SlidingPaneLayout(this);

        try {
            //扩大滑动返回的区域
            Field overhangField = SlidingPaneLayout.class.getDeclaredField("mOverhangSize");
            overhangField.setAccessible(true);
            // If the reflective write fails, the exception is only printed and the default
            // overhang stays.
            overhangField.set(slidingPaneLayout, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        slidingPaneLayout.setPanelSlideListener(this);
        // A transparent fade colour keeps the screen below from being dimmed while the activity
        // slides away.
        slidingPaneLayout.setSliderFadeColor(getResources().getColor(android.R.color.transparent));

        View leftView = new View(this);
        leftView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // As the first child, the blank view is the pane that is revealed.
        slidingPaneLayout.addView(leftView, 0);

        ViewGroup decorView = (ViewGroup) this.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decorView.getChildAt(0);
        // The white background keeps the transparent pane from showing through the content.
        decorChild.setBackgroundColor(this.getResources().getColor(android.R.color.white));
        decorView.removeView(decorChild);
        decorView.addView(slidingPaneLayout);
        // At index 1 the original content becomes the sliding pane over the blank view.
        slidingPaneLayout.addView(decorChild, 1);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelOpened(View panel) {
        // The pane opens only when the content has been swiped fully aside; the activity then
        // leaves with no enter animation and a slide to the right.
        this.finish();
        this.overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onPanelClosed(View panel) {
    }

    protected boolean isSupportSwipeBack() {
        return true;
    }

    protected boolean needRegisterNetworkChangeObserver() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration and unregistration both depend on this flag, so it must stay constant for
        // them to stay paired.
        if (this.needRegisterNetworkChangeObserver()) {
            NetStateChangeReceiver.registerObserver(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.needRegisterNetworkChangeObserver()) {
            NetStateChangeReceiver.unregisterObserver(this);
        }
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
    }

    @Override
    public void onNetDisconnected() {
    }
}
