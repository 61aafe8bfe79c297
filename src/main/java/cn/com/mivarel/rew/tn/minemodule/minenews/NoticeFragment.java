/*
 * Shows the messages of one category in a paged list and lets the user open the task behind a
 * message. onCreateView binds the views and runs the init steps in order: initData builds the
 * adapter and the first-page URL, initNetwork loads that page, initRefresh wires pull-to-refresh
 * and load-more, and initEvent handles item clicks. The list, the page counter, the token and the
 * built URLs are fields shared by these steps and their async callbacks. A click fetches the task
 * record and, for an open EXAM task, opens ExamCoverActivity with the exam and paper URLs; it also
 * sends a request that marks the message read.
 */
package cn.com.mivarel.rew.tn.minemodule.minenews;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.homepage.TaskReceiverVO;
import cn.com.mivarel.rew.tn.bean.mine.UserMessageVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestCallback;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.examcoursemodule.activity.ExamCoverActivity;
import cn.com.mivarel.rew.tn.splashmodule.LoginActivity;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 通知、任务
 */
public class NoticeFragment extends Fragment {

    /**
     * The three view fields are injected by ButterKnife in onCreateView and released by the
     * unbinder in onDestroyView.
     */
    @BindView(R.id.store_recycler)
    RecyclerView storeRecycler;
    @BindView(R.id.pull_refresh_store)
    PullToRefreshLayout pullRefreshStore;
    @BindView(R.id.store_default)
    TextView storeDefault;

    Unbinder unbinder;

    //接收类型
    private String msgCategoryCode;
    private String storeUrl;
    private String token;
    private String stateUrl;
    private String messageMore;
    /**
     * Only read by initState, which puts it in the category-wide read-state URL.
     */
    private Long msgCategoryId;
    private NoticeAdapter noticeAdapter;
    private List<UserMessageVO> messageList=new ArrayList<>();
    /**
     * The next page number for load-more. The first request sends no page.pageCurrent, so
     * load-more starts at 2. Each load-more adds one, so it asks for 2, then 3. A refresh resets
     * it to 2.
     */
    private int PAGECURRENT_SIZE=2;
    private Handler refreshHandler = new Handler();
    private String taskUrl;
    private String setReadState;
    private String examUrl;
    private Long businessId;
    private Long compId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View approved = inflater.inflate(R.layout.fragment_notice, container, false);
        // Binding must come first, because initData already uses storeRecycler.
        unbinder = ButterKnife.bind(this, approved);
        // initData must run before initNetwork and initEvent, since it creates noticeAdapter and
        // storeUrl, which they use.
        initData();
        initNetwork();
        initRefresh();
        initEvent();
        return approved;
    }

    private void initData() {
        LinearLayoutManager mainlayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        storeRecycler.setLayoutManager(mainlayoutManager);
        noticeAdapter = new NoticeAdapter(getContext(), messageList);
        storeRecycler.setAdapter(noticeAdapter);
        // The fragment has to be created with arguments that carry this key, because
        // getArguments() returns null when none were set.
        msgCategoryCode = getArguments().getString("msgCategoryCode");
        token = PreferencesUtils.getString(getContext(), "token_key");
        // Built once, with a page size of 15 and the stored token appended as the last query
        // segment. Pull-to-refresh reuses this same URL.
        storeUrl = String.valueOf(new StringBuffer().append("http://203.0.113.10:9080/rest/au/newRetail/training/userMessage/page?msgCategoryCode=")
                .append(msgCategoryCode).append("&").append("page.pageSize=15").append("&").append(token));

    }

    private void initEvent() {
        noticeAdapter.setClickListener(new NoticeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
               // The businessId in the clicked message's MessageEO is passed as taskId to look up
               // the task record.
               String taskUrlOne =  "http://203.0.113.10:9080/rest/au/newRetail/training/taskReceiver/getByTaskId?taskId="+messageList.get(position).getMessageEO().getBusinessId();
                //消息的业务ID
                taskUrl = AppendUrl.tokenUrl(getContext(),taskUrlOne);
                // The task lookup and the read-state request below are started one after the other
                // but run asynchronously, so their responses can arrive in either order. taskUrl
                // and setReadState are overwritten on every click.
                initTask(taskUrl);
                String setReadStateOne ="http://203.0.113.10:9080/rest/au/newRetail/training/userMessage/setReadState/"+messageList.get(position).getId();
                setReadState = AppendUrl.tokenUrl(getContext(),setReadStateOne);
                initSet();
            }
        });
    }

    private void initSet() {
        OkHttpUtils.doAsyncGETRequest(setReadState, new RequestCallback() {
            @Override
            public void handleResponse(String jsonStr) {
                // The read-state response is only logged. The list is not reloaded, so the item
                // keeps its old look until the next refresh.
                Log.e("setReadState", "setReadState");
                Log.e("setReadState", "jsonStr " + jsonStr);
            }

            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }
        });
    }


    private void initTask(String url) {
        Log.i("taskUrl","taskUrl");

        //请求待查看的任务
        OkHttpUtils.doAsyncGETRequest(url, new RequestCallback() {
            @Override
            public void handleResponse(String jsonStr) {
                // Nothing happens when trans reports failure, so the click gives no feedback in
                // that case.
                TransferVO<TaskReceiverVO> trans = TransferVO.toTransfer(jsonStr, TaskReceiverVO.class);
                if (trans.isSuccess()) {

                    //返回数据
                    TaskReceiverVO taskReceiverVO = trans.getEntity();
                    //下一个url的id
                    businessId = taskReceiverVO.getId();
                    //请求开始考试
                    String examUrlOne ="http://203.0.113.10:9080/rest/au/newRetail/training/exam/userExamResult/startMyExamByTaskReceive?taskReceiveId="+String.valueOf(businessId);
                    // The exam-start URL uses the task receiver's own id. The paper URL further
                    // down uses its businessId instead.
                    examUrl = AppendUrl.tokenUrl(getContext(),examUrlOne);
                    //返回的公司ID
                    compId = taskReceiverVO.getCompId();
                    //获取请求封面的bussinesId
                    Long bussinessId  = taskReceiverVO.getBusinessId();
                    // A CLOSED task only shows a toast. Otherwise the task type decides: EXAM
                    // opens the cover screen and TEST does nothing.
                    if (taskReceiverVO.getState().equals("CLOSED")){
                        Toast.makeText(getContext(),"考试任务已结束",Toast.LENGTH_SHORT).show();
                    }else {
                        if (taskReceiverVO.getTaskType().equals("EXAM")) {
                            //请求试卷的url
                            String coverOne = "http://203.0.113.10:9080/rest/au/newRetail/training/exam/examPaper/detail?id=" + bussinessId;
                            //请求试卷的url
                            String coverUrl = AppendUrl.tokenUrl(getContext(), coverOne);
                            Log.i("coverUrl", "coverUrl");
                            // ExamCoverActivity receives three extras: examUrl to start the exam,
                            // compId, and coverUrl to load the paper details.
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent();
                            intent.setClass(getContext(), ExamCoverActivity.class);
                            //开始考试的url
                            bundle.putString("examUrl", examUrl);
                            //企业ID
                            bundle.putLong("compId", compId);
                            //试卷的url
                            bundle.putString("coverUrl", coverUrl);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (taskReceiverVO.getTaskType().equals("TEST")){
                            //问卷任务暂不处理
                        }
                    }
                }
            }

            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }
        });
    }

    //刷新
    private void initRefresh() {
        pullRefreshStore.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The reload starts after a 2000 ms delay. finishRefresh runs right after the
                // async request is sent, so the spinner stops before the new data arrives.
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGECURRENT_SIZE=2;
                        initNetwork();
                        pullRefreshStore.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This URL matches storeUrl except for page.pageCurrent, which is taken
                        // from the counter.
                        StringBuffer messageUrl = new StringBuffer().append("http://203.0.113.10:9080/rest/au/newRetail/training/userMessage/page?msgCategoryCode=")
                        .append(msgCategoryCode).append("&").append("page.pageSize=15").append("&")
                                .append("page.pageCurrent=").append(PAGECURRENT_SIZE).append("&").append(token);
                        messageMore = String.valueOf(messageUrl);
                        // The counter advances as soon as the URL is built, whatever the response
                        // turns out to be.
                        PAGECURRENT_SIZE=PAGECURRENT_SIZE+1;
                        Log.e("PAGECURRENT_SIZE","PAGECURRENT_SIZE "+PAGECURRENT_SIZE);
                        OkHttpUtils.doAsyncGETRequest(messageMore, new RequestNoUICallback() {
                            @Override
                            public void handleResponse(String jsonStr) {
                                TransferVO<UserMessageVO> trans = TransferVO.toTransfer(jsonStr, UserMessageVO.class);
                                if (trans.isSuccess()) {
                                    // The new page is appended to the current list and the whole
                                    // list is handed back to the adapter.
                                    messageList.addAll(trans.getPage().getResult());
                                    noticeAdapter.onnotify(getContext(), messageList);
                                }else {
                                // A failed page is treated as an expired login. The toast asks the
                                // user to log in again, the stored account and password are
                                // cleared, and LoginActivity is started. The same handling appears
                                // in initNetwork.
                                Toast.makeText(getContext(),"登陆失效，请重新登陆",Toast.LENGTH_LONG).show();
                                PreferencesUtils.putString(getContext(),"use_account",null);
                                PreferencesUtils.putString(getContext(),"user_password",null);
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                startActivity(intent);
                            }
                            }
                        });
                        // As with refresh, the load-more indicator is closed without waiting for
                        // the response.
                        pullRefreshStore.finishLoadMore();
                    }
                }, 2000);
            }
        });

    }

    private void initState() {
        // Builds a category-wide read-state URL from msgCategoryId and the token. Only success or
        // failure is logged; the response body is not read.
        stateUrl = String.valueOf(new StringBuffer().append("http://203.0.113.10:9080/rest/au/newRetail/training/userMessage/setReadState?msgCategoryId=")
                .append(msgCategoryId).append("&").append(token));
        OkHttpUtils.doAsyncGETRequest(stateUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("fail", "状态修改fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("success", "状态修改success");
            }
        });
    }
    //获取消息的数据
    private void initNetwork() {
        //拿到Url进行数据请求
        OkHttpUtils.doAsyncGETRequest(storeUrl, new RequestCallback() {
            @Override
            public void handleResponse(String jsonStr) {
                TransferVO<UserMessageVO> trans = TransferVO.toTransfer(jsonStr, UserMessageVO.class);
                if (trans.isSuccess()) {
                    // This replaces the list reference with the page result. Later load-more calls
                    // append to that new list, and the adapter is handed the same list through
                    // onnotify.
                    messageList = trans.getPage().getResult();
                    if (messageList.size() > 0) {
                        noticeAdapter.onnotify(getContext(), messageList);
                    } else {
                        noticeAdapter.onnotify(getContext(), messageList);
                        // An empty first page still notifies the adapter, which clears old rows,
                        // and shows the storeDefault placeholder.
                        storeDefault.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(getContext(),"登陆失效，请重新登陆",Toast.LENGTH_LONG).show();
                    PreferencesUtils.putString(getContext(),"use_account",null);
                    PreferencesUtils.putString(getContext(),"user_password",null);
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }

            }

            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending delayed refresh or load-more runnables are dropped before unbinding, so they
        // cannot run against views that have already been released.
        refreshHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }
}
