/*
 * Shows knowledge channels as swipeable tabs, each backed by a KnowInfoFragment. onCreate binds
 * the views, builds the tokenized channel-list URL, then requests the list asynchronously. On
 * success the response replaces infoList, and initFragment builds the tab titles and fragments, or
 * shows the no-data view when no usable channel remains. tabList and listFragment are always
 * changed together at the same index, so each title matches its fragment.
 */
package cn.com.mivarel.rew.tn.homepagemodile.knowledge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;
import cn.com.mivarel.rew.tn.bean.knowledgebean.InfoClassifyVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeActivity extends BaseActivity {
    @BindView(R.id.know_back)
    ImageView knowBack;
    @BindView(R.id.no_data)
    RelativeLayout iNoData;
    @BindView(R.id.know_tab_layout)
    SlidingTabLayout knowTabLayout;
    @BindView(R.id.know_tab_pager)
    ViewPager knowTabPager;
    private String knowTabUrl;
    private String knowInfo;
    private List<InfoClassifyVO> infoList = new ArrayList<InfoClassifyVO>();
    private List<String> tabList = new ArrayList<>();
    private ArrayList<Fragment> listFragment = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // Views must be bound before the request, because its response updates the tabs and the
        // pager.
        ButterKnife.bind(this);
        // initData must run first because initInternet reads knowTabUrl.
        initData();
        initInternet();
    }

    private void initFragment() {
        if (infoList.size() > 0) {
            knowTabLayout.setVisibility(View.VISIBLE);
            knowTabPager.setVisibility(View.VISIBLE);
            iNoData.setVisibility(View.GONE);
            for (int i = 0; i < infoList.size(); i++) {
                // channels named "精选" are skipped; home channels are put in front
                if (!TextUtils.isEmpty(infoList.get(i).getName())) {
                    if (!infoList.get(i).getName().contains("精选")) {
                        if (infoList.get(i).isHome()) {
                            Log.d("导航标题1", infoList.get(i).getName());
                            // Inserting at index 0 reverses home channels relative to server
                            // order. For channels A (not home), B (home) and C (home), the tabs
                            // become [A], then [B, A], then [C, B, A].
                            tabList.add(0, infoList.get(i).getName());
                            listFragment.add(0, KnowInfoFragment.getInstance(infoList.get(i).getId(), 1));
                        } else {
                            Log.d("导航标题2", infoList.get(i).getName());
                            tabList.add(infoList.get(i).getName());
                            listFragment.add(KnowInfoFragment.getInstance(infoList.get(i).getId(), 0));
                        }
                    }
                }
            }
            // Every channel can be filtered out even when infoList is not empty, so this case also
            // falls back to the no-data view.
            if (tabList.isEmpty()) {
                knowTabLayout.setVisibility(View.GONE);
                knowTabPager.setVisibility(View.GONE);
                iNoData.setVisibility(View.VISIBLE);
                return;
            }
            String[] mTitles = tabList.toArray(new String[tabList.size()]);
            knowTabLayout.setViewPager(knowTabPager, mTitles, this, listFragment);
            knowTabLayout.setCurrentTab(0);
            // A limit equal to the page count keeps every tab's fragment view alive while swiping,
            // so a fragment does not rerun its list request when its page comes back into range.
            knowTabPager.setOffscreenPageLimit(listFragment.size());
        } else {
            knowTabLayout.setVisibility(View.GONE);
            knowTabPager.setVisibility(View.GONE);
            iNoData.setVisibility(View.VISIBLE);
        }
    }

    private void initInternet() {
        OkHttpUtils.doAsyncGETRequest(knowTabUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                TransferVO vo = TransferVO.toTransfer(jsonStr, InfoClassifyVO.class);
                if (vo.isSuccess()) {
                    // The list is replaced, not merged, before the tabs are built.
                    infoList = vo.getList();
                    Log.e("InfoClassifyVO", "InfoClassifyVO " + jsonStr);
                    initFragment();
                }
            }
        });
    }

    private void initData() {
        String tabBaseUrl = "http://203.0.113.10:9080/rest/au/newRetail/training/knowledge/infoChannel/list";
        knowTabUrl = AppendUrl.tokenUrl(this, tabBaseUrl);
        Log.e("knowTabUrl", "knowTabUrl " + tabBaseUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status bar setup that onCreate started.
        ImmersionBar.with(this).destroy();
    }

    @OnClick({R.id.know_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.know_back:
                // The back icon only closes this screen.
                finish();
                break;
            default:
                break;
        }

    }
}
