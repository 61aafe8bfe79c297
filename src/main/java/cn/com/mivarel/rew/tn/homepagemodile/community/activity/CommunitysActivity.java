/*
 * Community screen: on create it asks the server for the post categories, and when the reply
 * succeeds it builds one tab and one CommunityFragment per category in a SlidingTabLayout over a
 * ViewPager. The back button closes the screen and the ask button opens PutQustionsActivity. Views
 * are bound before the request starts, so the tab views exist when the reply arrives.
 */
package cn.com.mivarel.rew.tn.homepagemodile.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;
import cn.com.mivarel.rew.tn.bean.communitybean.CommunityPostClassifyVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.homepagemodile.community.CommunityFragment;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区：每个帖子分类一个标签页，可去提问
 */
public class CommunitysActivity extends BaseActivity {
    @BindView(R.id.community_back)
    ImageView communityBack;
    @BindView(R.id.community_tab_layout)
    SlidingTabLayout communityTabLayout;
    @BindView(R.id.community_tab_pager)
    ViewPager communityTabPager;
    @BindView(R.id.put_questions)
    TextView putQuestions;
    /**
     * Category list address with the token already appended, built once in onCreate.
     */
    private String classifyUrl;
    private List<CommunityPostClassifyVO> classifyList = new ArrayList<>();
    /**
     * Fragments in tab order; initFragment appends to this list once for each successful reply.
     */
    private ArrayList<Fragment> listFragment = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communitys);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
        ButterKnife.bind(this);
        // The token is appended once here, and the request reuses the result.
        classifyUrl = AppendUrl.tokenUrl(this,
                "http://203.0.113.10:9080/rest/au/newRetail/training/community/communityPostClassify/list");
        initInternet();
    }

    private void initInternet() {
        OkHttpUtils.doAsyncGETRequest(classifyUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                // A raw TransferVO is used, so there is no generic check; each list element is
                // still parsed as CommunityPostClassifyVO.
                TransferVO vo = TransferVO.toTransfer(jsonStr, CommunityPostClassifyVO.class);
                // On failure, or on a blank reply, nothing is built, the tabs stay empty and no
                // message is shown.
                if (vo.isSuccess()) {
                    // The server's categories replace the initial empty list, and their order
                    // becomes the tab order.
                    classifyList = vo.getList();
                    initFragment();
                }
            }
        });
    }

    /**
     * 每个分类一个帖子列表
     */
    private void initFragment() {
        // Titles and fragments are built in the same loop, so tab i and fragment i always belong
        // to the same category.
        String[] titles = new String[classifyList.size()];
        for (int i = 0; i < classifyList.size(); i++) {
            titles[i] = classifyList.get(i).getName();
            // Each fragment receives its category's id.
            listFragment.add(CommunityFragment.getInstance(classifyList.get(i).getId()));
        }
        // The tab layout takes the titles and fragments together and sets up the pager's pages
        // itself.
        communityTabLayout.setViewPager(communityTabPager, titles, this, listFragment);
        communityTabLayout.setCurrentTab(0);
        // Keeps every page alive when switching tabs; the max keeps the value at least 1, the
        // smallest limit ViewPager accepts, even with no categories.
        communityTabPager.setOffscreenPageLimit(Math.max(listFragment.size(), 1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status-bar setup made in onCreate.
        ImmersionBar.with(this).destroy();
    }

    @OnClick({R.id.community_back, R.id.put_questions})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.community_back:
                finish();
                break;
            case R.id.put_questions:
                //去提问
                startActivity(new Intent(this, PutQustionsActivity.class));
                break;
        }
    }
}
