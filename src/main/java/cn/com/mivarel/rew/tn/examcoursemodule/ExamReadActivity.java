/*
 * Runs a timed exam screen from the exam URL and company id passed in the intent extras. initExam
 * fetches the exam detail on a background thread. On success it joins the single-choice,
 * multiple-choice and true/false questions into detailVOList and, back on the UI thread, starts
 * the countdown and builds the question grid, the sliding panel and the paged reader. When an
 * answer is picked, setSelectedPosition records it, marks the grid and posts the chosen option ids
 * through initSubmit. Reaching 00:00 or tapping hand-over posts the whole paper through
 * initSubmitOver and closes the screen.
 */
package cn.com.mivarel.rew.tn.examcoursemodule;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;
import cn.com.mivarel.rew.tn.bean.ExamBean.ExamQuestionVO;
import cn.com.mivarel.rew.tn.bean.ExamBean.MyExamResultDetailVO;
import cn.com.mivarel.rew.tn.bean.ExamBean.UserExamAnswerVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.examcoursemodule.adapter.ExamSlideAdapter;
import cn.com.mivarel.rew.tn.examcoursemodule.fragment.ReadFragment;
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

/**
 * The annotated view fields are filled by ButterKnife.bind in onCreate, so they are null before
 * that call.
 */
public class ExamReadActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView timeView;
    @BindView(R.id.readerViewPager)
    ReaderViewPager readerViewPager;//滑动卡牌
    @BindView(R.id.shadowView)
    ImageView shadowView;
    @BindView(R.id.bt_pre)
    Button btPre;//上一题
    @BindView(R.id.bt_next)
    Button btNext;//下一题
    @BindView(R.id.list)
    RecyclerView recyclerView;//序列列表
    @BindView(R.id.dragView)
    LinearLayout dragView;//列表区域
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout mLayout;//滑动控件
    @BindView(R.id.hand_over)
    TextView handOver;//交卷
    @BindView(R.id.exam_back)
    ImageView examBack;//关闭
    @BindView(R.id.select_btn_layout)
    LinearLayout selectBtnLayout;//按钮父布局
    /**
     * Set from the loaded exam detail; getItem reads the sizes of its three question lists for
     * every page.
     */
    private MyExamResultDetailVO examResultDetailVO;
    /**
     * Taken from the loaded detail and sent with every answer submission and with the final
     * hand-over.
     */
    private long examResultId;
    private List<UserExamAnswerVO> answerList;
    private String examUrl;
    private String submitUrl;
    private String submitOverUrl;
    private Long compId;
    private ExamSlideAdapter mTopicAdapter;
    /**
     * Keyed by the 1-based question number; each value maps an option index to its selected flag.
     * It is created in initReadViewPager, so it is null until the exam has loaded.
     */
    private Map<Integer, Map<Integer, Boolean>> mAnswerMap;
    private Handler mHandler;
    /**
     * Countdown state: minute starts at the paper's limit and second starts at 0; the handler
     * lowers them once per tick.
     */
    private int minute;

    private int second = 0;
    private Timer timer;
    private TimerTask timerTask;
    private List<ExamQuestionVO> detailVOList = new ArrayList<>();
    /**
     * Ids of the options currently selected for the question answered last; setSelectedPosition
     * clears and rebuilds it on every change.
     */
    private List<Long> questList = new ArrayList<>();
    /**
     * curPosition and prePosition track jumps made from the grid, while curPosition2 and
     * prePosition2 track pager page changes.
     */
    private int curPosition;
    private int prePosition;
    private int curPosition2;
    private int prePosition2;
    /**
     * Index of the first question with no saved answers; the pager opens on it.
     */
    private int index = 0;
    private int mPosition;
    private HashMap<String, String> submitOverMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_read);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
        ButterKnife.bind(this);
        initData();
        initExam();
        btPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamps at the first page, so Previous on question 0 stays on 0.
                int pre = readerViewPager.getCurrentItem() - 1;
                if (pre < 0) {
                    pre = 0;
                }
                readerViewPager.setCurrentItem(pre, true);
            }
        });
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int next = readerViewPager.getCurrentItem() + 1;
                // Clamps at the last page: with 10 questions, Next on index 9 gives 10, which is
                // reduced to 9.
                if (next > detailVOList.size() - 1) {
                    next = detailVOList.size() - 1;
                }
                readerViewPager.setCurrentItem(next, true);
            }
        });
        examBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving only finishes the screen; no hand-over request is sent.
                showToast("考试途中退出，暂停考试");
                finish();
            }
        });
        handOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSubmitOver();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Posts a form to submitOverUrl with the result id and consumeMinute, which is always sent as
     * 20. submitOverUrl is set only after the exam loads. The screen toasts and finishes only
     * after the response arrives.
     */
    private void initSubmitOver() {
        submitOverMap = new HashMap<>();
        submitOverMap.put("myExamResultId", String.valueOf(examResultId));
        submitOverMap.put("consumeMinute",String.valueOf(20));
        OkHttpUtils.doAsyncPostForm(submitOverUrl, submitOverMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                Log.e("jsonStr ", "jsonStr " + jsonStr);
                showToast("考试已结束");
                finish();
            }
        });

    }

    private void initData() {
        // Reads examUrl and compId from the extras; initExam needs examUrl before it runs.
        Intent it = getIntent();
        Bundle bundle = it.getExtras();
        examUrl = bundle.getString("examUrl");
        compId = bundle.getLong("compId");

    }

    /**
     * position is 1-based, so detailVOList is read at position - 1. The URL carries the result id,
     * the question number and the type, and AppendUrl.tokenUrl adds the user token.
     */
    private void initSubmit(int position) {
        ExamQuestionVO examQuestionVO = detailVOList.get(position - 1);
        StringBuffer url = new StringBuffer();
        url.append("http://203.0.113.1:9080/rest/au/newRetail/training/exam/userExamResult/submitMyExamAnswer");
        url.append("?")
                .append("myExamResultId=").append(examResultId)
                .append("&")
                .append("curtQuestionIndex=").append(position)
                .append("&").
                append("curtQuestionType=").append(examQuestionVO.getQuestionType());
        submitUrl = AppendUrl.tokenUrl(this, String.valueOf(url));


        // One UserExamAnswerVO is built per selected option id: if options with ids A and C are
        // selected, two records are posted in one JSON array.
        answerList = new ArrayList<>();
        String account = PreferencesUtils.getString(this, "use_account");

        // The non-short-circuit & evaluates both sides. Nothing is sent when no option is
        // selected, so clearing every option posts no request.
        if ((questList.size() > 0 & mAnswerMap.get(position) != null)) {
            for (Long aLong : questList) {
                UserExamAnswerVO userExamAnswerVO = new UserExamAnswerVO();
                userExamAnswerVO.setExamPaperId(examQuestionVO.getExamPaperId());
                userExamAnswerVO.setExamResultId(examResultId);//考试结果ID，在进入考试页时保存该值
                userExamAnswerVO.setQuestionId(examQuestionVO.getId());
                userExamAnswerVO.setQuestionItemId(aLong);
                userExamAnswerVO.setSubmitAccount(account);
                userExamAnswerVO.setCompId(compId);
                answerList.add(userExamAnswerVO);
            }
            String jsonStr = new Gson().toJson(answerList);
            OkHttpUtils.doAsyncPostJson(submitUrl, jsonStr, new RequestNoUICallback() {
                @Override
                public void handleResponse(String jsonStr) {
                    Log.e("answer", "jsonStr " + jsonStr);
                }
            });
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initExam() {
        // A failure is ignored. onResponse runs off the UI thread, so parsing happens here and
        // view work is posted with runOnUiThread.
        OkHttpUtils.doAsyncGETRequest(examUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // the URL carries the user token, so it is not logged
                Log.i("examUrl", "examUrl：");
                String string = response.body().string();
                TransferVO vo = TransferVO.toTransfer(string, MyExamResultDetailVO.class);
                boolean success = vo.isSuccess();
                if (success) {
                    examResultDetailVO = (MyExamResultDetailVO) vo.getEntity();
                    // The order single, multiple, then true/false fixes the page order and the
                    // 1-based numbering used everywhere else.
                    final List<ExamQuestionVO> loadedList = new ArrayList<>();
                    loadedList.addAll(examResultDetailVO.getSingleChoiceList());
                    loadedList.addAll(examResultDetailVO.getMultipleChoiceList());
                    loadedList.addAll(examResultDetailVO.getTrueFalseList());
                    Log.i("examUrl", "examUrl：解析成功 条目" + loadedList.size());
                    examResultId = examResultDetailVO.getExamResultId();
                    minute = examResultDetailVO.getLimitMinute();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            // onDestroy nulls detailVOList, so a response that arrives after the
                            // screen is gone is dropped here.
                            if (detailVOList == null) {
                                return;
                            }
                            detailVOList.addAll(loadedList);
                            // Order matters: mTopicAdapter must exist before initList and
                            // initReadViewPager use it, and initReadViewPager creates mAnswerMap.
                            initTimer();
                            mTopicAdapter = new ExamSlideAdapter(ExamReadActivity.this, detailVOList);
                            StringBuffer urlSubmit = new StringBuffer();
                            urlSubmit.append("http://203.0.113.1:9080/rest/au/newRetail/training/exam/userExamResult/submitMyExamPaper");
                            // The hand-over URL gets the same token treatment as the answer URL.
                            submitOverUrl = AppendUrl.tokenUrl(ExamReadActivity.this, String.valueOf(urlSubmit));
                            if (mTopicAdapter != null) {
                                mTopicAdapter.setDataNum(detailVOList.size());
                            }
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
     * Shows the start value without padding (30 minutes gives "30:0"), then schedules a tick with
     * no delay and then every second. The first tick at once turns it into "29:59".
     */
    private void initTimer() {
        timeView.setText(minute + ":" + second);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 0;
                // The Timer runs on its own thread, so it only posts a message and the Handler
                // updates the view.
                handler.sendMessage(message);
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0000, 1000);
    }

    /**
     * Created during field initialisation on the main thread, so handleMessage runs there. Each
     * tick takes one second off. A zero second borrows a minute and becomes 59: minute 1, second 0
     * becomes "00:59". Values under 10 get a leading zero.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (minute == 0) {
                if (second == 0) {
                    timeView.setText("00:00");
                    // At 0:00 the paper is handed in automatically.
                    initSubmitOver();
                    // Cancelling the timer stops further ticks, so the paper is not handed in
                    // again.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (timerTask != null) {
                        timerTask = null;
                    }
                } else {
                    second--;
                    if (second >= 10) {
                        timeView.setText("0" + minute + ":" + second);
                    } else {
                        timeView.setText("0" + minute + ":0" + second);
                    }
                }
            } else {
                if (second == 0) {
                    second = 59;
                    minute--;
                    if (minute >= 10) {
                        timeView.setText(minute + ":" + second);
                    } else {
                        timeView.setText("0" + minute + ":" + second);
                    }
                } else {
                    second--;
                    if (second >= 10) {
                        if (minute >= 10) {
                            timeView.setText(minute + ":" + second);
                        } else {
                            timeView.setText("0" + minute + ":" + second);
                        }
                    } else {
                        if (minute >= 10) {
                            timeView.setText(minute + ":0" + second);
                        } else {
                            timeView.setText("0" + minute + ":0" + second);
                        }
                    }
                }
            }
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    private void initReadViewPager() {
        // mAnswerMap is reset each time the pager is built.
        mAnswerMap = new HashMap<>();
        final List<Fragment> fragmentList = new ArrayList<>();
        // The list only holds placeholders: getItem replaces its entry with a fresh
        // ReadFragment.newInstance and returns that instead.
        for (int i = 0; i < detailVOList.size(); i++) {
            Fragment fragment = new ReadFragment();
            fragmentList.add(fragment);
        }
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                ExamQuestionVO examQuestionVO = detailVOList.get(position);
                Fragment fragment = fragmentList.get(position);
                // Each page gets its 1-based number, the total count and the size of each question
                // type.
                fragment = ReadFragment.newInstance(examQuestionVO, position + 1, detailVOList.size()
                        , examResultDetailVO.getSingleChoiceList().size()
                        , examResultDetailVO.getMultipleChoiceList().size()
                        , examResultDetailVO.getTrueFalseList().size());
                return fragment;
            }

            @Override
            public int getCount() {
                return detailVOList.size();
            }
        };
        readerViewPager.setAdapter(fragmentPagerAdapter);
        readerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The shadow slides with the drag: on a 1080 px wide pager with a 300 px offset it
                // sits at 780.
                float translationX = readerViewPager.getWidth() - positionOffsetPixels;
                shadowView.setTranslationX(translationX);
            }

            @Override
            public void onPageSelected(int position) {
                // Marks the new page in the grid, clears the mark on the previous page, then
                // remembers the current page for the next change.
                curPosition2 = position;
                mTopicAdapter.notifyCurPosition(curPosition2);
                mTopicAdapter.notifyPrePosition(prePosition2);
                prePosition2 = curPosition2;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Resumes at the first question without saved answers. If every question has answers,
        // index keeps its initial 0.
        for (int i = 0; i < detailVOList.size(); i++) {
            List<UserExamAnswerVO> list = detailVOList.get(i).getUserExamAnswerList();
            if (list == null || list.size() == 0) {
                Log.e("finalIndex", "i " + i);
                index = i;
                break;
            }
        }
        readerViewPager.setCurrentItem(index);
        // Passing index as both current and previous leaves only that question marked in the grid.
        mTopicAdapter.notifyCurPosition(index);
        mTopicAdapter.notifyPrePosition(index);
    }

    /**
     * 题目序列列表
     */
    private void initList() {
        // The question-number grid has five columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mTopicAdapter);
        mTopicAdapter.setOnTopicClickListener(new ExamSlideAdapter.OnTopicClickListener() {
            @Override
            public void onClick(ExamSlideAdapter.TopicViewHolder viewHolder, int position) {
                curPosition = position;
                Log.i("点击了==>", position + "");
                // An open panel is collapsed before jumping, so the chosen question is visible.
                if (mLayout != null &&
                        (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                    mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                readerViewPager.setCurrentItem(position);
                mTopicAdapter.notifyCurPosition(curPosition);
                mTopicAdapter.notifyPrePosition(prePosition);
                prePosition = curPosition;

            }
        });
    }

    private void initSlidingUoPanel() {
        WindowManager wm = this.getWindowManager();
        wm.getDefaultDisplay().getHeight();

        // The drag area fills the panel in both directions.
        SlidingUpPanelLayout.LayoutParams layoutParams = new SlidingUpPanelLayout.LayoutParams(
                SlidingUpPanelLayout.LayoutParams.MATCH_PARENT, SlidingUpPanelLayout.LayoutParams.MATCH_PARENT);
        dragView.setLayoutParams(layoutParams);


        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Log.i("", "onPanelSlide, offset " + slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Log.i("", "onPanelStateChanged " + newState);
            }
        });
        // Tapping the faded area outside the panel collapses it.
        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("", "onPanelSlide, 点击了 ");
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
    }

    /**
     * Back closes an expanded or anchored panel first; only a collapsed panel lets the screen
     * close.
     */
    @Override
    public void onBackPressed() {
        if (mLayout != null &&
                (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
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

        // Stops the countdown so no tick reaches the handler after destruction.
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
     * Called with a 1-based question number and a map from option index to selected flag; the loop
     * reads keys 0 to size-1. For example, {0:false, 1:true} puts the id of option 1 into
     * questList and sets isAnswer. That marks grid slot position-1 as answered and submits the
     * answer. It needs the exam to be loaded, since mAnswerMap and detailVOList are read.
     */
    public void setSelectedPosition(int position, Map<Integer, Boolean> selectedAnswerMap) {
        mAnswerMap.put(position, selectedAnswerMap);
        questList.clear();

        boolean isAnswer = false;
        for (int i = 0; i < selectedAnswerMap.size(); i++) {
            if (selectedAnswerMap.get(i)) {
                questList.add(detailVOList.get(position - 1).getQuestionItemList().get(i).getId());
                isAnswer = true;
            }
        }
        mPosition = position;
        Log.e("mSelectedQuestion", "mSelectedQuestion mPosition " + mPosition);
        mTopicAdapter.putSelectedQuestion(mPosition - 1, isAnswer);
        mTopicAdapter.notifyPrePosition(mPosition - 1);
        mTopicAdapter.notifyDataSetChanged();
        initSubmit(mPosition);

    }


    /**
     * Returns null when nothing has been recorded yet; otherwise it returns the map for the given
     * key, which uses the same 1-based numbering as setSelectedPosition.
     */
    public Map<Integer, Boolean> getSelectedPosition(int index) {
        if (mAnswerMap == null || mAnswerMap.size() == 0) {
            return null;
        }
        return mAnswerMap.get(index);
    }

}
