/*
 * Shows an edit box filled with the nickname saved in preferences and, on save, posts the edited
 * text as a form field to the nickname update URL. The saved nickname changes only when the server
 * reports success. onCreate sets the layout and status bar, binds views, then runs initData, which
 * needs the bound edit box. The nickName field is shared: initData fills it from preferences, the
 * save click replaces it with the edit box text, and the response callback writes that same value
 * back. Both back and save paths hide the soft keyboard and finish the activity.
 */
package cn.com.mivarel.rew.tn.minemodule.userdata;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;
import cn.com.mivarel.rew.tn.bean.loginbean.AccountVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;

import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;

public class RenameUserActivity extends BaseActivity {

    @BindView(R.id.nick_name_back)
    ImageView nickNameBack;
    @BindView(R.id.save_name_btn)
    TextView saveNameBtn;
    @BindView(R.id.rename_edit)
    EditText renameEdit;
    /**
     * Built once in initData from AppendUrl.tokenUrl and reused by every submit.
     */
    private String renameUrl;
    private String nickName;
    private HashMap<String, String> nickMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rename_user);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
        // Binding has to come before initData, which writes into renameEdit; before binding that
        // field is still null.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        String urlStr = "http://203.0.113.10:9080/rest/au/common/sysMgr/employee/updateNickName";
        renameUrl = AppendUrl.tokenUrl(this, urlStr);
        nickName = PreferencesUtils.getString(RenameUserActivity.this, "user_nick_name");
        Log.e("nickName", "nickName " + nickName);
        renameEdit.setText(nickName);
        // Moves the cursor to the end of the prefilled text; a 5-character name gives selection
        // index 5.
        renameEdit.setSelection(renameEdit.getText().length());
    }

    @OnClick({R.id.nick_name_back, R.id.save_name_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nick_name_back:
                // The hide runs on a fresh Handler with zero delay, so it is queued and runs after
                // this click handler returns, by which time finish() has already been called.
                closeKeyboard(new Handler(), 0);
                finish();
                break;
            case R.id.save_name_btn:
                // Read at click time so the submitted value is what is on screen; empty text is
                // sent as an empty string.
                nickName = renameEdit.getText().toString();
                submitNickName();
                break;
        }
    }

    private void submitNickName() {
        // A new map per submit, holding only the single nickName form field.
        nickMap = new HashMap<>();
        nickMap.put("nickName", nickName);
        OkHttpUtils.doAsyncPostForm(renameUrl, nickMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                TransferVO transferVO = TransferVO.toTransfer(jsonStr, AccountVO.class);
                // On failure the stored nickname is left as it was, but the keyboard is still
                // hidden and the activity still closes.
                if (transferVO.isSuccess()) {
                    PreferencesUtils.putString(RenameUserActivity.this, "user_nick_name", nickName);
                } else {
                    showToast(transferVO.getMessage());
                }
                closeKeyboard(new Handler(), 0);
                finish();
                Log.e("birthDayMap", "jsonStr " + jsonStr);
            }
        });
    }

    // 关闭键盘
    private void closeKeyboard(Handler handler, final int time) {
        // time is the delay in milliseconds passed to postDelayed; the token of renameEdit's
        // window identifies which window's keyboard to hide.
        handler.postDelayed(new Runnable() { // 在Handler的postDelayed方法中开启一个runnable,在run方法中处理具体逻辑
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(renameEdit.getWindowToken(), 0);
            }
        }, time);
    }

    // 打开键盘
    private void openKeyboard(Handler handler, final int time) {
        handler.postDelayed(new Runnable() { // 在Handler的postDelayed方法中开启一个runnable,在run方法中处理具体逻辑
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // 切换键盘显示状态
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, time);
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes the activity first; the keyboard hide is then posted and
        // runs afterwards.
        super.onBackPressed();
        closeKeyboard(new Handler(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar setup made in onCreate.
        ImmersionBar.with(this).destroy();
    }
}
