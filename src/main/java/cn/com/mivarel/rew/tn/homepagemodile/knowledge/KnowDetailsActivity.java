/*
 * Shows a detail page in a WebView, loading the URL passed in the launching Intent's "URL" extra
 * inside a scroll view under a transparent toolbar. As the page scrolls, onScrollChanged fades the
 * toolbar and a companion view from transparent to opaque over the first 200 pixels. A touch
 * listener on the scroll view polls the scroll position after the finger lifts, until scrolling
 * settles. Page JavaScript can call the object registered as testEvent to show toasts, and the
 * back image closes the screen.
 */
package cn.com.mivarel.rew.tn.homepagemodile.knowledge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ScrollView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;
import cn.com.mivarel.rew.tn.widget.MonitorScrollView;

import com.gyf.barlibrary.ImmersionBar;

public class KnowDetailsActivity extends BaseActivity implements MonitorScrollView.OnScrollChangedListener {
    private WebView webView;
    private Toolbar toolBar;
    private MonitorScrollView scrollView;
    private View mView;
    /**
     * Last scroll offset seen by the polling handler. Each message compares against it to detect
     * that scrolling has stopped.
     */
    private int lastY = 0;
    /**
     * Tag for the polling messages, so the handler ignores any other message.
     */
    private int touchEventId = -9983761;
    private int chageBack = 100;
    private Boolean isScoll;
    private ImageView imageView;
    /**
     * Methods marked JavascriptInterface can be called from page script as testEvent.test() and
     * testEvent.show(text). WebView runs them on its own background thread, not on the UI thread.
     */
    class ToastInterface{
        @JavascriptInterface
        public void test() {
            showToast("testEvent");
        }
        @JavascriptInterface
        public void show(String toast) {
            showToast(toast);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_know);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true,0.2f)
                .init();
        // Must be found before initView, which attaches the click handler to it. initView in turn
        // sets scrollView, which initScroll needs, so these calls must keep this order.
        imageView=findViewById(R.id.image_back);
        initView();
        initToolBar();
        initScroll();
    }
    private void initToolBar(){
        toolBar =  findViewById(R.id.tool_bar_details);
        setSupportActionBar(toolBar);
        mView=findViewById(R.id.view_item);
        setSupportActionBar(toolBar);
        // The view and the toolbar both start fully transparent, so the page shows through until
        // the user scrolls.
        mView.getBackground().setAlpha(0);
        toolBar.getBackground().setAlpha(0);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(false);
        }
    }
    private void initScroll(){
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            // 松手后轮询滚动位置，直到滚动停止
            Handler handler=new Handler(){
                @Override
                public void handleMessage(Message message){
                    super.handleMessage(message);
                    View obj=(View)message.obj;
                    if(message.what==touchEventId){
                        if(lastY==obj.getScrollY()){
                            Log.e("scrollView","ontouch当前位置"+lastY);
                        }else {
                            // While the offset is still changing, the handler checks again 1 ms
                            // later so that a fling is followed to its end. The loop stops at the
                            // first unchanged reading.
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId,obj),1);
                            lastY=obj.getScrollY();
                        }
                    }
                }
            };
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                isScoll=false;
                int action=motionEvent.getAction();
                float rawY =motionEvent.getRawY();

                if(action == MotionEvent.ACTION_UP){
                    // The first check runs 5 ms after the finger lifts. The touched view travels
                    // in the message so the handler can read its scroll offset.
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, view), 5);
                }
                // Returning false leaves the touch to the scroll view, so it still scrolls
                // normally.
                return false;
            }
        });
    }
    private void initView(){
        webView = findViewById(R.id.web_view);
        scrollView =findViewById(R.id.Scroll_view);
        scrollView.setOnScrollChangedListener(this);
        String detailsUrl = getIntent().getStringExtra("URL");
        webView.loadUrl(detailsUrl);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);  //打开js支持
        // Registered under the name testEvent. JavaScript, switched on just above, must stay
        // enabled for pages to reach it.
        webView.addJavascriptInterface(new ToastInterface(), "testEvent");
        //声明WebViewClient子类
        webView.setWebViewClient(new WebViewClient() {

        });

          // Closing the activity is the only way back from this screen, since the action bar's up
          // button is turned off.
          imageView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  KnowDetailsActivity.this.finish();
              }
          });
    }
    @Override
    public void onScrollChanged(ScrollView scrollview, int x, int y, int oldx, int oldy) {
        // Example: y = 100 gives a scale of 0.5 and an alpha of 127. Math.max keeps a negative y,
        // which would give a negative alpha, at 0. Any y of 200 or more gives full opacity, 255.
        if(y<200){
            float scale = (float) y / 200;
            float alpha = (255 * scale);
            int i = Float.valueOf(alpha).intValue();
            toolBar.getBackground().setAlpha(Math.max(i, 0));
            mView.getBackground().setAlpha(Math.max(i, 0));


        }else {
            toolBar.getBackground().setAlpha(255);
            mView.getBackground().setAlpha(255);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state that onCreate set up for this activity.
        ImmersionBar.with(this).destroy();
    }
}
