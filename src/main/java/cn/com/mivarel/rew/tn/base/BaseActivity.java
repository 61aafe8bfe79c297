/*
 * Activity base that turns off swipe-back, by returning false from the parent's hook, and adds a
 * short toast helper.
 */
package cn.com.mivarel.rew.tn.base;

import android.widget.Toast;

/**
 * 基类：网络状态监听等沿用SwipeBaseActivity，不支持滑动返回
 */

public class BaseActivity extends SwipeBaseActivity {

    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
