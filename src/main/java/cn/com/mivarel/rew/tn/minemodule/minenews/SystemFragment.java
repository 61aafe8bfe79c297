/*
 * Shows a paged list of system messages for one message category, passed in the fragment's
 * arguments, and opens an exam when a message's task is an exam. onCreateView binds the views,
 * builds the list URL, loads the first page, wires pull-down refresh and sets item clicks, in that
 * order. Each click fires two asynchronous GETs: one marks the message read, and one looks up the
 * task to decide whether to start ExamCoverActivity. When a page request reports failure, the
 * stored account and password are cleared and LoginActivity is started.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps the shown messages in messageList, which list loading and the click handler both read by
 * adapter position.
 */
public class SystemFragment extends Fragment {
    @BindView(R.id.system_recycler)
    RecyclerView systemRecycler;
    @BindView(R.id.pull_refresh)
    PullToRefreshLayout pullRefresh;
    @BindView(R.id.system_default)
    TextView systemDefault;
    /**
     * Set in onCreateView and released in onDestroyView; once unbound, the bound view fields are
     * null.
     */
    Unbinder unbinder;
    private SystemNewsAdapter newsAdapter;
    private Long compId;
    private Long msgCategoryId;
    /**
     * Written in the task-lookup callback and used there to build examUrl, so it reflects the most
     * recently clicked task.
     */
    private Long businessId;
    private String msgCategoryCode;
    private String token;
    private String systemUrl;
    private String messageMore;
    private String setReadState;
    private String taskUrl;
    private String examUrl;
    private String stateUrl;
    /**
     * Next page number for load-more. It starts at 2 because the first request carries no
     * page.pageCurrent. Each loadMore uses it and then increments it, so successive requests ask
     * for pages 2, 3, 4 and so on.
     */
    private int PAGECURRENT_SIZE = 2;
    private List<UserMessageVO> messageList = new ArrayList<UserMessageVO>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system, container, false);
        // Binding has to run before initData, because initData sets up systemRecycler.
        unbinder = ButterKnife.bind(this, view);
        // Must run before initNetwork and initEvent: it builds systemUrl and creates newsAdapter,
        // and both of those rely on them.
        initData();
        //请求网络
        initNetwork();
        initRefresh();
        initEvent();

        return view;
    }


    /**
     * 设置列表项点击事件
     */
    private void initEvent() {

        // The position is used to index messageList, so the adapter must show that same list in
        // the same order.
        newsAdapter.setClickListener(new SystemNewsAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // businessId here comes from the message's own record and is sent as the task id.
                // The id of the task record returned by the lookup is a different value.
                String taskUrl1 = "http://203.0.113.10:9080/rest/" +
                        "au/newRetail/training/taskReceiver/getByTaskId?taskId=" +
                        messageList.get(position).getMessageEO().getBusinessId();
                // AppendUrl.tokenUrl adds the login token to the URL. Each request URL in this
                // class is passed through it or has the token appended.
                taskUrl = AppendUrl.tokenUrl(getContext(), taskUrl1);
                initTask(taskUrl);

                // Marks the clicked message as read using the message's own id. This request runs
                // alongside the task lookup, and neither waits for the other.
                String setReadState1 = "http://203.0.113.10:9080/rest/" +
                        "au/newRetail/training/userMessage/setReadState/"
                        + messageList.get(position).getId();
                setReadState = AppendUrl.tokenUrl(getContext(), setReadState1);
                initSet();


            }
        });

    }

    /**
     * 设置读取状态
     */
    private void initSet() {
        // The response is only logged; the list is not refreshed, so any read state on screen
        // changes only on the next load.
        OkHttpUtils.doAsyncGETRequest(setReadState, new RequestCallback() {
            @Override
            public void handleResponse(String jsonStr) {

                Log.e("setReadState", "setReadState");
                Log.e("setReadState", "jsonStr " + jsonStr);
            }

            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }
        });
    }

    /**
     * 根据taskId查询考卷id
     *
     * @param url
     */
    private void initTask(String url) {
        Log.i("taskUrl", "taskUrl");

        OkHttpUtils.doAsyncGETRequest(url, new RequestCallback() {
            @Override
            public void handleResponse(String jsonStr) {
                // Parses the body into a TransferVO whose entity is a TaskReceiverVO; the rest of
                // the handler runs only when isSuccess is true.
                TransferVO transferVO = TransferVO.toTransfer(jsonStr, TaskReceiverVO.class);
                if (transferVO.isSuccess()) {
                    TaskReceiverVO receiverVO = (TaskReceiverVO) transferVO.getEntity();
                    businessId = receiverVO.getId();
                    String examUrl1 = "http://203.0.113.10:9080/rest/" +
                            "au/newRetail/training/exam/userExamResult/startMyExamByTaskReceive?taskReceiveId="
                            + businessId;

                    examUrl = AppendUrl.tokenUrl(getContext(), examUrl1);
                    // compId and the exam-start URL are both taken from the looked-up task and
                    // passed on to the exam screen below.
                    compId = receiverVO.getCompId();
                    //获取到考卷id
                    Long examId = receiverVO.getBusinessId();

                    //如果是已结束
                    if (receiverVO.getState().equals("CLOSED")) {
                        // A task whose state is "CLOSED" only shows a toast and opens nothing.
                        Toast.makeText(getContext(), "考试任务已结束", Toast.LENGTH_SHORT).show();

                    } else {
                        // Only task type "EXAM" opens a screen; "TEST" and any other type do
                        // nothing.
                        if (receiverVO.getTaskType().equals("EXAM")) {
                            // The exam paper detail URL uses the task's businessId, i.e. the exam
                            // paper id, not the task record id.
                            String stateUrl1 = "http://203.0.113.10:9080/rest/" +
                                    "au/newRetail/training/exam/examPaper/detail?id="
                                    + examId;
                            String coverUrl = AppendUrl.tokenUrl(getContext(), stateUrl1);
                            Log.i("coverUrl", "coverUrl");

                            Bundle bundle = new Bundle();
                            Intent intent = new Intent();
                            intent.setClass(getContext(), ExamCoverActivity.class);
                            bundle.putString("examUrl", examUrl);
                            // putLong takes a primitive, so the Long compId is unboxed here.
                            bundle.putLong("compId", compId);
                            bundle.putString("coverUrl", coverUrl);
                            intent.putExtras(bundle);
                            // ExamCoverActivity receives three extras: "examUrl" to start the
                            // exam, "compId", and "coverUrl" for the paper detail.
                            startActivity(intent);
                        } else if (receiverVO.getTaskType().equals("TEST")) {
                            //如果是测评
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

    /**
     * 初始化数据系统消息源数据
     */
    private void initData() {

        // Lays the list out vertically, newest order as returned by the server.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        systemRecycler.setLayoutManager(linearLayoutManager);
        // The adapter is given messageList at creation; later loads hand it a list again through
        // onnotify.
        newsAdapter = new SystemNewsAdapter(getContext(), messageList);
        systemRecycler.setAdapter(newsAdapter);

        //读取传入的参数
        msgCategoryCode = getArguments().getString("msgCategoryCode");
        // Reads the token saved under "token_key" and appends it as its own query segment after
        // the last "&".
        token = PreferencesUtils.getString(getContext(), "token_key");

        StringBuffer systemBuffer = new StringBuffer();
        // Requests 15 messages per page with no page number; loadMore continues from page 2.
        systemBuffer.append("http://203.0.113.10:9080/rest/" +
                "au/newRetail/training/userMessage/page?" +
                "msgCategoryCode=").append(msgCategoryCode).append("&")
                .append("page.pageSize=15").append("&")
                .append(token);
        systemUrl = String.valueOf(systemBuffer);
        Log.e("systemUrl", "systemUrl");

    }

    /**
     * 实现上拉刷新和下拉加载
     */
    private void initRefresh() {
        // Load-more is switched off, so the layout offers only pull-down refresh.
        pullRefresh.setCanLoadMore(false);
        //自定义下拉刷新事件
        pullRefresh.setRefreshListener(new BaseRefreshListener() {
            // Waits 2000 ms on the main thread's Handler, then reloads the first page.
            @Override
            public void refresh() {
                //执行刷新网络数据的操作
                // 刷新过程中加载一次网络数据
                // 刷新完成的时候一定要调用此句话
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // The view may have been destroyed during the delay; after unbind
                        // pullRefresh is null, so the runnable stops.
                        if (pullRefresh == null) {
                            return;
                        }

                        //数据请求
                        initNetwork();
                        // 刷新完成的时候一定要调用此句话
                        pullRefresh.finishRefresh();
                    }

                }, 2000);
            }


            /**
             * 上拉加载
             */
            @Override
            public void loadMore() {
                //请求网络，加载更多
                //加载过程中加载一次网络数据
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Builds the same query as systemUrl plus page.pageCurrent. Example: on
                        // the first load-more PAGECURRENT_SIZE is 2, so the URL asks for page 2
                        // and the field becomes 3.
                        StringBuffer messageBuffer = new StringBuffer()
                                .append("http://203.0.113.10:9080/rest/au" +
                                        "/newRetail/training/userMessage/page?" +
                                        "msgCategoryCode=").append(msgCategoryCode).append("&")
                                .append("page.pageSize=15").append("&")
                                .append("page.pageCurrent=")
                                .append(PAGECURRENT_SIZE).append("&")
                                .append(token);

                        messageMore = String.valueOf(messageBuffer);
                        PAGECURRENT_SIZE++;
                        Log.e("PAGECURRENT_SIZE", "PAGECURRENT_SIZE "
                                + messageMore);
                        //请求
                        OkHttpUtils.doAsyncGETRequest(messageMore, new RequestNoUICallback() {
                            @Override
                            public void handleResponse(String jsonStr) {



                                // Uses RequestNoUICallback, which supplies no activity, unlike the
                                // other requests here.
                                TransferVO transferVO = TransferVO.toTransfer(jsonStr, UserMessageVO.class);
                                if (transferVO.isSuccess()) {
                                    List<UserMessageVO> result = transferVO.getPage().getResult();
                                    // Appends the new page's results to messageList and hands the
                                    // whole list to the adapter.
                                    messageList.addAll(result);
                                    newsAdapter.onnotify(getContext(), messageList);


                                } else {
                                    //弹出token过期的提示框，下一步登陆，登入账号密码清空
                                    Toast.makeText(getContext(), "登陆失效，请重新登陆", Toast.LENGTH_LONG).show();
                                    // Clears the saved account and password under "use_account"
                                    // and "user_password" before sending the user to log in again.
                                    PreferencesUtils.putString(getContext(), "use_account", null);
                                    PreferencesUtils.putString(getContext(), "user_password", null);
                                    Intent intent_login = new Intent(getContext(), LoginActivity.class);
                                    startActivity(intent_login);
                                }
                            }
                        });

                        // 刷新完成的时候一定要调用此句话
                        pullRefresh.finishLoadMore();
                    }

                }, 2000);

            }
        });
    }

    /**
     * 数据请求
     */
    private void initNetwork() {

        //请求网络数据
        OkHttpUtils.doAsyncGETRequest(systemUrl, new RequestCallback() {
            @Override
            public void handleResponse(String jsonStr) {
                TransferVO transferVO = TransferVO.toTransfer(jsonStr, UserMessageVO.class);
                // isSuccess false is treated as an expired login and handled in the else branch
                // below.
                if (transferVO.isSuccess()) {


                    //处理数据
                    messageList = transferVO.getPage().getResult();

                    //判断消息列表是否有数据
                    if (messageList.size() > 0) {


                        //判断数据的时间是否重复
                        for (int i = 0; messageList.size() > i; i++) {
                            // Starting at index 2, compares each message's send date with the
                            // previous one's. Dates are formatted to year, month and day, so two
                            // times on the same calendar day give equal strings.
                            if (i > 1) {
                                //获取当前的时间
                                Date date1 = messageList.get(i).getMessageEO().getSendTime();
                                //获取前一个的时间
                                Date date2 = messageList.get(i - 1).getMessageEO().getSendTime();


                                //获取年月日
                                SimpleDateFormat simpleDateFormat
                                        = new SimpleDateFormat("yyyy年MM月dd日");
                                String d1 = simpleDateFormat.format(date1);
                                String d2 = simpleDateFormat.format(date2);
                                // A match only writes a log line; the list itself is not changed.
                                if (d1.equals(d2)) {
                                    Log.e("zoule", "走了这里");

                                }

                            }

                        }

                        //处理适配器
                        newsAdapter.onnotify(getContext(), messageList);

                    } else {
                        // An empty page still goes to the adapter, which clears old rows, and then
                        // the empty-state text is shown.
                        newsAdapter.onnotify(getContext(), messageList);
                        //没有数据提示
                        systemDefault.setVisibility(View.VISIBLE);
                    }


                } else {
                    //弹出token过期的提示框，下一步登陆，登入账号密码清空
                    Toast.makeText(getContext(), "登陆失效，请重新登陆", Toast.LENGTH_LONG).show();
                    // Same logout handling as in loadMore: clear the stored credentials and open
                    // LoginActivity.
                    PreferencesUtils.putString(getContext(), "use_account", null);
                    PreferencesUtils.putString(getContext(), "user_password", null);
                    Intent intent_login = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent_login);
                }

            }

            // Supplies the host activity to OkHttpUtils for this request.
            @Override
            public FragmentActivity getUIActivity() {
                return getActivity();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. Callbacks that arrive later see null view fields, as
        // the refresh runnable checks.
        unbinder.unbind();
    }
}
