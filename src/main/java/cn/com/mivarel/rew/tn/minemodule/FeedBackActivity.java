/*
 * Shows a feedback screen: the user picks a category from a list loaded from the server, types a
 * message and posts both as a form. onCreate binds the views, then initView starts the category
 * load and initClick wires the submit, back, call-support and tap-to-hide-keyboard listeners.
 * fieldMap is the state they share: the load callback and the grid listener write the category
 * keys, submit adds the content and source, and one POST sends them all. The call link first
 * checks the phone permission and shows the confirm dialog only when it is already granted. A
 * failed category load clears the saved credentials and opens the login screen.
 */
package cn.com.mivarel.rew.tn.minemodule;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;
import cn.com.mivarel.rew.tn.bean.mine.UserFeedCheckVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.minemodule.custombutton.GridRadioAdapter;
import cn.com.mivarel.rew.tn.minemodule.custombutton.RadioItemModel;
import cn.com.mivarel.rew.tn.splashmodule.LoginActivity;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.CustomDialog;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedBackActivity extends BaseActivity {
    /**
     * Request code sent with the CALL_PHONE request and matched in onRequestPermissionsResult to
     * pick out that result.
     */
    private static final int CALL_PHONE_REQUEST_CODE = 0x001;
    private List<UserFeedCheckVO> listCheck;
    private GridRadioAdapter mAdapter;
    private List<RadioItemModel> mItemList;
    /**
     * Form fields for the submit POST; the category keys are overwritten on every selection and
     * the content and source keys on every submit.
     */
    private HashMap<String, String> fieldMap = new HashMap<>();
    @BindView(R.id.feedback_btn)
    ImageView feedbackBtn;
    @BindView(R.id.feedback_btn_commit)
    Button feedbackBtnCommit;
    @BindView(R.id.contact_customer_service)
    TextView contactCustomerService;
    @BindView(R.id.grideview)
    GridView grideview;
    @BindView(R.id.edit_text_feed)
    EditText editTextFeed;
    @BindView(R.id.feedback)
    LinearLayout feedback;
    private String commitUrl;
    private String checkUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ImmersionBar.with(this).statusBarColor(R.color.statusBarColor).init();
        // Must follow setContentView so the bound ids exist in the window, and precede initView
        // and initClick, which use the bound fields.
        ButterKnife.bind(this);
        initView();
        initClick();

    }

    private void initClick() {
        // The URL is built once here and reused by every submit click.
        commitUrl = AppendUrl.tokenUrl(FeedBackActivity.this, "http://203.0.113.10:9080/rest/au/newRetail/training/userFeedback/save");
        feedbackBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msgContent = editTextFeed.getText().toString();
                Log.e("msgContent", "msgContent  " + msgContent);
                // Only a zero-length message is rejected, with a toast near the top;
                // whitespace-only text passes because it is not trimmed.
                if (msgContent.length()== 0) {
                    onClickCenterToast(view);
                }else {
                    // Merges with the category keys set by the load callback; if the load has not
                    // finished, the POST goes without them.
                    fieldMap.put("userFeedback.msgContent", msgContent);
                    fieldMap.put("userFeedback.source", "智go门店版(安卓)");
                    Log.e("fieldMap", "fieldMap  " + fieldMap);
                    OkHttpUtils.doAsyncPostForm(commitUrl, fieldMap, new RequestNoUICallback() {
                        @Override
                        public void handleResponse(String jsonResult) {
                            // jsonResult is not read here: reaching this callback closes the
                            // keyboard, shows a toast and ends the screen.
                            closeInputMethod();
                            Toast.makeText(FeedBackActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            Log.e("commit", "提交成功");
                            finish();
                        }
                    });
                }
            }
        });
        feedbackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeInputMethod();
                finish();
            }
        });
        contactCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
        // When the permission is missing, this click only requests it; the dialog is not shown, so
        // the user must tap again after granting.
        if(ContextCompat.checkSelfPermission(FeedBackActivity.this,Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){
            Log.e("PERMISSION_GRANTED","当前权限未开启,请按提示开启");
            Toast.makeText(FeedBackActivity.this, "当前权限未开启",Toast.LENGTH_LONG).show();
            //申请权限
            ActivityCompat.requestPermissions(FeedBackActivity.this,new String[]{
                    Manifest.permission.CALL_PHONE}, CALL_PHONE_REQUEST_CODE);
        }else{
            clickDialogIos(view);
        }
            }
        });
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
                        public void onClick(View view) {
                            closeInputMethod();
                        }
                    });

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                Log.e("requestCode","requestCode "+requestCode);
        // Only the CALL_PHONE request is handled; a grant does nothing more, and a denial shows an
        // explanatory toast.
        if (requestCode == CALL_PHONE_REQUEST_CODE) {
            // grantResults is empty when the request was interrupted
            if (grantResults.length > 0 && grantResults[0] != 0) {
               Toast.makeText(FeedBackActivity.this,
                        "由于拨打电话权限未开启，暂时无法拨打客服电话，请您及时开启权限",Toast.LENGTH_SHORT).show();
            }
        }
    }
    private void initView() {
        // The category list arrives asynchronously, so the grid stays empty and fieldMap has no
        // category until this callback runs.
        checkUrl = AppendUrl.tokenUrl(FeedBackActivity.this, "http://203.0.113.10:9080/rest/au/newRetail/training/userFeedbackCategory/list");
        OkHttpUtils.doAsyncGETRequest(checkUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonResult) {
                TransferVO vo = TransferVO.toTransfer(jsonResult, UserFeedCheckVO.class);
                // Any unsuccessful result goes to the else branch below, which treats it as an
                // expired login.
                if (vo.isSuccess()) {
                    listCheck = vo.getList();
                    ColorStateList textColor = getResources().getColorStateList(R.color.colorNormal);
                    mItemList = new ArrayList<>();
                    // Items are added in listCheck order, so a grid position indexes listCheck
                    // directly; each starts unchecked.
                    for (int i = 0; i < listCheck.size(); i++) {
                        String label = listCheck.get(i).getName();
                        mItemList.add(new RadioItemModel(label, false, false, textColor));
                    }
                    mAdapter = new GridRadioAdapter(FeedBackActivity.this, mItemList);
                    grideview.setAdapter(mAdapter);
                    // Puts the first category into fieldMap so a submit without any tap still
                    // carries a category; this needs listCheck to have at least one entry.
                    int categoryId = listCheck.get(0).getId();
                    String categoryName = listCheck.get(0).getName();
                    fieldMap.put("userFeedback.categoryId", String.valueOf(categoryId));
                    fieldMap.put("userFeedback.categoryName", categoryName);
                    mAdapter.setOnItemCheckedListener(new GridRadioAdapter.OnItemCheckedListener() {
                        @Override
                        public void onItemChecked(RadioItemModel item, int position) {
                            // Replaces the previous category keys, so only the last checked item
                            // is sent.
                            int categoryId = listCheck.get(position).getId();
                            String categoryName = listCheck.get(position).getName();
                            fieldMap.put("userFeedback.categoryId", String.valueOf(categoryId));
                            fieldMap.put("userFeedback.categoryName", categoryName);
                            Log.e("fieldMap1", "fieldMap1  " + fieldMap);
                        }
                    });
                }else{
                    Toast.makeText(FeedBackActivity.this, "登陆失效，请重新登陆", Toast.LENGTH_LONG).show();
                    // Clears the stored account and password before opening LoginActivity and
                    // closing this screen.
                    PreferencesUtils.putString(FeedBackActivity.this, "use_account", null);
                    PreferencesUtils.putString(FeedBackActivity.this, "user_password", null);
                    Intent intent = new Intent(FeedBackActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * 关闭键盘事件
     */
    private void closeInputMethod() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active; the edit text's window token
        // identifies the window.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(
                    editTextFeed.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen loses the foreground.
        closeInputMethod();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in onCreate.
        ImmersionBar.with(this).destroy();
    }
    public void clickDialogIos(View v) {
        // Reached only after the permission check in the click listener; confirm dismisses the
        // dialog and dials the same number shown in it, and cancel just dismisses.
        final CustomDialog dialog = new CustomDialog(this, R.style.customDialog, R.layout.dialog, "000-00000000");
        dialog.show();
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView confirm = (TextView) dialog.findViewById(R.id.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            // The lint warning is suppressed because the permission was checked before this dialog
            // was shown.
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+"000-00000000"));
                startActivity(intent);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    public void onClickCenterToast(View v) {
        int windowHeight = getWindowManager().getDefaultDisplay().getHeight();
        Toast toast = Toast.makeText(FeedBackActivity.this, "反馈内容不能为空", Toast.LENGTH_LONG);
        // Puts the toast a quarter of the window height below the top; for a 1920-pixel window the
        // offset is 480.
        toast.setGravity(Gravity.TOP, 0, windowHeight * 1 / 4);
        toast.show();
    }
}
