/*
 * Searches courses by name. The search view's submit callback calls search, which sends a GET
 * request for the first page of up to 15 matching courses, with the keyword URL-encoded and the
 * saved token appended. A successful response replaces courseList and switches between the empty
 * message and the list. It also installs a new SearchAdapter whose row clicks open
 * CourseChapterActivity for that course.
 */
package cn.com.mivarel.rew.tn.studymodule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;
import cn.com.mivarel.rew.tn.bean.course.CourseVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.coursemodule.activity.CourseChapterActivity;
import cn.com.mivarel.rew.tn.studymodule.adapter.SearchAdapter;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;
import cn.com.mivarel.rew.tn.widget.customsearch.ICallBack;
import cn.com.mivarel.rew.tn.widget.customsearch.SearchView;
import cn.com.mivarel.rew.tn.widget.customsearch.bCallBack;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程搜索：按名称搜索课程，点击进入课程详情
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.recycler_search_view)
    RecyclerView recyclerSearchView;
    @BindView(R.id.none_search_view)
    TextView noneSearchView;
    @BindView(R.id.recycler_layout)
    RelativeLayout recyclerLayout;

    /**
     * Current results, replaced wholesale by each successful search and read by the row click
     * listener.
     */
    private List<CourseVO> courseList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        recyclerSearchView.setLayoutManager(new LinearLayoutManager(this));
        // SearchAciton receives the typed text on submit; BackAciton closes the screen.
        searchView.setOnClickSearch(new ICallBack() {
            @Override
            public void SearchAciton(String string) {
                search(string);
            }
        });
        searchView.setOnClickBack(new bCallBack() {
            @Override
            public void BackAciton() {
                finish();
            }
        });
    }

    private void search(final String keyword) {
        // Asks for page 1 with 15 rows; the value for the course name filter is appended below.
        String url = "http://203.0.113.10:9080/rest/au/newRetail/training/course/page?page.pageSize=15&page.pageCurrent=1&course.name=";
        try {
            // URLEncoder applies form encoding, so "java basics" becomes "java+basics" and
            // non-ASCII text becomes percent-encoded UTF-8 bytes.
            url = url + URLEncoder.encode(keyword, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch only satisfies the checked
            // exception and sends no request.
            return;
        }
        OkHttpUtils.doAsyncGETRequest(AppendUrl.tokenUrl(this, url), new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                TransferVO transferVO = TransferVO.toTransfer(jsonStr, CourseVO.class);
                // On a failed response nothing changes, so the previous results and their
                // visibility stay on screen.
                if (transferVO.isSuccess()) {
                    courseList = transferVO.getPage().getResult();
                    // An empty page still gets an adapter installed below, so the hidden list is
                    // emptied too.
                    if (courseList.size() == 0) {
                        noneSearchView.setVisibility(View.VISIBLE);
                        recyclerLayout.setVisibility(View.GONE);
                    } else {
                        noneSearchView.setVisibility(View.GONE);
                        recyclerLayout.setVisibility(View.VISIBLE);
                    }
                    // A fresh adapter per search carries the keyword alongside the new list.
                    SearchAdapter adapter = new SearchAdapter(SearchActivity.this, courseList, keyword);
                    adapter.setClickListener(new SearchAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            // CourseChapterActivity receives the name, the duration turned into
                            // text by concatenation, the cover image url and the course id under
                            // these keys.
                            Bundle bundle = new Bundle();
                            bundle.putString("nameKey", courseList.get(position).getName());
                            bundle.putString("durationKey", courseList.get(position).getLeanMinute() + "");
                            bundle.putString("imageKey", courseList.get(position).getCoverImageUrl());
                            bundle.putLong("courseIdKey", courseList.get(position).getId());
                            Intent intent = new Intent(SearchActivity.this, CourseChapterActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    recyclerSearchView.setAdapter(adapter);
                }
            }
        });
    }
}
