/*
 * Shows the user's message categories as tabs over swipeable pages. onCreate sets up the status
 * bar and view binding, then requests the category list. On a successful reply, one fragment is
 * built per category and handed its category code, and the pager and tab strip are wired to those
 * fragments. Any unsuccessful reply is handled as an expired login: the stored credentials are
 * cleared and the login screen replaces this one.
 */
package cn.com.mivarel.rew.tn.minemodule.minenews;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;
import cn.com.mivarel.rew.tn.bean.mine.MsgCategoryVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.contant.MineContants;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.splashmodule.LoginActivity;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息：每个消息类别一个标签页
 */
public class MineNewsActivity extends BaseActivity {

    @BindView(R.id.news_back)
    ImageView newsBack;
    @BindView(R.id.news_tab)
    TabLayout newsTab;
    @BindView(R.id.news_pager)
    ViewPager newsPager;
    /**
     * Replaced by the server's list on success and kept in the same order as fragmentList, so
     * index i gives the title of page i.
     */
    private List<MsgCategoryVO> categoryList = new ArrayList<>();
    /**
     * Filled once per category in reply order; nothing clears it, which is fine because the
     * request runs only once, from onCreate.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_news);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
        // Binding must follow setContentView so the ids exist, and must precede initData, whose
        // reply uses the pager and the tabs.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 请求消息类别，每个类别一个页面
     */
    private void initData() {
        String categoryUrl = AppendUrl.tokenUrl(this, MineContants.UN_READ_URL);
        OkHttpUtils.doAsyncGETRequest(categoryUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                TransferVO transferVO = TransferVO.toTransfer(jsonStr, MsgCategoryVO.class);
                if (transferVO.isSuccess()) {
                    categoryList = transferVO.getList();
                    for (MsgCategoryVO category : categoryList) {
                        //系统消息与通知、任务分别由各自的页面显示
                        Fragment fragment = "SYSTEM".equals(category.getCode()) ? new SystemFragment() : new NoticeFragment();
                        Bundle bundle = new Bundle();
                        // Each fragment receives its category code under the msgCategoryCode key,
                        // passed through as is, SYSTEM included.
                        bundle.putString("msgCategoryCode", category.getCode());
                        fragment.setArguments(bundle);
                        fragmentList.add(fragment);
                    }
                    // The adapter is set only after fragmentList is complete, so getCount sees
                    // every category at once.
                    newsPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                        @Override
                        public Fragment getItem(int position) {
                            return fragmentList.get(position);
                        }

                        @Override
                        public int getCount() {
                            return fragmentList.size();
                        }

                        @Override
                        public CharSequence getPageTitle(int position) {
                            // Titles come from the parallel categoryList, so the two lists must
                            // keep matching indexes.
                            return categoryList.get(position).getName();
                        }
                    });
                    // Called after setAdapter so the tabs are created from the adapter's page
                    // titles.
                    newsTab.setupWithViewPager(newsPager);
                } else {
                    // Every unsuccessful reply is reported as an expired login, whatever its
                    // cause.
                    Toast.makeText(MineNewsActivity.this, "登陆失效，请重新登陆", Toast.LENGTH_LONG).show();
                    // The credentials are cleared under these literal key strings before the login
                    // screen starts.
                    PreferencesUtils.putString(MineNewsActivity.this, "use_account", null);
                    PreferencesUtils.putString(MineNewsActivity.this, "user_password", null);
                    startActivity(new Intent(MineNewsActivity.this, LoginActivity.class));
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.news_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the immersion bar state set up in onCreate, and runs after super.onDestroy.
        ImmersionBar.with(this).destroy();
    }
}
