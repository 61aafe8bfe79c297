/*
 * Shows a confirmation layout with dark status-bar text; its only button closes the screen.
 */
package cn.com.mivarel.rew.tn.splashmodule;

import android.os.Bundle;
import android.view.View;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;

import com.gyf.barlibrary.ImmersionBar;

/**
 * 公司信息提交成功界面；
 */

public class SuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        // Dark status-bar text. 0.2f is the status-bar alpha ImmersionBar applies on devices that
        // cannot darken the text, and fitsSystemWindows keeps content clear of the bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
        findViewById(R.id.feedback_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state kept for this activity.
        ImmersionBar.with(this).destroy();
    }
}
