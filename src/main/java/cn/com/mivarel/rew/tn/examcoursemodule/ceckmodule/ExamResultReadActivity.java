/*
 * Shows the questions of a finished exam one per page, with a sliding panel that holds a
 * five-column grid of question cells. initData reads the exam URL and company id from the
 * launching intent. initExam then fetches the result in the background and joins its three
 * question lists into detailVOList. Once that is done, it builds the grid adapter, the panel, the
 * grid and the pager on the main thread. Page swipes and grid taps each keep the adapter's
 * highlighted cell in step with the pager. Pages report option choices through
 * setSelectedPosition, which records them and posts the chosen item ids for that question.
 */
package cn.com.mivarel.rew.tn.examcoursemodule.ceckmodule;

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
import cn.com.mivarel.rew.tn.bean.ExamBean.ExamQuestionItemVO;
import cn.com.mivarel.rew.tn.bean.ExamBean.ExamQuestionVO;
import cn.com.mivarel.rew.tn.bean.ExamBean.MyExamResultDetailVO;
import cn.com.mivarel.rew.tn.bean.ExamBean.UserExamAnswerVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;
import cn.com.mivarel.rew.tn.widget.view.ReaderViewPager;

import com.google.gson.Gson;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 查看考试结果
 * 左右滑动切换题目
 */
public class ExamResultReadActivity extends BaseActivity {
    /**
     * Read from the launching intent in initData; initExam's GET against it loads the whole
     * result.
     */
    private String examUrl;
    /**
     * Assigned in the main-thread step after the result loads; initSubmitOver posts the paper to
     * it.
     */
    private String submitOverUrl;
    private Long compId;
    /**
     * curPosition/prePosition follow grid taps and curPosition2/prePosition2 follow page swipes;
     * each pair tells the grid adapter which cell to highlight and which to clear.
     */
    private int curPosition, curPosition2;
    private int prePosition, prePosition2;
    private int mCurPositionLook, mPrePositionLook;
    private int mCurPositionScrolled, mPrePositionScrolled;
    private CheckTopicAdapter mTopicAdapter;
    private Map<Integer, Boolean> mSelectedQuestion = new HashMap<>();
    private MyExamResultDetailVO examResultDetailVO;
    /**
     * All questions in one sequence, single choice first, then multiple choice, then true/false;
     * page i shows element i. onDestroy sets it to null, which stops a late network response
     * before it touches views.
     */
    private List<ExamQuestionVO> detailVOList = new ArrayList<>();
    private long examResultId;
    /**
     * Keyed by 1-based question number, each value mapping option index to whether it is chosen;
     * created in initReadViewPager, so it stays null until the questions load.
     */
    private Map<Integer, Map<Integer, Boolean>> mAnswerMap;
    private int mPosition;
    private Handler mHandler;
    /**
     * Item ids of the options chosen in the latest setSelectedPosition call, cleared and refilled
     * on every call and read by initSubmit.
     */
    private List<Long> questList = new ArrayList<>();
    private String submitUrl;
    private List<UserExamAnswerVO> answerList;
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

    private HashMap<String, String> submitOverMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_read_result);
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fitsSystemWindows(true)
                .init();
        ButterKnife.bind(this);
        initData();
        initExam();
        handOver.setVisibility(View.GONE);
        // Steps back one page, held at 0 on the first question.
        btPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = readerViewPager.getCurrentItem() - 1;
                if (index < 0) {
                    index = 0;
                }
                readerViewPager.setCurrentItem(index, true);
            }
        });
        // Steps forward one page, held at the last index: with 10 questions and page 9 shown, 10
        // is clamped to 9.
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = readerViewPager.getCurrentItem() + 1;
                if (index > detailVOList.size() - 1) {
                    index = detailVOList.size() - 1;
                }

                readerViewPager.setCurrentItem(index, true);
            }
        });
        examBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The button is hidden just above, so this only runs if something shows it again; it
        // submits the whole paper.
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
     * 交卷
     */
    private void initSubmitOver() {
        // The activity closes as soon as handleResponse is called, whatever the response says.
        submitOverMap = new HashMap<>();
        submitOverMap.put("myExamResultId", String.valueOf(examResultId));
        submitOverMap.put("consumeMinute", String.valueOf(20));
        OkHttpUtils.doAsyncPostForm(submitOverUrl, submitOverMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                Log.e("jsonStr ", "jsonStr " + jsonStr);
                finish();
            }
        });
    }

    private void initData() {
        // compId becomes 0 when the extra is absent, since Bundle.getLong defaults to 0.
        Bundle extras = getIntent().getExtras();
        examUrl = extras.getString("examUrl");
        compId = extras.getLong("compId");
    }

    /**
     * position is the 1-based question number, so the question sits at position - 1 while the same
     * number goes into curtQuestionIndex. One UserExamAnswerVO per chosen item id is sent as a
     * JSON array: with two options ticked, two objects share paper, result, question, account and
     * company and differ only in item id.
     */
    private void initSubmit(int position) {
        ExamQuestionVO examQuestionVO = detailVOList.get(position - 1);
        submitUrl = AppendUrl.tokenUrl(ExamResultReadActivity.this, String.valueOf(new StringBuffer()
                .append("http://203.0.113.10:9080/rest/au/newRetail/training/exam/userExamResult/submitMyExamAnswer")
                .append("?").append("myExamResultId=").append(examResultId).append("&")
                .append("curtQuestionIndex=").append(position).append("&")
                .append("curtQuestionType=").append(examQuestionVO.getQuestionType())));
        answerList = new ArrayList<>();
        String use_account = PreferencesUtils.getString(this, "use_account");
        //如果没有选择答案就不能保存
        if (questList.size() > 0 & (mAnswerMap.get(position) != null)) {
            for (Long list : questList) {
                UserExamAnswerVO answerVO = new UserExamAnswerVO();
                answerVO.setExamPaperId(examQuestionVO.getExamPaperId());
                answerVO.setExamResultId(examResultId);
                answerVO.setQuestionId(examQuestionVO.getId());
                answerVO.setQuestionItemId(list);
                answerVO.setSubmitAccount(use_account);
                answerVO.setCompId(compId);
                answerList.add(answerVO);
            }

            String s = new Gson().toJson(answerList);
            OkHttpUtils.doAsyncPostJson(submitUrl, s, new RequestNoUICallback() {
                @Override
                public void handleResponse(String jsonStr) {
                    Log.e("answer", "jsonStr " + jsonStr);
                }
            });
        }
    }

    private void initExam() {
        // The response arrives off the main thread, so parsing happens here and all view work is
        // posted with runOnUiThread.
        OkHttpUtils.doAsyncGETRequest(examUrl, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // the URL carries the user token, so it is not logged
                Log.i("examUrl", "examUrl：");
                TransferVO transferVO = TransferVO.toTransfer(response.body().string(), MyExamResultDetailVO.class);
                // Taken once so that the null check and the appends below use the same list
                // reference.
                final List<ExamQuestionVO> targetList = detailVOList;
                if (transferVO.isSuccess() && targetList != null) {
                    examResultDetailVO = (MyExamResultDetailVO) transferVO.getEntity();
                    // The order of these appends fixes page numbering: with 5 single, 3 multiple
                    // and 2 true/false questions, pages 0–4, 5–7 and 8–9 hold them in turn.
                    targetList.addAll(examResultDetailVO.getSingleChoiceList());
                    targetList.addAll(examResultDetailVO.getMultipleChoiceList());
                    targetList.addAll(examResultDetailVO.getTrueFalseList());
                    Log.i("examUrl", "examUrl：解析成功 条目" + targetList.size());
                    examResultId = examResultDetailVO.getExamResultId();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The activity may have been destroyed between the response and this
                            // runnable, and onDestroy nulls the list.
                            if (detailVOList == null) {
                                return;
                            }
                            // The adapter must exist before initList attaches it and before the
                            // page listener calls it, so it is built first.
                            mTopicAdapter = new CheckTopicAdapter(ExamResultReadActivity.this, detailVOList);
                            submitOverUrl = AppendUrl.tokenUrl(ExamResultReadActivity.this,
                                    "http://203.0.113.10:9080/rest/au/newRetail/training/exam/userExamResult/submitMyExamPaper");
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
     * 初始化左右滑动
     */
    private void initReadViewPager() {
        // Recorded answers start empty each time the pager is set up.
        mAnswerMap = new HashMap<>();
        final List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < detailVOList.size(); i++) {
            fragmentList.add(new CheckReadFragment());
        }
        readerViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Each page gets its 1-based number, the total and the three type counts, which
                // match the join order in initExam.
                final ExamQuestionVO itemVO = detailVOList.get(i);
                CheckReadFragment fragment = (CheckReadFragment) fragmentList.get(i);
                return CheckReadFragment.newInstance(itemVO,
                        i + 1, detailVOList.size(), examResultDetailVO.getSingleChoiceList().size(),
                        examResultDetailVO.getMultipleChoiceList().size(), examResultDetailVO.getTrueFalseList().size());
            }

            @Override
            public int getCount() {
                return detailVOList.size();
            }
        });
        readerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The shadow follows the drag leftward: with a 1080-pixel pager and a 300-pixel
                // offset it sits at 780.
                shadowView.setTranslationX(readerViewPager.getWidth() - positionOffsetPixels);
            }


            @Override
            public void onPageSelected(int position) {
                // Highlights the new page's cell and clears the previous one; prePosition2 then
                // remembers this page for the next change.
                curPosition2 = position;
                mTopicAdapter.notifyCurPosition(curPosition2);
                mTopicAdapter.notifyPrePosition(prePosition2);
                prePosition2 = curPosition2;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化题
     */
    private void initList() {
        // The panel opens expanded, so the question grid is shown first.
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        GridLayoutManager gm = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(gm);
        recyclerView.setAdapter(mTopicAdapter);
        mTopicAdapter.setOnTopicClickListener(new CheckTopicAdapter.OnTopicClickListener() {
            @Override
            public void onClick(CheckTopicAdapter.TopicViewHolder holder, int position) {
                // Grid positions are 0-based page indexes and go straight to setCurrentItem.
                curPosition = position;
                Log.i("点击了==>", "" + position);
                // Choosing a question closes an open panel so the chosen page can be seen.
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

    /**
     * 题目列表
     */
    private void initSlidingUoPanel() {
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        SlidingUpPanelLayout.LayoutParams params = new SlidingUpPanelLayout.LayoutParams(
                SlidingUpPanelLayout.LayoutParams.MATCH_PARENT,
                SlidingUpPanelLayout.LayoutParams.MATCH_PARENT
        );
        dragView.setLayoutParams(params);

        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
            }
        });
        // Tapping the faded area over the content closes the panel.
        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open panel; only a press with the panel closed leaves the activity.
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
        // A null list makes a pending initExam runnable return early.
        if (detailVOList != null) {
            detailVOList = null;
        }
        if (mAnswerMap != null) {
            mAnswerMap = null;
        }

        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }

    //设置选者的题目
    public void setSelectedPosition(int position, Map<Integer, Boolean> atomicBooleanMap) {
        mAnswerMap.put(position, atomicBooleanMap);
        questList.clear();
        boolean flag = false;
        for (int i = 0; i < atomicBooleanMap.size(); i++) {
            if (atomicBooleanMap.get(i)) {
                flag = true;
                ExamQuestionVO questionVO = detailVOList.get(position - 1);
                List<ExamQuestionItemVO> itemVOList = questionVO.getQuestionItemList();
                ExamQuestionItemVO itemVOS = itemVOList.get(i);
                Long id = itemVOS.getId();
                questList.add(id);
            }
        }
        mPosition = position;
        mTopicAdapter.putSelectedQuestion(mPosition, flag);
        mTopicAdapter.notifyDataSetChanged();
        initSubmit(mPosition);
    }

    /**
     * Keys are 1-based question numbers; null comes back until any answer is recorded, or when
     * this question has none.
     */
    public Map<Integer, Boolean> getSelectedPosition(int position) {
        if (mAnswerMap == null || mAnswerMap.size() == 0) {
            return null;
        }
        return mAnswerMap.get(position);
    }
}
