/*
 * Shows an exam paper as a three-column question grid with section headers. onCreate binds the
 * view with ButterKnife, then initView requests the paper asynchronously. On success, the response
 * callback merges the single-choice, multiple-choice and true/false questions into detailVOList in
 * that order. It also stores the result id, remaining time and compId, then posts the RecyclerView
 * setup to the UI thread. The header decoration labels each grid position by comparing it with the
 * per-type totals, so it depends on that merge order.
 */
package cn.com.mivarel.rew.tn.examcoursemodule.decoration;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.testBean.MyTestResultDetailVO;
import cn.com.mivarel.rew.tn.bean.testBean.TestQuestionVO;
import cn.com.mivarel.rew.tn.bean.testBean.UserTestAnswerVO;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.examcoursemodule.adapter.ExamSlideAdapter;
import cn.com.mivarel.rew.tn.testcoursemodule.adapter.CustomAdapter;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

public class GridNormalActivity extends AppCompatActivity {

    @BindView(R.id.recView)
    RecyclerView mRecyclerView;
    private String url;
    private CustomAdapter optionsAdapter;
    private List<TestQuestionVO> detailVOList = new ArrayList<>();
  private String submitUrl,examUrl,submitOverUrl;
    /**
     * 考试的ID
     */
    private int mExamId;
    /**
     * 考试内容
     */
    private MyTestResultDetailVO examResultDetailVO;
    /**
     * 考试报告的id
     */
    private int mExamReportId;
    /**
     * 考试结果的ID
     */
    private long examResultId;

    /**
     * 考试报告的类型
     */
    private int mExamReportType = 0;
    /**
     * 有无答案数据
     */
    private boolean isHasExam = true;

    //滑动题目位置
    private int mCurPositionLook;
    private int mPrePositionLook;
    private int mCurPositionScrolled;
    private int mPrePositionScrolled;
    private int mPosition;

    private HashMap<String, String> submitOverMap;
    /**
     *
     * 试题的类型
     */
    private int mExamType;
    //考试时间
    private int mExamTime;
    //考试的来源
    private String mFrom;


    /**
     * Remaining exam time split into whole minutes and leftover seconds, filled in by the response
     * callback.
     */
    private int minute;
    private int second;
    private ExamSlideAdapter examSlideAdapter;
    private Map<Integer,Boolean> mSelectedQuestion = new HashMap<Integer, Boolean>();
    private Map<Integer,Map<Integer,Boolean>> mAnswerMap;
    private List<UserTestAnswerVO> answerList;
    private Timer timer;
    private TimerTask timerTask;


    private Handler mHandler;
    /**
     * compId of the first merged question, or null when the paper has no questions.
     */
    private Long compId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout);
        // Binding must happen before initView, because the UI-thread setup uses mRecyclerView.
        ButterKnife.bind(this);
        // The request address must be set before initView, which sends the GET to it.
        url = "http://203.0.113.10:10001/rest/au/newRetail/training/exam/userTestResult/startMyTest?testPaperId=99&" +
                "token=YOUR_TOKEN&cid=sample_user";


        initView();

    }

    private List<Long> questList = new ArrayList<>();
    private int index = 0;
    private void initView() {
        // The callback may run off the main thread, so every view change in it goes through
        // runOnUiThread.
        OkHttpUtils.doAsyncGETRequest(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                Log.i("examUrl","examUrl："+examUrl);

                // The body string is read once and parsed into a MyTestResultDetailVO wrapped by
                // TransferVO; the rest runs only when isSuccess is true.
                final TransferVO transferVO = TransferVO.toTransfer(response.body().string(), MyTestResultDetailVO.class);

                if (transferVO.isSuccess()){

                    examResultDetailVO = (MyTestResultDetailVO)transferVO.getEntity();

                    // Questions are appended by type, and getHeaderName depends on this order.
                    detailVOList.addAll(examResultDetailVO.getSingleChoiceList());
                    detailVOList.addAll(examResultDetailVO.getMultipleChoiceList());
                    detailVOList.addAll(examResultDetailVO.getTrueFalseList());

                    Log.i("examUrl","examUrl："+"解析成功 条目"+detailVOList.size());
                    examResultId = examResultDetailVO.getTestResultId();
                    Log.i("examUrl","examResultId "+ examResultId);
                    // The remaining time is converted to seconds and split again, for example 45
                    // minutes becomes 2700 seconds, so minute is 45 and second is 0.
                    float time   = examResultDetailVO.getTimeRemainMinute() * 60.0F;
                    minute = (int) (time/60);
                    second = (int) (time%60);
                    Log.i("examUrl","minute"+minute+" second "+second);
                    // An empty paper has no first question, so compId stays null.
                    compId =  detailVOList.isEmpty() ? null : detailVOList.get(0).getCompId();
                    submitOverUrl = AppendUrl.tokenUrl(GridNormalActivity.this,
                            "http://203.0.113.20:9080/" +
                                    "rest/au/newRetail/training/exam/userTestResult/submitMyTestPaper");



                    // Adapter, decoration and layout manager are created here because views may
                    // only be touched on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            optionsAdapter = new CustomAdapter(GridNormalActivity.this,detailVOList);
                            if (optionsAdapter!= null) {
                                optionsAdapter.setDataNum(detailVOList.size());
                            }

                            // The decoration gets the question count and a span of 3, which must
                            // match the GridLayoutManager span below, or headers would not line up
                            // with rows.
                            GridDecoration normal = new GridDecoration(detailVOList.size(), 3) {
                                // Positions are bucketed by running totals: with singleChoiceTotal
                                // 5 and multipleChoiceTotal 3, positions 0 to 4 are single choice,
                                // 5 to 7 multiple choice, and 8 onward true/false.
                                @Override
                                public String getHeaderName(int pos) {
                                    // Section header by question type: single choice, multiple choice, then true/false
                                    if (((MyTestResultDetailVO) transferVO.getEntity()).getSingleChoiceTotal()> pos){
                                        return "单选题";
                                    }else if (((MyTestResultDetailVO) transferVO.getEntity()).getSingleChoiceTotal() +((MyTestResultDetailVO) transferVO.getEntity()).getMultipleChoiceTotal() > pos){
                                        return "多选题";

                                    }
                                    return "判断题";
                                }
                            };
                            // Clicking a header only shows a toast with its position.
                            normal.setOnHeaderClickListener(new NormalDecoration.OnHeaderClickListener() {
                                @Override
                                public void headerClick(int position) {
                                    Toast.makeText(GridNormalActivity.this, "点击到头部" + position, Toast.LENGTH_SHORT).show();
                                }
                            });
                            GridLayoutManager manager = new GridLayoutManager(GridNormalActivity.this, 3);
                            // The decoration, layout manager and adapter are all attached in this
                            // one UI-thread pass after the data arrives.
                            mRecyclerView.addItemDecoration(normal);
                            mRecyclerView.setLayoutManager(manager);
                            mRecyclerView.setAdapter(optionsAdapter);
                        }
                    });
                }





            }
        });

    }

    /**
     * Builds the same three-column header grid from the static WomenList data, with each
     * position's header taken from that item's name.
     */
    private void initData() {
        List<Women> womens = WomenList.getWomen();

        RecWomenAdapter adapter = new RecWomenAdapter(this);
        adapter.addDatas(womens);

        GridDecoration normal = new GridDecoration(womens.size(), 3) {
            @Override
            public String getHeaderName(int pos) {
                return womens.get(pos).getName();
            }
        };
        normal.setOnHeaderClickListener(new NormalDecoration.OnHeaderClickListener() {
            @Override
            public void headerClick(int position) {
                Toast.makeText(GridNormalActivity.this, "点击到头部" + position, Toast.LENGTH_SHORT).show();
            }
        });
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRecyclerView.addItemDecoration(normal);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
    }
}
