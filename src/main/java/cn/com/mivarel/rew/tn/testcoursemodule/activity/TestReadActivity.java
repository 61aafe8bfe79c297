/*
 * Runs one online test: it fetches the questions from the URL passed in the intent, shows them one
 * per page in a pager with a six-column grid of question numbers in a sliding panel, and posts
 * each answer as soon as it is chosen. The response's single-choice, multiple-choice and
 * true/false lists are merged in that order into detailVOList, whose index i is pager page i, grid
 * cell i and question number i+1. Question pages call setSelectedPosition with 1-based numbers; it
 * caches the choice in mAnswerMap, marks the grid cell and calls initSubmit to post it. The views,
 * mAnswerMap, examResultId and both submit URLs exist only after the fetch succeeds, so answering
 * and handing in depend on it. Handing in posts the result id to close the attempt and then ends
 * the activity.
 */
package cn.com.mivarel.rew.tn.testcoursemodule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;
import cn.com.mivarel.rew.tn.bean.testBean.MyTestResultDetailVO;
import cn.com.mivarel.rew.tn.bean.testBean.TestQuestionItemVO;
import cn.com.mivarel.rew.tn.bean.testBean.TestQuestionVO;
import cn.com.mivarel.rew.tn.bean.testBean.UserTestAnswerVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.testcoursemodule.adapter.ViewOptionsAdapter;
import cn.com.mivarel.rew.tn.testcoursemodule.fragment.TestReadFragment;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;
import cn.com.mivarel.rew.tn.widget.view.ReaderViewPager;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TestReadActivity extends BaseActivity {

    @BindView(R.id.exam_back)
    ImageView examBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.hand_over)
    TextView handOver;
    @BindView(R.id.readerViewPager)
    ReaderViewPager readerViewPager;
    @BindView(R.id.shadowView)
    ImageView shadowView;
    @BindView(R.id.bt_load_anwer)
    ImageView btLoadAnwer;
    @BindView(R.id.bt_pre)
    Button btPre;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.select_btn_layout)
    LinearLayout selectBtnLayout;
    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.dragView)
    LinearLayout dragView;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout mLayout;
    private int mExamType;
    private int mExamTime;
    private int mExamId;
    private int mExamReportId;
    private int mExamReportType = 0;
    private String mFrom;
    private Handler mHandler;
    private String examUrl;
    private String submitUrl;
    private String submitOverUrl;
    /**
     * Flattened question list, filled on the network thread and read by the pager, grid and submit
     * code; nulled in onDestroy so late callbacks stop early.
     */
    private List<TestQuestionVO> detailVOList;
    /**
     * Page shown first: the first question with no stored answers, or 0 when every question has
     * one.
     */
    private int index;
    private Timer timer;
    private TimerTask timerTask;
    private ViewOptionsAdapter optionsAdapter;
    /**
     * Previous and current pages as reported by pager swipes, used to move the grid highlight.
     */
    private int prePosition2;
    private int curPosition2;
    /**
     * Previous and current cells for taps on the grid, tracked apart from the pager pair.
     */
    private int prePosition;
    private int curPosition;
    private int mPosition;
    /**
     * Cached choices keyed by 1-based question number; each value maps option index to whether it
     * is ticked.
     */
    private Map<Integer, Map<Integer, Boolean>> mAnswerMap;
    /**
     * Option ids ticked in the most recent setSelectedPosition call, rebuilt on every call and
     * read by initSubmit.
     */
    private List<Long> questList;
    private List<UserTestAnswerVO> answerList;
    private Map<Integer, Boolean> mSelectedQuestion;
    private MyTestResultDetailVO examResultDetailVO;
    /**
     * Server id of this test attempt, used in both the per-answer URL and the hand-in form.
     */
    private long examResultId;
    private HashMap<String, String> submitOverMap;
    /**
     * Remaining time split from the response's minutes; set to -1 in onDestroy.
     */
    private int minute;
    private int second;
    private boolean isHasExam = true;
    /**
     * Taken from the first question and copied into every submitted answer; null when the test has
     * no questions.
     */
    private Long compId;


    /**
     * initData must run before initExam, because the request uses the examUrl that initData reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_read);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
        ButterKnife.bind(this);
        mSelectedQuestion = new HashMap<>();
        detailVOList = new ArrayList<>();
        questList = new ArrayList<>();
        index = 0;
        initData();
        initExam();
        btPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = readerViewPager.getCurrentItem();
                current--;
                // Clamps at the first page, so Previous on question 1 stays there.
                if (current < 0) {
                    current = 0;
                }
                readerViewPager.setCurrentItem(current, true);
            }
        });
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = readerViewPager.getCurrentItem();
                current++;
                // Clamps to the last page, e.g. with 10 questions a tap on page 9 stays on page 9.
                if (current > detailVOList.size() - 1) {
                    current = detailVOList.size() - 1;
                }
                readerViewPager.setCurrentItem(current, true);
            }
        });

        examBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toast says leaving mid-test pauses it; the activity closes without handing the
                // paper in.
                showToast("测验途中退出，暂停测验");
                finish();
            }
        });

        handOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //把答案提交到后台
                initSubmitOver();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 结束答题
     */
    private void initSubmitOver() {
        submitOverMap = new HashMap<>();
        submitOverMap.put("myTestResultId", String.valueOf(examResultId));
        submitOverMap.put("consumeMinute", String.valueOf(20));
        OkHttpUtils.doAsyncPostForm(submitOverUrl, submitOverMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                Log.e("jsonStr ", "jsonStr " + jsonStr);
                finish();
            }
        });
    }


    /**
     * 读取测验地址
     */
    private void initData() {
        // Expects an examUrl string extra in the launching intent.
        Bundle bundle = getIntent().getExtras();
        examUrl = bundle.getString("examUrl");
    }

    /**
     * 提交每道题的答案
     */
    private void initSubmit(int position) {
        TestQuestionVO detailVO = detailVOList.get(position - 1);
        StringBuffer url = new StringBuffer();
        url.append("http://203.0.113.10:9080/rest/au/newRetail/training/exam/userTestResult/submitMyTestAnswer")
                .append("?")
                .append("myTestResultId=")
                .append(examResultId)
                .append("&")
                .append("curtQuestionIndex=")
                .append(position)
                .append("&")
                .append("curtQuestionType=")
                .append(detailVO.getQuestionType());
        submitUrl = AppendUrl.tokenUrl(this, String.valueOf(url));
        answerList = new ArrayList<>();
        String account = PreferencesUtils.getString(this, "use_account");
        // Posts only when some option is ticked and a choice is cached for this number, so
        // clearing every option sends nothing. The single & evaluates both sides.
        boolean isSelectedQuestion = (questList.size() > 0) & (mAnswerMap.get(position) != null);
        if (isSelectedQuestion) {
            for (Long optionId : questList) {
                UserTestAnswerVO answerVO = new UserTestAnswerVO();
                answerVO.setTestPaperId(detailVO.getTestPaperId());
                answerVO.setTestResultId(examResultId);
                answerVO.setQuestionId(detailVO.getId());
                answerVO.setQuestionItemId(optionId);
                answerVO.setSubmitAccount(account);
                answerVO.setCompId(compId);
                answerList.add(answerVO);
            }
            Gson gson = new Gson();
            String answer = gson.toJson(answerList);
            Log.e("answer", "answer " + answer);
            OkHttpUtils.doAsyncPostJson(submitUrl, answer, new RequestNoUICallback() {
                @Override
                public void handleResponse(String jsonStr) {
                    Log.e("answer", "jsonStr " + jsonStr);
                }
            });
        }
    }

    /**
     * 测验数据
     */
    private void initExam() {
        // The callback runs on an OkHttp worker thread, so view work is posted to the UI thread
        // further down.
        OkHttpUtils.doAsyncGETRequest(examUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // the URL carries the user token, so it is not logged
                Log.i("examUrl", "examUrl：");
                TransferVO vo = TransferVO.toTransfer(response.body().string(), MyTestResultDetailVO.class);
                // Reads the field into a local once; onDestroy nulls the field, so a response that
                // arrives after the screen is gone returns here.
                final List<TestQuestionVO> list = detailVOList;
                if (list == null) {
                    return;
                }
                if (vo.isSuccess()) {
                    examResultDetailVO = (MyTestResultDetailVO) vo.getEntity();
                    // This order must match the per-type counts later passed to each page:
                    // single-choice first, then multiple-choice, then true/false.
                    list.addAll(examResultDetailVO.getSingleChoiceList());
                    list.addAll(examResultDetailVO.getMultipleChoiceList());
                    list.addAll(examResultDetailVO.getTrueFalseList());
                    Log.i("examUrl", "examUrl：解析成功 条目" + list.size());
                    examResultId = examResultDetailVO.getTestResultId();
                    Log.i("examUrl", "examResultId " + examResultId);
                    //获取剩余时间
                    float mSecondsLeftBeforeLeave = examResultDetailVO.getTimeRemainMinute();
                    float timerRemainMillionMs = mSecondsLeftBeforeLeave * 60;
                    minute = (int) (timerRemainMillionMs / 60);
                    second = (int) (timerRemainMillionMs % 60);
                    Log.i("examUrl", "minute" + minute + " second " + second);
                    compId = list.isEmpty() ? null : list.get(0).getCompId();
                    submitOverUrl = "http://203.0.113.10:9080/rest/au/newRetail/training/exam/userTestResult/submitMyTestPaper";
                    submitOverUrl = AppendUrl.tokenUrl(TestReadActivity.this, submitOverUrl);
                    // The adapter is created before initList and initReadViewPager, since both use
                    // it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because the activity can be destroyed between posting
                            // this Runnable and its run.
                            if (detailVOList == null) {
                                return;
                            }
                            optionsAdapter = new ViewOptionsAdapter(TestReadActivity.this, detailVOList);
                            if (optionsAdapter != null)
                                optionsAdapter.setDataNum(detailVOList.size());
                            initSlidingUoPanel();
                            initList();
                            initReadViewPager();
                        }
                    });
                }
            }
        });
    }

    /**
     * Must run after optionsAdapter exists. It also creates the empty mAnswerMap that
     * setSelectedPosition fills.
     */
    private void initReadViewPager() {
        Log.i("examUrl", "initReadViewPager" + detailVOList.size());
        mAnswerMap = new HashMap<>();
        final List<TestReadFragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < detailVOList.size(); i++) {
            fragmentList.add(new TestReadFragment());
        }
        readerViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                TestQuestionVO detailVO = detailVOList.get(position);
                TestReadFragment mFragment = fragmentList.get(position);
                // newInstance is called on a pre-made fragment for each page, passing the 1-based
                // number, the total and the size of each question-type list.
                TestReadFragment fragment = mFragment.newInstance(detailVO, position + 1, detailVOList.size(),
                        examResultDetailVO.getSingleChoiceList().size(), examResultDetailVO.getMultipleChoiceList().size(),
                        examResultDetailVO.getTrueFalseList().size());
                return fragment;
            }

            @Override
            public int getCount() {
                return detailVOList.size();
            }
        });
        readerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the shadow in from the right edge as the drag offset grows.
                shadowView.setTranslationX(readerViewPager.getWidth() - positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position2) {
                // Highlights the new cell, refreshes the old one, then stores the current page as
                // the next old one.
                curPosition2 = position2;
                optionsAdapter.notifyCurPosition(curPosition2);
                optionsAdapter.notifyPrePosition(prePosition2);
                prePosition2 = curPosition2;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        int i;
        // The first question whose stored answer list is null or empty is treated as unanswered,
        // and the test resumes there.
        for (i = 0; i < detailVOList.size(); i++) {
            List<UserTestAnswerVO> answers = detailVOList.get(i).getUserTestAnswerList();
            if (answers == null || answers.size() == 0) {   //数据库没有记录说明没有作答
                Log.e("finalIndex", "i " + i);
                index = i;
                break;
            }
        }
        readerViewPager.setCurrentItem(index);
        // Current and previous are both set to the start page so that only that cell is
        // highlighted at first.
        optionsAdapter.notifyCurPosition(index);
        optionsAdapter.notifyPrePosition(index);
    }

    /**
     * 列表
     */
    private void initList() {
        Log.i("examUrl", "initList" + detailVOList.size());
        GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(optionsAdapter);
        optionsAdapter.setOnTopicClickListener(new ViewOptionsAdapter.OnTopicClickListener() {
            @Override
            public void onClick(ViewOptionsAdapter.TopicViewHolder holder, int position) {
                curPosition = position;
                Log.i("点击了==>", curPosition + "");
                if (mLayout != null &&
                        (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ||
                                mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                    mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                // If this changes the page, onPageSelected also runs and updates the highlight
                // through its own pair.
                readerViewPager.setCurrentItem(curPosition);
                optionsAdapter.notifyCurPosition(curPosition);
                optionsAdapter.notifyPrePosition(prePosition);
                prePosition = curPosition;
            }
        });
    }

    /**
     * Stretches the panel content to fill the layout, logs slides and state changes, and collapses
     * the panel when the faded area is tapped.
     */
    private void initSlidingUoPanel() {
        Log.i("examUrl", "initSlidingUoPanel" + detailVOList.size());
        getWindowManager().getDefaultDisplay().getHeight();
        SlidingUpPanelLayout.LayoutParams layoutHead = new SlidingUpPanelLayout.LayoutParams(SlidingUpPanelLayout.LayoutParams.MATCH_PARENT, SlidingUpPanelLayout.LayoutParams.MATCH_PARENT);
        dragView.setLayoutParams(layoutHead);
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Log.i("", "onPanelSlide, offset " + slideOffset);
                Log.e("SlidingUpPanelLayout", "onPanelSlide, offset " + slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Log.i("", "onPanelStateChanged " + newState);
                Log.e("SlidingUpPanelLayout", "onPanelStateChanged " + newState);
            }
        });
        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mLayout != null &&
                (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ||
                        mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (detailVOList != null) {
            detailVOList = null;
        }
        if (mAnswerMap != null) {
            mAnswerMap = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask = null;
        }
        minute = -1;
        second = -1;
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }

    /**
     * 缓存作答信息
     */
    public void setSelectedPosition(int position, Map<Integer, Boolean> selected) {
        mAnswerMap.put(position, selected);
        questList.clear();
        boolean isSelected = false;
        for (int i = 0; i < selected.size(); i++) {
            boolean value = selected.get(i);
            if (value) {
                TestQuestionItemVO optionVO = detailVOList.get(position - 1).getQuestionItemList().get(i);
                questList.add(optionVO.getId());
                isSelected = true;
            }
        }
        mPosition = position;
        // The grid is 0-based, so the cell is one less than the question number.
        optionsAdapter.putSelectedQuestion(mPosition - 1, isSelected);
        optionsAdapter.notifyPrePosition(mPosition - 1);
        initSubmit(mPosition);
    }

    /**
     * 获取每道题答案缓存
     */
    public Map<Integer, Boolean> getSelectedPosition(int position) {
        if (mAnswerMap == null || mAnswerMap.size() == 0)
            return null;
        return mAnswerMap.get(position);
    }
}
