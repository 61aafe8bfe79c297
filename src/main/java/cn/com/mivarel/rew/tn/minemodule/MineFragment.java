/*
 * Shows the user's profile, read from saved preferences, plus a dot for unread messages fetched
 * from the server, and routes each menu row to its screen. Views are bound in onCreateView and
 * unbound in onDestroyView. Both onResume and onHiddenChanged rerun the profile and unread
 * refresh, so the page stays current whether it returns from another activity or is shown again in
 * place. Logout calls the server and, in its response callback, wipes the stored token and
 * credentials before opening the login screen.
 */
package cn.com.mivarel.rew.tn.minemodule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseFragment;
import cn.com.mivarel.rew.tn.commons.callback.RequestCallback;
import cn.com.mivarel.rew.tn.commons.contant.LoginContants;
import cn.com.mivarel.rew.tn.commons.contant.MineContants;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.coursemodule.minecourse.MineCourseActivity;
import cn.com.mivarel.rew.tn.maillistmodule.activity.SelectDeptActivity;
import cn.com.mivarel.rew.tn.minemodule.minecollection.MineCollectionActivity;
import cn.com.mivarel.rew.tn.minemodule.minenews.MineNewsActivity;
import cn.com.mivarel.rew.tn.minemodule.userdata.RenameUserActivity;
import cn.com.mivarel.rew.tn.minemodule.userdata.SelectSexActivity;
import cn.com.mivarel.rew.tn.splashmodule.LoginActivity;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.ImageViewRound;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;

import com.bumptech.glide.Glide;

/**
 * 我的：个人资料及各个入口
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.mine_head)
    ImageViewRound mineHead;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_company)
    TextView mineCompany;
    @BindView(R.id.mine_sex)
    TextView mineSex;
    @BindView(R.id.mine_news_dot)
    View mineNewsDot;
    /**
     * Returned by ButterKnife.bind and kept so onDestroyView can clear the bound views and click
     * listeners.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Configured once each time the view is created, before any avatar is loaded into it.
        mineHead.setType(ImageViewRound.TYPE_CIRCLE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Preferences are re-read and unread status is re-queried on every resume, so changes
        // saved while another screen was open appear on return.
        initProfile();
        initUnread();
    }

    //切换回我的页面时刷新资料
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding a fragment does not resume it, so the refresh is repeated here when
        // the fragment becomes visible again.
        if (!hidden) {
            initProfile();
            initUnread();
        }
    }

    /**
     * 从保存的登录信息读取个人资料
     */
    private void initProfile() {
        String nickName = PreferencesUtils.getString(getContext(), LoginContants.USER_NICK_NAME);
        String userName = PreferencesUtils.getString(getContext(), LoginContants.USER_NAME);
        // The nickname wins; an empty or missing nickname falls back to the account user name.
        mineName.setText(TextUtils.isEmpty(nickName) ? userName : nickName);
        mineCompany.setText(PreferencesUtils.getString(getContext(), LoginContants.COMPANY_NAME));
        String sex = PreferencesUtils.getString(getContext(), LoginContants.USER_SEX);
        // Only the exact strings Male and Female map to a label; null, empty or any other value
        // shows the secret text.
        if ("Male".equals(sex)) {
            mineSex.setText(R.string.sex_male);
        } else if ("Female".equals(sex)) {
            mineSex.setText(R.string.sex_female);
        } else {
            mineSex.setText(R.string.sex_secret);
        }
        String head = PreferencesUtils.getString(getContext(), LoginContants.USER_HEAD);
        // With no stored avatar address nothing is loaded, so the view keeps whatever image it
        // already has.
        if (!TextUtils.isEmpty(head)) {
            Glide.with(this).load(head).into(mineHead);
        }
    }

    /**
     * 是否有未读消息
     */
    private void initUnread() {
        String unreadUrl = AppendUrl.tokenUrl(getContext(), MineContants.WHETHER_UN_URL);
        OkHttpUtils.doAsyncGETRequest(unreadUrl, new RequestCallback() {
            @Override
            public void handleResponse(String jsonStr) {
                TransferVO transferVO = TransferVO.toTransfer(jsonStr, Boolean.class);
                // The dot shows only for a successful reply whose entity is Boolean TRUE; false,
                // null or an unsuccessful reply hides it.
                boolean unread = transferVO.isSuccess() && Boolean.TRUE.equals(transferVO.getEntity());
                mineNewsDot.setVisibility(unread ? View.VISIBLE : View.GONE);
            }

            @Override
            public FragmentActivity getUIActivity() {
                // Supplies the hosting activity to the callback; getActivity returns null once the
                // fragment is detached.
                return getActivity();
            }
        });
    }

    /**
     * 退出登录：清除保存的登录信息，回到登录界面
     */
    private void logout() {
        String outUrl = AppendUrl.tokenUrl(getContext(), LoginContants.OUT_URL);
        OkHttpUtils.doAsyncGETRequest(outUrl, new RequestCallback() {
            @Override
            public void handleResponse(String jsonStr) {
                // The response body is not inspected; the token, account and password are cleared
                // by writing null before the login screen opens.
                PreferencesUtils.putString(getActivity(), LoginContants.TOKEN_KEY, null);
                PreferencesUtils.putString(getActivity(), LoginContants.USER_ACCOUNT, null);
                PreferencesUtils.putString(getActivity(), LoginContants.USER_PASSWORD, null);
                startActivity(new Intent(getActivity(), LoginActivity.class));
                // Finishing the host activity removes it from the back stack, so Back from the
                // login screen does not return to this page.
                getActivity().finish();
            }

            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }
        });
    }

    @OnClick({R.id.mine_nick_name_layout, R.id.mine_sex_layout, R.id.mine_course, R.id.mine_collection,
            R.id.mine_news, R.id.mine_contacts, R.id.mine_feedback, R.id.mine_logout})
    public void onViewClicked(View view) {
        // A single intent is filled in by the switch and started once after it, so each case only
        // needs one setClass call.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.mine_nick_name_layout:
                intent.setClass(getActivity(), RenameUserActivity.class);
                break;
            case R.id.mine_sex_layout:
                intent.setClass(getActivity(), SelectSexActivity.class);
                break;
            case R.id.mine_course:
                intent.setClass(getActivity(), MineCourseActivity.class);
                break;
            case R.id.mine_collection:
                intent.setClass(getActivity(), MineCollectionActivity.class);
                break;
            case R.id.mine_news:
                intent.setClass(getActivity(), MineNewsActivity.class);
                break;
            case R.id.mine_contacts:
                intent.setClass(getActivity(), SelectDeptActivity.class);
                break;
            case R.id.mine_feedback:
                intent.setClass(getActivity(), FeedBackActivity.class);
                break;
            case R.id.mine_logout:
                // Logout opens its screen from the async callback, so this case returns here
                // instead of reaching startActivity with an intent that has no target.
                logout();
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and listeners; calling unbind a second time would throw
        // IllegalStateException.
        unbinder.unbind();
    }
}
