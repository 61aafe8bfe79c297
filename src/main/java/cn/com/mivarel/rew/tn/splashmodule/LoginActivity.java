/*
 * Handles sign-in. On create it checks for a saved token under token_key; if one exists it shows
 * the progress overlay and opens MainActivity after 1.5 seconds without asking for credentials.
 * Otherwise the login button validates both fields with compileExChar and builds a GET URL
 * carrying account and password, which initLogin sends. On success the returned token and cid are
 * stored as token_key together with profile fields, so the next launch skips the form. onStart
 * shows a privacy dialog until the user agrees, and the back key or refusing the dialog ends the
 * process.
 */
package cn.com.mivarel.rew.tn.splashmodule;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.MainActivity;
import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.loginbean.FontUser;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.databinding.DialogProtocolLayoutBinding;
import cn.com.mivarel.rew.tn.widget.ClearEditText;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;
import cn.com.mivarel.rew.tn.widget.PreventDoubleClickUtil;

import com.jaeger.library.StatusBarUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登录界面
 */

public class LoginActivity extends AppCompatActivity {

    /**
     * Bound by ButterKnife.bind in onCreate; the user name and password fields are found with
     * findViewById instead.
     */
    @BindView(R.id.login_back_btn)
    ImageView loginBackBtn;
    @BindView(R.id.login_progress_bar)
    ProgressBar loginProgressBar;
    @BindView(R.id.login_progress_layout)
    RelativeLayout loginProgressLayout;
    @BindView(R.id.company_click)
    TextView companyClick;
    /**
     * Full login URL, built in the button handler just before initLogin reads it.
     */
    private String loginString;
    /**
     * Holds "token=...&cid=..." after a successful login; it is stored under token_key and passed
     * to MainActivity as the URL extra.
     */
    public String linkToken;
    /**
     * Created once and reused by every showProtocolDialog call; only its content view changes.
     */
    private AlertDialog iDialog;
    /**
     * One Toast reused by showToast, so a new message replaces the old text instead of queuing
     * behind it.
     */
    private Toast mToast;
    /**
     * True from iDialog.show() until dismissal; stops onStart from opening a second dialog on top.
     */
    private boolean isShowing = false;


    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView so the annotated views exist before initClick sets a listener
        // on companyClick.
        ButterKnife.bind(this);
        //把状态栏字体颜色改成黑色
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparent(this);
        initClick();

        ClearEditText username = findViewById(R.id.username);
        ClearEditText password = findViewById(R.id.password);
        //获取TOKEN保存判断保存下来的token值是否为空如果不为空进入主界面免密码进入
        String token = PreferencesUtils.getString(this, "token_key");
        if (!TextUtils.isEmpty(token)) {
            loginProgressLayout.setVisibility(View.VISIBLE);
            // Passing null still makes the overlay clickable, so it swallows taps meant for the
            // form under it.
            loginProgressLayout.setOnClickListener(null);
            loginProgressBar.setProgress(1);
            //用延时操作模拟网络请求操作时间
            Handler handler = new Handler();
            // After 1500 ms the overlay is hidden, MainActivity is started and this screen is
            // finished.
            handler.postDelayed(new Runnable() {
                public void run() {
                    loginProgressLayout.setVisibility(View.GONE);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    //实现一次性跳转，避免重复执行网络请求
                    finish();
                }
            }, 1500);

        }

        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防抖动，防止多次连续点击造成重复打开主界面
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    // Checks run in this order and stop at the first failure: empty user name,
                    // special characters in it, empty password, special characters in it. Each
                    // failure shakes the field and shows a toast before anything is sent.
                    if (TextUtils.isEmpty(username.getText())) {
                        username.setShakeAnimation();
                        showToast("用户名不能为空");
                        return;
                    }
                    if (compileExChar(username.getText().toString())) {
                        username.setShakeAnimation();
                        showToast("用户名不能包含特殊字符");
                        return;
                    }
                    if (TextUtils.isEmpty(password.getText())) {
                        password.setShakeAnimation();
                        showToast("密码不能为空");
                        return;
                    }
                    if (compileExChar(password.getText().toString())) {
                        password.setShakeAnimation();
                        showToast("密码不能包含特殊字符");
                        return;
                    }
                    // The overlay is shown only once all four checks pass; initLogin's callback
                    // hides it again.
                    loginProgressLayout.setVisibility(View.VISIBLE);
                    loginProgressLayout.setOnClickListener(null);
                    loginProgressBar.setProgress(1);
                    String textUsername = username.getText().toString();
                    // The account is saved as typed, while the URL below uses the trimmed value.
                    PreferencesUtils.putString(LoginActivity.this,"use_account",textUsername);
                    String textPassword = password.getText().toString();
                    PreferencesUtils.putString(LoginActivity.this,"user_password","");
                    Log.e("textUsername", "textUsername" + textUsername);

                    // compileExChar has already rejected &, = and ?, so neither value can add or
                    // split query parameters.
                    StringBuffer userInfoBuffer = new StringBuffer();
                    userInfoBuffer
                            .append("http://203.0.113.10:9080/rest/na/system/login")
                            .append("?")
                            .append("password=")
                            .append(textPassword.trim())
                            .append("&")
                            .append("account=")
                            .append(textUsername.trim())
                            .append("&")
                            .append("sc=sailfish_online");
                    loginString = userInfoBuffer.toString();

                    initLogin();

                }
            }
        });

        loginBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read here only for the log line; whether the dialog is shown is decided in onStart.
        boolean isAgree = PreferencesUtils.getBoolean1(LoginActivity.this,"isAgree");
        Log.d("隐私协议",""+isAgree);
    }
     /**
      * 使用正则表达式匹配特殊字符
      */
    private boolean compileExChar(String content) {
        // find() searches anywhere in the string, so one listed character is enough: "abc@1" gives
        // true, while "abc_1" gives false because underscore is not in the class. The class holds
        // ASCII punctuation and full-width forms but no letters, digits, spaces or '-'. It is
        // applied to passwords too, so "pa.ss" is refused.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(content);
        if (m.find())
            return true;
        else
            return false;
    }

    /**
     * Runs on every start, including the return from ExplainActivity, so the dialog keeps
     * reappearing until isAgree is stored as true; isShowing prevents a duplicate.
     */
    @Override
    protected void onStart() {
        super.onStart();
        boolean isAgree = PreferencesUtils.getBoolean1(LoginActivity.this,"isAgree");
        if(isAgree == false){
            showProtocolDialog(this);
        }

    }

    private void initClick() {
        // ExplainActivity is opened without finishing this screen, so back returns here.
        companyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this,ExplainActivity.class);
                startActivity(intent);
            }
        });
    }

    //利用封装好的OkUtils框架对登录进行网络请求验证；
    private void initLogin() {
        // Sends the loginString set just before this call; both branches of the callback end by
        // hiding the overlay.
        OkHttpUtils.doAsyncGETRequest(loginString, new RequestNoUICallback() {
            @Override
            public void handleResponse(String response) {
               // Parsed with FontUser as the entity type, which is what lets getEntity be cast to
               // FontUser on success.
               TransferVO loginVO =TransferVO.toTransfer(response,FontUser.class);
               //若请求成功，获取切片token,对象
                if(loginVO.isSuccess()){
                    FontUser fontUser = (FontUser) loginVO.getEntity();
                    // Example: token abc and cid 7 give "token=abc&cid=7"; this exact string is
                    // the token_key value onCreate tests on the next launch.
                    linkToken = "token="+fontUser.getToken()+"&cid="+fontUser.getCid();
                    //存储获取的切片token值；
                    PreferencesUtils.putString(LoginActivity.this, "token_key", linkToken);
                    String userName = fontUser.getAccount().getRealName();
                    String userHead = fontUser.getAccount().getHeadIcon();
                    String companyName = fontUser.getCompany().getName();
                    String userBirthdays = fontUser.getAccount().getBirthday();
                    Log.e("getBirthday", "getBirthday " + userBirthdays);
                    String userSex = fontUser.getAccount().getSex();
                    String userNickname = fontUser.getAccount().getNickName();
                    String cid = fontUser.getCid();
                    // Profile values from the account and company objects of the reply are stored
                    // under fixed keys alongside the token.
                    PreferencesUtils.putString(LoginActivity.this, "user_name", userName);
                    PreferencesUtils.putString(LoginActivity.this, "company_name", companyName);
                    PreferencesUtils.putString(LoginActivity.this, "user_head", userHead);
                    PreferencesUtils.putString(LoginActivity.this, "user_birthday",userBirthdays);
                    PreferencesUtils.putString(LoginActivity.this, "user_sex", userSex);
                    PreferencesUtils.putString(LoginActivity.this, "user_nick_name", userNickname);
                    PreferencesUtils.putString(LoginActivity.this, "user_cid", cid);
                    Log.e("USER_NAME", "USER_NAME "+userName);
                    Log.e("USER_NAME", "USER_NAME "+companyName);
                    //若token请求成功，跳转主界面，并把token值传递到主界面，主界面拿到登录切片的token值并拼接相应的ID来加载网页；
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    //把加载网页地址传递给主界面处理；
                    intent.putExtra("URL",linkToken);
                    startActivity(intent);
                    // The overlay is reset after MainActivity starts, and finish() then removes
                    // the login screen from the back stack.
                    loginProgressBar.setProgress(100);
                    loginProgressLayout.setVisibility(View.GONE);
                    finish();

                }else{
                    // The failure branch posts its view changes and the toast through
                    // runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                           loginProgressBar.setProgress(100);
                           loginProgressLayout.setVisibility(View.GONE);
                            Toast.makeText(LoginActivity.this,"账号或密码错误",Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }
        });
    }
    /**
     * Reuses mToast: the first call creates it, and later calls only change its text and show it
     * again.
     */
    @SuppressLint("ShowToast")
    private void showToast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes MainActivity through its static mMainActivity reference when that is set,
        // then ends the process with System.exit(0).
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Log.e("onKeyDown", "onKeyDown ");
                if(MainActivity.mMainActivity != null){
                    MainActivity.mMainActivity.finish();
                }

                //退出程序
                System.exit(0);
                return false;

        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 显示隐私协议dialog
     */
    public void showProtocolDialog(final Activity context) {
        //防止dialog多次show
        if (isShowing) {
            return;
        }
        // The AlertDialog is built once per activity and reused; each call below gives it a
        // freshly inflated binding.
        if (iDialog == null) {
            iDialog = new AlertDialog.Builder(context).create();
        }
        // Not cancelable, so back or a tap outside cannot close it; only the two buttons dismiss
        // it.
        iDialog.setCancelable(false);
        final DialogProtocolLayoutBinding iLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_protocol_layout, null, false);
        // On any dismissal the guard is cleared and this call's binding is unbound, so the next
        // show starts with a new binding.
        iDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShowing = false;
                iLayoutBinding.unbind();
            }
        });
        iDialog.setView(iLayoutBinding.getRoot());
        iDialog.show();
        isShowing = true;
        Window window = iDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.dialog_normal_bg);
            //获取屏宽
            context.getWindowManager();
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            //设置dialog的宽高为屏宽*系数
            android.view.WindowManager.LayoutParams params = window.getAttributes();
            // Example: a 1080 px wide screen gives width (int)(1080*0.85)=918 and height
            // (int)(918*1.4)=1285.
            params.width = (int) (metrics.widthPixels * 0.85);
            params.height = (int) (params.width * 1.4);
            params.gravity = Gravity.CENTER;
            params.horizontalMargin = 0f;
            window.setAttributes(params);
            // The inner R.id.dialog view gets the same size as the window; the cast requires its
            // layout params to be FrameLayout.LayoutParams.
            FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) window.findViewById(R.id.dialog).getLayoutParams();
            ll.height = params.height;
            ll.width = params.width;
            window.findViewById(R.id.dialog).setLayoutParams(ll);
            SpannableString spannableString = new SpannableString(context.getString(R.string.string_protocol_p1));
            // Colors from length-12 up to but not including length-1. For a 40-character text that
            // is indices 28 to 38, leaving the last character uncolored, and the text needs at
            // least 12 characters for a valid start.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#DE5323")), spannableString.length()-12, spannableString.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            iLayoutBinding.p1.setText(spannableString);
            //设置隐私协议弹框文字显示颜色
            iLayoutBinding.actionRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refusal stores false, closes the dialog and this screen, then exits the
                    // process.
                    PreferencesUtils.putBoolean(context, "isAgree", false);
                    iDialog.dismiss();
                    LoginActivity.this.finish();
                    System.exit(0);
                }
            });
            iLayoutBinding.actionAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agreement only dismisses and stores true; onStart reads that flag and stops
                    // showing the dialog.
                    iDialog.dismiss();
                    PreferencesUtils.putBoolean(context, "isAgree", true);
                }
            });

        }
    }
}
