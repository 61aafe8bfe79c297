/*
 * Shows the test papers of one course in a list and opens the chosen paper. The course id comes
 * from the fragment arguments and is turned into a request URL in initData. initInternet fetches
 * the list asynchronously and feeds it to the adapter, toggling an empty-state label. It runs from
 * onCreateView and again from every onResume, so the list reloads each time the fragment comes
 * back. A tap on a row starts TestPaperActivity with that row's testPaperId.
 */
package cn.com.mivarel.rew.tn.coursemodule.chapterFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.testBean.CourseTestVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.coursemodule.adapter.CourseTestAdapter;
import cn.com.mivarel.rew.tn.testcoursemodule.TestPaperActivity;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class TestFragment extends Fragment {

    @BindView(R.id.course_test_view)
    RecyclerView courseTestView;
    /**
     * Holds the binding from ButterKnife.bind; onDestroyView releases it, which sets the bound
     * view fields back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.no_test)
    TextView noTest;

    private String testUrl;
    private Long courseId;
    private View rootView;
    private CourseTestAdapter courseTestAdapter;
    /**
     * Starts empty and is replaced by each successful response. The click handler indexes this
     * list by adapter position, so it must hold the same rows the adapter was last given.
     */
    private List<CourseTestVO> testVOList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_exam, container, false);
        // Binding must come before initData, which configures courseTestView.
        unbinder = ButterKnife.bind(this, rootView);
        // initData must run first: it builds testUrl, used by initInternet, and creates the
        // adapter, used by initInternet and initEvent.
        initData();
        initInternet();
        initEvent();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs after the first onCreateView, so a fresh fragment sends the list
        // request twice.
        initInternet();
    }

    private void initEvent() {
        courseTestAdapter.setClickListener(new CourseTestAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putLong("testPaperId",testVOList.get(position).getTestPaperId());
                intent.setClass(getActivity(),TestPaperActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void initInternet() {
        OkHttpUtils.doAsyncGETRequest(testUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String mobileResponse) {
                // Parses the body into a list of CourseTestVO; when isSuccess is false nothing
                // changes, so the previous list and label stay on screen.
                TransferVO tv = TransferVO.toTransfer(mobileResponse, CourseTestVO.class);
                if (tv.isSuccess()) {
                    testVOList = tv.getList();
                    if (testVOList != null && testVOList.size() != 0) {
                        // The response can arrive after onDestroyView has unbound the views,
                        // leaving noTest null.
                        if (noTest != null) {
                            noTest.setVisibility(View.GONE);
                        }
                        courseTestAdapter.onnotify(getContext(), testVOList);
                    } else {
                        // A null or empty result becomes a new empty list, so the adapter is
                        // cleared and the click handler never sees null.
                        testVOList = new ArrayList<>();
                        courseTestAdapter.onnotify(getContext(), testVOList);
                        if (noTest != null) {
                            noTest.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    private void initData() {
        // The fragment must be created with an arguments Bundle; a missing "courseId" key reads as
        // 0.
        courseId = getArguments().getLong("courseId");
        // For courseId 42 the URL ends in "list?courseId=42" before AppendUrl.tokenUrl extends it.
        testUrl = new StringBuffer()
                .append("http://203.0.113.10:9080/rest/au/newRetail/training/exam/testPaper/list?courseId=")
                .append(courseId).toString();
        testUrl = AppendUrl.tokenUrl(getContext(),testUrl);
        // The adapter first receives the initial empty list; later results reach it only through
        // onnotify.
        courseTestAdapter = new CourseTestAdapter(getContext(), testVOList);
        courseTestView.setLayoutManager(new LinearLayoutManager(getContext()));
        courseTestView.setAdapter(courseTestAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
