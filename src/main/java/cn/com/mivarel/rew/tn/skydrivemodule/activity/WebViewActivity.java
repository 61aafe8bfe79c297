/*
 * Shows a web page in a WebView under a title bar, both taken from the launching intent's extras.
 * onCreate styles the status bar, inflates the layout and binds the views, then calls initData.
 * initData reads the "url" and "title" extras, loads the page, enables JavaScript and registers
 * ToastInterface so page script can raise toasts. The back button finishes the activity, and
 * onDestroy releases the status bar styling set up in onCreate.
 */
package cn.com.mivarel.rew.tn.skydrivemodule.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.SwipeBaseActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;

public class WebViewActivity extends SwipeBaseActivity {


    @BindView(R.id.title_tv)
    TextView iTitle;
    @BindView(R.id.section_back_btn)
    ImageView sectionBackBtn;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.add_section_item)
    ImageView addSectionItem;


    private String addCourseUrl;

    private String sectionUrl;
    private Long courseId;
    private String chapterName;
    private HashMap<String, String> fieldMap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        ImmersionBar.with(this)
                .statusBarColor(R.color.statusBarColor)
                .init();
        StatusBarUtil.setDarkMode(this);


        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it; initData comes after binding because it uses those views.
        setContentView(R.layout.activity_course_section);
        ButterKnife.bind(this);

        addSectionItem.setVisibility(View.GONE);

        initData();
    }


    private void initData() {


        // The intent must carry extras: a null bundle makes the getString calls below throw.
        Bundle bundle = getIntent().getExtras();
        sectionUrl = bundle.getString("url");
        String title = bundle.getString("title", "课程详情");
        iTitle.setText(title);

        Log.d("sectionUrl", "sectionUrl  " + sectionUrl);

        webView.loadUrl(sectionUrl);
        webView.getSettings().setJavaScriptEnabled(true);//设置支持js
        // Page script reaches the methods of ToastInterface through the global object named
        // testEvent, for example testEvent.show("saved").
        webView.addJavascriptInterface(new
                ToastInterface(), "testEvent");//注意这里应跟js
        // A plain WebViewClient keeps links tapped in the page loading inside this WebView rather
        // than in an external browser.
        webView.setWebViewClient(new WebViewClient() {
        });


        sectionBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    class ToastInterface {
        @JavascriptInterface
        public void test() {
            Toast.makeText(WebViewActivity.this, "testEvent", Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void show(String str) {
            Toast.makeText(WebViewActivity.this, str, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
}
