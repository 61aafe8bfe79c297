/*
 * Displays a learning-statistics web page inside a WebView with a back button. onCreate binds
 * views and styles the status bar. initData then builds the address through AppendUrl.tokenUrl,
 * loads it, configures the WebView settings and wires the back icon to finish the activity.
 */
package cn.com.mivarel.rew.tn.studymodule.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.widget.AppendUrl;

import com.gyf.barlibrary.ImmersionBar;
import com.jaeger.library.StatusBarUtil;

public class LearnProgressActivity extends Activity {
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.learn_back_btn)
    ImageView learnBackBtn;

    private String learnStatic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_progress);
        ButterKnife.bind(this);
        //规定状态栏颜色
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
        ImmersionBar.with(this).statusBarColor(R.color.statusBarColor).init();
        StatusBarUtil.setDarkMode(this);
        initData();
    }

    private void initData(){
        learnStatic = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080//rest/au/newRetail/training/learnProgress/learnStatistics");
        webView.loadUrl(learnStatic);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        // DOM storage lets the page's scripts use localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network rather than reuse a cached copy of
        // the statistics page.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //打开Web访问储存文件权限
        webSettings.setAllowFileAccess(true);
        //扩大比例缩放
        webSettings.setUseWideViewPort(true);
        //支持多窗口
        webSettings.setSupportMultipleWindows(true);
        //允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        //滚动条
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        // Setting any WebViewClient, even an empty one, keeps navigations within this WebView
        // instead of handing links to an external browser.
        webView.setWebViewClient(new WebViewClient() {

        });
        learnBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the ImmersionBar init calls in onCreate.
        ImmersionBar.with(this).destroy();
    }
}
