/*
 * Lets the user choose one of three sex values, marks the chosen row with a check icon, and posts
 * the choice to the sex update URL. The stored value changes only when the server reports success.
 * initData reads the saved value into mSex and shows the matching mark. Each row click changes
 * mSex and sets all three marks so that only one is visible. Save posts the current mSex, and the
 * activity closes after any response.
 */
package cn.com.mivarel.rew.tn.minemodule.userdata;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class SelectSexActivity extends BaseActivity {

    @BindView(R.id.select_sex_back)
    ImageView selectSexBack;
    @BindView(R.id.sex_male_select)
    ImageView sexMaleSelect;
    @BindView(R.id.sex_male)
    RelativeLayout sexMale;
    @BindView(R.id.sex_female_select)
    ImageView sexFemaleSelect;
    @BindView(R.id.sex_female)
    RelativeLayout sexFemale;
    @BindView(R.id.sex_secret_select)
    ImageView sexSecretSelect;
    @BindView(R.id.sex_secret)
    RelativeLayout sexSecret;
    @BindView(R.id.save_sex_btn)
    TextView saveSexBtn;
    private HashMap<String, String> sexMap;
    private String sexUrl;
    /**
     * Holds "Male", "Female" or "Secret" after a row click; before any click it is whatever value
     * was stored in preferences.
     */
    private String mSex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sex);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
        // Binding must happen before initData, which changes the visibility of the bound check
        // icons.
        ButterKnife.bind(this);
        initData();
    }

    private void submitSex() {
        // A fresh map per submit with the single form field "sex".
        sexMap = new HashMap<>();
        sexMap.put("sex", mSex);
        OkHttpUtils.doAsyncPostForm(sexUrl, sexMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                Log.e("sexMap", "sexMap " + sexMap);
                Log.e("sexMap", "jsonStr " + jsonStr);
                TransferVO transferVO = TransferVO.toTransfer(jsonStr, AccountVO.class);
                // On failure the stored value is kept and the activity still finishes, so the
                // unsaved choice is dropped.
                if (transferVO.isSuccess()) {
                    PreferencesUtils.putString(SelectSexActivity.this, "user_sex", mSex);
                } else {
                    showToast(transferVO.getMessage());
                }
                finish();
            }
        });
    }

    private void initData() {
        String urlStr = "http://203.0.113.10:9080/rest/au/common/sysMgr/employee/updateSex";
        sexUrl = AppendUrl.tokenUrl(this, urlStr);
        mSex = PreferencesUtils.getString(this, "user_sex");
        Log.e("mSex ", "mSex " + mSex);
        // The match is exact and case-sensitive, so a stored "male" or any other value leaves
        // every mark in its initial layout state.
        if (mSex.equals("Secret")) {
            sexSecretSelect.setVisibility(View.VISIBLE);
        } else if (mSex.equals("Male")) {
            sexMaleSelect.setVisibility(View.VISIBLE);
        } else if (mSex.equals("Female")) {
            sexFemaleSelect.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.select_sex_back, R.id.sex_female, R.id.sex_male, R.id.sex_secret, R.id.save_sex_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_sex_back:
                finish();
                break;
            case R.id.sex_female:
                // Each row case sets all three marks, so exactly one stays visible whatever was
                // shown before.
                sexMaleSelect.setVisibility(View.GONE);
                sexFemaleSelect.setVisibility(View.VISIBLE);
                sexSecretSelect.setVisibility(View.GONE);
                mSex = "Female";
                break;
            case R.id.sex_male:
                sexMaleSelect.setVisibility(View.VISIBLE);
                sexFemaleSelect.setVisibility(View.GONE);
                sexSecretSelect.setVisibility(View.GONE);
                mSex = "Male";
                break;
            case R.id.sex_secret:
                sexMaleSelect.setVisibility(View.GONE);
                sexFemaleSelect.setVisibility(View.GONE);
                sexSecretSelect.setVisibility(View.VISIBLE);
                mSex = "Secret";
                break;
            case R.id.save_sex_btn:
                // Submits even if the choice matches the stored value; nothing compares them
                // first.
                submitSex();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar setup made in onCreate.
        ImmersionBar.with(this).destroy();
    }
}
