/*
 * Collects a company name, contact name, phone number and email from four text fields and posts
 * them as a form to a save endpoint. The endpoint URL is prepared once in onCreate with
 * AppendUrl.tokenUrl. A tap on the submit view runs initSubmit, which builds the form map and
 * sends it asynchronously. A successful parsed reply moves on to SuccessActivity; any other reply
 * shows a toast asking the user to check the input. Both the top-left button and the back key
 * return to ExplainActivity and close this screen.
 */
package cn.com.mivarel.rew.tn.splashmodule;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.PageVO;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.ClearEditText;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;

import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;

/**
 * 公司信息提交界面；
 */

public class CompanyActivity extends BaseActivity {

    /**
     * These six views are filled in by ButterKnife.bind in onCreate, so they are null before that
     * call.
     */
    @BindView(R.id.feedback_btn)
    ImageView feedbackBtn;
    @BindView(R.id.company_name)
    ClearEditText companyName;
    @BindView(R.id.mail_name)
    ClearEditText mailName;
    @BindView(R.id.phone_number)
    ClearEditText phoneNumber;
    @BindView(R.id.email_number)
    ClearEditText emailNumber;
    @BindView(R.id.submission)
    TextView submission;
    /**
     * Copies of the field texts taken at the last submit; they are only read while building
     * submitMap.
     */
    private String companysName;
    private String contactName;
    private String phone;
    private String emails;
    /**
     * Rebuilt on each submit, so a second tap sends the current texts rather than adding to an old
     * map.
     */
    private HashMap<String, String> submitMap;
    /**
     * Set once in onCreate; initSubmit needs it to be ready before the first tap.
     */
    private String submitUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        // Dark status bar icons, content kept clear of the status bar, and keyboardEnable(true) so
        // ImmersionBar adjusts the layout for the soft keyboard.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .init();
        // Must follow setContentView so the views exist, and precede initEvent, which sets
        // listeners on them.
        ButterKnife.bind(this);
        // The base save URL passed through AppendUrl.tokenUrl with this activity; every submit
        // posts to the result.
        submitUrl = AppendUrl.tokenUrl(this,"http://203.0.113.10:9080/api/netFile/config/companyApplyInfo/save");
        initEvent();
    }

    private void initEvent() {
        feedbackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CompanyActivity.this, ExplainActivity.class);
                startActivity(intent);
                // Finishing here keeps this form out of the back stack once ExplainActivity is
                // open.
                finish();
            }
        });

        submission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSubmit();

            }
        });
    }

    /**
     * Empty fields are not rejected here: each is sent as an empty string, and success or failure
     * is decided only by the server reply.
     */
    private void initSubmit() {
        submitMap = new HashMap<>();
        companysName = companyName.getText().toString();
        contactName = mailName.getText().toString();
        phone = phoneNumber.getText().toString();
        emails = emailNumber.getText().toString();
        // companyName, contactName, contactPhone and contactMail are the form field names the
        // endpoint receives.
        submitMap.put("companyName",companysName);
        submitMap.put("contactName",contactName);
        submitMap.put("contactPhone",phone);
        submitMap.put("contactMail",emails);
        Log.e("submitMap", "submitMap "+submitMap);
        OkHttpUtils.doAsyncPostForm(submitUrl, submitMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                Log.e("jsonStr", "jsonStr "+jsonStr);
                // The reply is parsed with PageVO as the entity type; only isSuccess() is used,
                // not the entity.
                TransferVO vo = TransferVO.toTransfer(jsonStr,PageVO.class);
                if(vo.isSuccess()){
                    Log.e("jsonStr", "jsonStr 提交成功");
                    moveToSuccess();
                }else{
                    Log.e("jsonStr", "jsonStr 提交失败");
                    showToast("信息提交失败,请检查所填信息是否正确");
                }
            }
        });
    }

    private void moveToSuccess() {
        Intent intent = new Intent();
        intent.setClass(CompanyActivity.this, SuccessActivity.class);
        startActivity(intent);
        // Finishing removes the filled-in form from the back stack after a successful submit.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up for this activity in onCreate.
        ImmersionBar.with(this).destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back mirrors the top-left button; super is not called for it, so the default back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.setClass(CompanyActivity.this, ExplainActivity.class);
            startActivity(intent);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


}
