/*
 * Shows one community post and lets the user comment on it, reply to comments, follow it and
 * collect it. onCreate's order matters: initData reads the "URL" and "ID" extras, builds the token
 * URLs and loads the post page into the WebView. initInternet then uses those extras to fetch the
 * post data, which fills the counts and icons and builds the follow and collect action URLs.
 * Follow and collect clicks call one of two endpoints, chosen by the current state, and then fetch
 * the post again. Comments and replies share one bottom popup; commentType and replayId are set
 * before it is shown and read by its send button.
 */
package cn.com.mivarel.rew.tn.homepagemodile.community.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;
import cn.com.mivarel.rew.tn.bean.communitybean.CommunityPostEO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.homepagemodile.community.adapter.CommunityAdapter;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.MonitorScrollView;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;

import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;

/**
 * Implements the scroll listener so that onScrollChanged can fade in the toolbar; initData
 * registers it on communityScrollView.
 */
public class CommunityDetailActivity extends BaseActivity implements MonitorScrollView.OnScrollChangedListener {

    @BindView(R.id.community_image_back)
    ImageView communityImageBack;
    @BindView(R.id.community_view_item)
    View communityViewItem;
    @BindView(R.id.tool_bar_community)
    Toolbar toolBarCommunity;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.community_Scroll_view)
    MonitorScrollView communityScrollView;
    @BindView(R.id.comment_count)
    TextView commentCount;
    @BindView(R.id.collect_count)
    TextView collectCount;
    @BindView(R.id.follow_count)
    TextView followCount;
    @BindView(R.id.buttom_layout)
    LinearLayout buttomLayout;
    @BindView(R.id.comment_click)
    TextView commentClick;

    /**
     * Post data endpoint from the "URL" extra; it is fetched on start and again after every
     * successful follow or collect action.
     */
    private String urlExtra;
    /**
     * Taken with Bundle.getLong, so a missing "ID" extra gives 0; it goes into the view URL, the
     * comment form and three of the action URLs.
     */
    private Long mId;
    private String webUrl;
    private CommunityAdapter communityAdapter;
    private CommunityPostEO communityPostEO;
    /**
     * Both flags stay null until the first successful fetch, and onViewClicked ignores follow or
     * collect clicks while they are null.
     */
    private Boolean isFollow;
    private Boolean isCollect;
    /**
     * These four URLs are assigned only inside a successful fetch in initInternet.
     */
    private String collectUrl;
    private String cancelCollectUrl;
    private String followUrl;
    private String cancelFollowUrl;
    private LinearLayout layoutMenu;
    private PopupWindow mPopupWindow;
    private View popupView;
    private EditText editCommend;
    private Button sendBtn;
    private HashMap<String, String> replayMap;
    /**
     * Comment save endpoint with the token appended; initComment and replayComment post their
     * forms to it.
     */
    private String commentSave;
    /**
     * Holds "replay" when the page asks for a reply and "post" when the bottom bar asks for a
     * comment; the send button branches on it.
     */
    private String commentType;
    private Long replayId;
    /**
     * Scroll Y seen at the last poll in initScroll; the polling stops once the scroll position
     * matches it.
     */
    private int lastY = 0;
    /**
     * Used as the message code for the scroll polling messages, so the handler only reacts to its
     * own messages.
     */
    private int touchEventId = -9983761;
    private Boolean isScoll;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to run before the init methods because they all touch bound views,
        // and initData has to run before initInternet because it sets urlExtra.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);
        ImmersionBar.with(this).
                fitsSystemWindows(true).
                        statusBarDarkFont(true, 0.2f).
                        init();
        ButterKnife.bind(this);
        initData();
        initToolBar();
        initInternet();
        initScroll();
    }

    /**
     * Fetches the post from urlExtra and, on success, refreshes the comment count, the follow and
     * collect icons and both counts, then builds the action URLs.
     */
    private void initInternet() {
        OkHttpUtils.doAsyncGETRequest(urlExtra, new RequestNoUICallback() {
            @Override
            public void handleResponse(String result) {
                TransferVO vo = TransferVO.toTransfer(result, CommunityPostEO.class);
                if (vo.isSuccess()) {
                    communityPostEO = (CommunityPostEO) vo.getEntity();
                    commentCount.setText(String.valueOf(communityPostEO.getCommentCount()));

                    isFollow = communityPostEO.getFollow();
                    isCollect = communityPostEO.getCollect();
                    // initFollowState also writes the collect count and initCollectState writes
                    // the follow count, so both calls are needed to refresh both numbers.
                    initFollowState();
                    initCollectState();

                    String collect = "http://203.0.113.10:9080/rest/au/newRetail/training/community/communityPost/collect";
                    collectUrl = AppendUrl.tokenIdUrl(CommunityDetailActivity.this, collect, mId);

                    String cancelCollect = "http://203.0.113.10:9080/rest/au/newRetail/training/community/communityPost/cancelCollect";
                    // cancelCollectUrl takes the id from the fetched post, while the other three
                    // URLs use mId.
                    cancelCollectUrl = AppendUrl.tokenIdUrl(CommunityDetailActivity.this, cancelCollect, communityPostEO.getId());

                    String follow = "http://203.0.113.10:9080/rest/au/newRetail/training/community/communityPost/follow";
                    followUrl = AppendUrl.tokenIdUrl(CommunityDetailActivity.this, follow, mId);

                    String cancelFollow = "http://203.0.113.10:9080/rest/au/newRetail/training/community/communityPost/cancelFollow";
                    cancelFollowUrl = AppendUrl.tokenIdUrl(CommunityDetailActivity.this, cancelFollow, mId);
                }
            }
        });
    }

    /**
     * Handles three cases. If the popup is showing, it is dismissed. If it does not exist yet, it
     * is built, which also schedules a keyboard toggle. If it exists but is hidden, it is
     * dismissed and the keyboard is toggled after 50 ms. When this is called from the dismiss
     * listener the popup is no longer showing, so the last branch runs.
     */
    private void getPopupWindowInstance() {
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();

        } else {
            if (null == mPopupWindow) {
                initPopuptWindow();
            } else {
                mPopupWindow.dismiss();
                openKeyboard(new Handler(), 50);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initPopuptWindow() {

        // The popup layout is inflated with no parent and is reused for every later showing.
        popupView = LayoutInflater.from(this).inflate(R.layout.comment_popup_window, null);
        editCommend = (EditText) popupView.findViewById(R.id.comment_popup_edit);
        editCommend.setTextIsSelectable(true);

        sendBtn = (Button) popupView.findViewById(R.id.send_comment_btn);

        //创建一个PopuptWindow对象
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable lets the EditText inside the popup take keyboard input, and the popup also
        // accepts outside touches.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);

        popupView.setBackgroundDrawable(new BitmapDrawable());

        popupView.setAlpha(1.0f);

        // A touch on the popup's own view dismisses it; returning false leaves the event
        // unconsumed.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("onTouch", "onTouch ");
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                return false;
            }
        });

        popupView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.e("onTouch", "onKey ");

                // Back dismisses the popup and consumes the key so that the activity does not also
                // handle it.
                if (keyCode == KeyEvent.KEYCODE_BACK && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    return true;
                }

                return false;
            }
        });


        // Runs 100 ms later, after the caller has shown the new popup with showAtLocation.
        openKeyboard(new Handler(), 100);
        // Every dismiss goes back through getPopupWindowInstance, so the keyboard is toggled again
        // 50 ms after the popup closes.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                getPopupWindowInstance();
            }
        });
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reply targets the comment id the page passed in; anything else is saved as a
                // comment on the post.
                if (commentType == "replay") {
                    replayComment(replayId);
                } else {
                    initComment();
                }
            }
        });
    }

    /**
     * Builds a POST-type form in which both postId and targetId are mId. When the save answers, it
     * closes the popup and reloads the page.
     */
    private void initComment() {
        String commentContent = editCommend.getText().toString();
        Log.e("commentContent", "commentContent1 " + commentContent);
        replayMap = new HashMap<>();
        replayMap.put("replyType", "POST");
        replayMap.put("postId", String.valueOf(mId));
        replayMap.put("targetId", String.valueOf(mId));
        replayMap.put("commentContent", commentContent);

        OkHttpUtils.doAsyncPostForm(commentSave, replayMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String result) {

                mPopupWindow.dismiss();
                // The page is reloaded once the comment is saved, so it shows the new one.
                webView.reload();
            }
        });
        // The text is cleared as soon as the request is queued; the form map already holds a copy
        // of it.
        editCommend.getText().clear();
    }

    /**
     * Same as initComment, except that replyType is REPLY and targetId is the comment id from the
     * page, while postId stays mId.
     */
    private void replayComment(long replayId) {
        String commentContent = editCommend.getText().toString();
        Log.e("commentContent", "commentContent " + commentContent);
        replayMap = new HashMap<>();
        replayMap.put("replyType", "REPLY");
        replayMap.put("targetId", String.valueOf(replayId));
        replayMap.put("postId", String.valueOf(mId));
        replayMap.put("commentContent", commentContent);
        OkHttpUtils.doAsyncPostForm(commentSave, replayMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String result) {

                mPopupWindow.dismiss();
                // The page is reloaded once the comment is saved, so it shows the new one.
                webView.reload();
            }
        });
        editCommend.getText().clear();

    }

    private void initToolBar() {
        // The toolbar acts as the action bar with no title and no up arrow. It and
        // communityViewItem start fully transparent until onScrollChanged raises their alpha.
        setSupportActionBar(toolBarCommunity);
        communityViewItem.setAlpha(0f);
        toolBarCommunity.setAlpha(0f);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initData() {

        // Expects the "URL" and "ID" extras from the launching intent.
        Bundle bundle = getIntent().getExtras();
        urlExtra = bundle.getString("URL");
        mId = bundle.getLong("ID");
        communityScrollView.setOnScrollChangedListener(this);
        // The view URL carries the post id and replyMethod=clickComment before the token is
        // appended.
        String viewUrl = "http://203.0.113.10:9080/rest/au/newRetail/training/community/communityPost/view?id=" + mId + "&replyMethod=clickComment";
        webUrl = AppendUrl.tokenUrl(this, viewUrl);
        Log.e("webUrl", "webUrl");

        String comment = "http://203.0.113.10:9080/rest/au/newRetail/training/community/communityComment/save";
        commentSave = AppendUrl.tokenUrl(this, comment);


        // JavaScript must be enabled for the page to call the bridge that is registered below
        // under the name "clickComment".
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(webUrl);

//        跟js交互
        webView.addJavascriptInterface(new ToastInterface(), "clickComment");
        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * On finger lift, a message is posted 5 ms later; each message compares the scroll Y with
     * lastY and posts itself again after 1 ms while they differ. For example, with lastY 0 and a
     * fling at 300, it reposts and sets lastY to 300; the next check sees 300 equal to 300 and
     * stops.
     */
    private void initScroll() {
        communityScrollView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("HandlerLeak")
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scrollView = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        /*比较当前 Y 与上次记录的 Y 值，不相等说明仍在滚动，继续检测*/
                        if (lastY != scrollView.getScrollY()) {
                            this.sendMessageDelayed(this.obtainMessage(touchEventId, scrollView), 1);
                            lastY = scrollView.getScrollY();
                        }

                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isScoll = false;
                int eventAction = event.getAction();
                float y = event.getRawY();
                switch (eventAction) {
                    //抬起
                    case MotionEvent.ACTION_UP:
                        handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                        break;
                }

                // Returning false lets the scroll view still handle the touch and scroll normally.
                return false;
            }
        });
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
        // Alpha goes from 0 to 1 over the first 200 pixels of scrolling
        if (y < 200) {
            // Float division maps y onto 0 to 1, so y = 50 gives 0.25 and y = 150 gives 0.75;
            // Math.max keeps a negative overscroll y at 0.
            Float f = y / (float) 200;
            float alpha = f;
            toolBarCommunity.setAlpha(Math.max(alpha, 0));
            communityViewItem.setAlpha(Math.max(alpha, 0));
        } else {
            // From 200 pixels on, both views stay fully opaque.
            toolBarCommunity.setAlpha(1f);
            communityViewItem.setAlpha(1f);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state and the WebView together with the activity.
        ImmersionBar.with(this).destroy();
        webView.destroy();
    }

    class ToastInterface {
        @JavascriptInterface
        public void showAndroid() {
        }
        @JavascriptInterface
        public void showAndroid(long id) {
            // The page calls this on the WebView's bridge thread; the popup is shown on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    commentType = "replay";
                    replayId = id;
                    // Builds the popup on first use or handles keyboard and dismiss state, then
                    // shows it at the bottom of the screen.
                    getPopupWindowInstance();
                    mPopupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                }
            });
        }
    }

    @OnClick({R.id.community_image_back, R.id.comment_click, R.id.comment_count, R.id.follow_count, R.id.collect_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.community_image_back:
                finish();
                break;
            case R.id.comment_click:
                // A plain comment on the post, which initComment sends with targetId equal to mId.
                commentType = "post";
                getPopupWindowInstance();
                mPopupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.collect_count:
                // Boolean.FALSE.equals is null-safe: false calls collect, true calls cancel, and
                // null, meaning no fetch has succeeded yet, does nothing.
                if (Boolean.FALSE.equals(isCollect)) {
                    clickCollect(collectUrl);
                } else if (isCollect != null) {
                    clickCollect(cancelCollectUrl);
                }
                break;
            case R.id.follow_count:
                // Same three-way choice for follow, using isFollow.
                if (Boolean.FALSE.equals(isFollow)) {
                    clickFollow(followUrl);
                } else if (isFollow != null) {
                    clickFollow(cancelFollowUrl);
                }
                break;
        }
    }


    /**
     * Calls the chosen collect endpoint and reads only the success flag; on success it fetches the
     * whole post again instead of flipping isCollect locally.
     */
    private void clickCollect(String url) {
        OkHttpUtils.doAsyncGETRequest(url, new RequestNoUICallback() {
            @Override
            public void handleResponse(String result) {
                TransferVO transferVO = TransferVO.toTransfer(result, TransferVO.class);
                if (transferVO.isSuccess()) {
                    reFreshInternet();
                }
            }
        });
    }

    /**
     * Same pattern for follow: on success the icons and counts are reloaded from the server.
     */
    private void clickFollow(String url) {
        OkHttpUtils.doAsyncGETRequest(url, new RequestNoUICallback() {
            @Override
            public void handleResponse(String result) {
                TransferVO transferVO = TransferVO.toTransfer(result, TransferVO.class);
                if (transferVO.isSuccess()) {
                    reFreshInternet();
                }
            }
        });
    }

    /**
     * Repeats initInternet's fetch and UI refresh but leaves the action URLs as they are.
     */
    private void reFreshInternet() {
        OkHttpUtils.doAsyncGETRequest(urlExtra, new RequestNoUICallback() {
            @Override
            public void handleResponse(String result) {
                TransferVO vo = TransferVO.toTransfer(result, CommunityPostEO.class);
                if (vo.isSuccess()) {
                    communityPostEO = (CommunityPostEO) vo.getEntity();
                    commentCount.setText(String.valueOf(communityPostEO.getCommentCount()));
                    isFollow = communityPostEO.getFollow();
                    isCollect = communityPostEO.getCollect();
                    initFollowState();
                    initCollectState();
                }

            }
        });
    }

    /**
     * setCompoundDrawables draws using each drawable's own bounds, so setBounds to the intrinsic
     * size is needed before the icon is attached.
     */
    private void initCollectState() {
        if (isCollect) {
            Drawable yishoucang = getResources().getDrawable(R.drawable.yishoucang1);
            yishoucang.setBounds(0, 0, yishoucang.getIntrinsicWidth(), yishoucang.getIntrinsicHeight());
            collectCount.setCompoundDrawables(yishoucang, null, null, null);

        } else {
            Drawable weishoucang = getResources().getDrawable(R.drawable.weishoucang1);
            weishoucang.setBounds(0, 0, weishoucang.getIntrinsicWidth(), weishoucang.getIntrinsicHeight());
            collectCount.setCompoundDrawables(weishoucang, null, null, null);
        }
        // The follow count text is written here, not in initFollowState.
        followCount.setText(String.valueOf(communityPostEO.getFollowCount()));
    }

    /**
     * Chooses the follow icon from isFollow the same way initCollectState does for collect.
     */
    private void initFollowState() {
        if (isFollow) {
            Drawable yiguanzhu = getResources().getDrawable(R.drawable.yiguanzhu1);
            yiguanzhu.setBounds(0, 0, yiguanzhu.getIntrinsicWidth(), yiguanzhu.getIntrinsicHeight());
            followCount.setCompoundDrawables(yiguanzhu, null, null, null);

        } else {
            Drawable weiguanzhu = getResources().getDrawable(R.drawable.weiguanzhu1);
            weiguanzhu.setBounds(0, 0, weiguanzhu.getIntrinsicWidth(), weiguanzhu.getIntrinsicHeight());
            followCount.setCompoundDrawables(weiguanzhu, null, null, null);
        }
        // The collect count text is written here, not in initCollectState.
        collectCount.setText(String.valueOf(communityPostEO.getCollectCount()));
    }

    /**
     * toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so opening
     * and closing the popup toggle it back and forth.
     */
    private void openKeyboard(Handler handler, int delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, delay);
    }
}
