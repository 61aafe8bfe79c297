/*
 * Shows a finished exam question by question. It loads one result-detail object from examUrl on a
 * background thread and joins its single-choice, multiple-choice and true/false lists into
 * detailVOList. On the UI thread it then builds a five-column topic grid in a sliding panel and a
 * pager with one fragment per question, and keeps the grid's current-cell marks in step with both.
 * setSelectedPosition takes a 1-based question number and that question's option flags, stores
 * them, marks the grid cell and posts the chosen option ids to the server. The hand-over button
 * starts a fresh attempt at the same paper in TestReadActivity.
 */
package cn.com.mivarel.rew.tn.testcoursemodule.checkmodule;

import android.content.Intent;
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
import cn.com.mivarel.rew.tn.testcoursemodule.activity.TestReadActivity;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;
import cn.com.mivarel.rew.tn.widget.view.ReaderViewPager;

import com.google.gson.Gson;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * mAnswerMap and mTopicAdapter exist only after the exam response has been handled, so
 * setSelectedPosition, initSubmit and the page listeners depend on that load having succeeded.
 */
public class TestResultReadActivity extends BaseActivity {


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

    /**
     * Both are read from the intent extras; Bundle.getLong yields 0 when a key is absent.
     */
    private Long compId;
    private Long testPaperId;

    private CheckTestTopicAdapter mTopicAdapter;
    private Map<Integer,Boolean> mSelectedQuestion = new HashMap<>();

    /**
     * The last 1-based question number passed to setSelectedPosition.
     */
    private int mPosition;

    /**
     * GET address for the result detail, read from extras and fetched in initExam.
     */
    private String examUrl;
    private MyTestResultDetailVO examResultDetailVO;
    /**
     * Page i of the pager is question number i+1 here; onDestroy sets it to null so late callbacks
     * return early.
     */
    private List<TestQuestionVO> detailVOList = new ArrayList<>();
    /**
     * Result id from the loaded detail, sent with every answer and with the final form.
     */
    private long examResultId;
    /**
     * Keyed by 1-based question number; each value maps option index to its selected flag.
     */
    private Map<Integer,Map<Integer,Boolean>> mAnswerMap;
    private String submitUrl;
    /**
     * Current and previous grid indexes from topic clicks; curPosition2 and prePosition2 track
     * pager selections separately.
     */
    private int curPosition;
    private int prePosition;
    private String submitOverUrl;
    private HashMap<String, String> submitOverMap;
    private Handler mHandler;
    private List<UserTestAnswerVO> answerList;
    private int curPosition2;
    private int mCurPositionScrolled;
    private int mPrePositionScrolled;
    private int prePosition2;
    private int mCurPositionLook;
    private int mPrePositionLook;
    /**
     * Ids of the selected options of the question changed most recently; rebuilt by
     * setSelectedPosition and read by initSubmit.
     */
    private List<Long> questList = new ArrayList<>();
    private String reStartUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the views up in the decor
        // view; initData must run before initExam because it supplies examUrl.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_read_result);
        // Dark status-bar icons, hidden navigation bar, and content laid out to fit system
        // windows.
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fitsSystemWindows(true)
                .init();
        ButterKnife.bind(this);
        initData();
        initExam();



        // Clamped at 0, so on the first page a press leaves the pager where it is.
        btPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = readerViewPager.getCurrentItem();
                pos--;
                if (pos < 0) {
                    pos = 0;
                }
                readerViewPager.setCurrentItem(pos, true);
            }
        });
        // Clamped to the last index; with 10 questions, a press on page 9 stays on page 9.
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = readerViewPager.getCurrentItem();
                pos++;
                if (pos > detailVOList.size()-1) {
                    pos = detailVOList.size()-1;
                }
                readerViewPager.setCurrentItem(pos, true);

            }
        });
        examBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts the same paper again by passing testPaperId and a token-signed start URL to
        // TestReadActivity, and finishes this screen so Back does not come back to the results.
        handOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reStartUrl = AppendUrl.tokenUrl(TestResultReadActivity.this,"http://203.0.113.10:9080/rest/au/newRetail/training/exam/userTestResult/startMyTest?testPaperId="+String.valueOf(testPaperId));
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(TestResultReadActivity.this, TestReadActivity.class);
                bundle.putLong("testPaperId",testPaperId);
                bundle.putString("examUrl",reStartUrl);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });


    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    //答题提交
    private void initSubmitOver() {
        // Form fields: the result id and a fixed consume time of 20; this screen finishes once the
        // response arrives.
        submitOverMap = new HashMap<>();
        submitOverMap.put("myExamResultId", String.valueOf(examResultId));
        submitOverMap.put("consumeMinute", String.valueOf(20));
        OkHttpUtils.doAsyncPostForm(submitOverUrl, submitOverMap, new RequestNoUICallback(){
            @Override
            public void handleResponse(String jsonStr) {
                Log.e("jsonStr ", "jsonStr " + jsonStr);
                finish();
            }
        });
    }

    /**
     * Copies the launch extras into fields and builds the token-signed restart URL for the same
     * paper.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        examUrl = bundle.getString("examUrl");
        compId = bundle.getLong("compId");
        testPaperId = bundle.getLong("testPaperId");
        reStartUrl = AppendUrl.tokenUrl(TestResultReadActivity.this,"http://203.0.113.10:9080/rest/au/newRetail/training/exam/userTestResult/startMyTest?testPaperId="+String.valueOf(testPaperId));
    }

    //提交当前题的答案
    private void initSubmit(int position) {
        // position is 1-based, so question 3 reads index 2; the URL carries the result id, that
        // number and the question's type.
        TestQuestionVO vo = detailVOList.get(position - 1);
        submitUrl = AppendUrl.tokenUrl(
                TestResultReadActivity.this,
                new StringBuffer()
                        .append("http://203.0.113.10:9080/rest/au/newRetail/training/exam/userExamResult/submitMyExamAnswer")
                        .append("?")
                        .append("myExamResultId=")
                        .append(examResultId)
                        .append("&")
                        .append("curtQuestionIndex=")
                        .append(position)
                        .append("&")
                        .append("curtQuestionType=")
                        .append(vo.getQuestionType())
                        .toString());
        answerList = new ArrayList<UserTestAnswerVO>();
        String submitAccount = PreferencesUtils.getString(TestResultReadActivity.this, "use_account");
        // The non-short-circuit & evaluates both sides, so mAnswerMap must already exist even when
        // questList is empty.
        Boolean isTrue = questList.size() > 0;

        boolean isHaveAnwser = isTrue & mAnswerMap.get(position) != null;
        // One answer object is built per selected option id; question 3 with options A and C
        // chosen posts a JSON array of two entries that differ only in questionItemId. Nothing is
        // posted when no option is selected.
        if (isHaveAnwser) {
            for(Long questionItemId : questList) {
                UserTestAnswerVO answer = new UserTestAnswerVO();
                answer.setTestPaperId(vo.getTestPaperId());        //考试id
                answer.setTestResultId(examResultId);            //考试结果id
                answer.setQuestionId(vo.getId());                //试题id
                answer.setQuestionItemId(questionItemId);        //答案id
                answer.setSubmitAccount(submitAccount);            //用户账号
                answer.setCompId(compId);                        //企业id
                answerList.add(answer);
            }
            Gson gson = new Gson();
            String jsonStr = gson.toJson(answerList) ;
            OkHttpUtils.doAsyncPostJson(submitUrl, jsonStr, new RequestNoUICallback() {

                @Override
                public void handleResponse(String jsonStr) {
                    // The reply is only logged; the grid mark is set before the post and does not
                    // depend on it.
                    Log.e("answer", "jsonStr " + jsonStr);
                }
            });
        }
    }

    private void initExam() {
        // OkHttp runs these callbacks on a worker thread, so the list is filled here and all view
        // work is posted with runOnUiThread. A failed request is ignored and leaves the screen
        // empty.
        OkHttpUtils.doAsyncGETRequest(examUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // the URL carries the user token, so it is not logged
                Log.i("examUrl","examUrl：");
                // Parses the body into the wrapper; anything that is not a success is ignored.
                TransferVO tv = TransferVO.toTransfer(response.body().string(), MyTestResultDetailVO.class);
                if(tv.isSuccess()) {
                    examResultDetailVO = (MyTestResultDetailVO)tv.getEntity();
                    final List<TestQuestionVO> list = detailVOList;
                    if (list == null) {
                        return;
                    }
                    // The order of these lists sets the numbering: with 5 single, 3 multiple and 2
                    // true/false questions, pages 0–4 are single, 5–7 multiple and 8–9 true/false.
                    list.addAll(examResultDetailVO.getSingleChoiceList());
                    list.addAll(examResultDetailVO.getMultipleChoiceList());
                    list.addAll(examResultDetailVO.getTrueFalseList());
                    Log.i("examUrl","examUrl：解析成功"+" 条目"+list.size());
                    examResultId = examResultDetailVO.getTestResultId();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Null here means onDestroy has already run.
                            if (detailVOList == null) {
                                return;
                            }
                            mTopicAdapter = new CheckTestTopicAdapter(TestResultReadActivity.this, detailVOList);
                            //交卷url
                            submitOverUrl = AppendUrl.tokenUrl(TestResultReadActivity.this,"http://203.0.113.10:9080/rest/au/newRetail/training/exam/userExamResult/submitMyExamPaper");
                            if (mTopicAdapter != null) {
                                mTopicAdapter.setDataNum(detailVOList.size());
                            }
                            // The panel, then the grid, then the pager: initList needs
                            // mTopicAdapter, and the pager's selection listener calls into it.
                            initSlidingUoPanel();
                            initList();
                            initReadViewPager();
                        }
                    });

                }

            }
        });
    }


    private void initReadViewPager() {
        // Starts an empty answer store each time the pager is built.
        mAnswerMap = new HashMap<>();
        final List<CheckTestReadFragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < detailVOList.size(); i++) {
            CheckTestReadFragment readFragment = new CheckTestReadFragment();
            fragmentList.add(readFragment);
        }
        FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                TestQuestionVO vo = detailVOList.get(position);
                CheckTestReadFragment fragment = fragmentList.get(position);
                // Passes the question, its 1-based number, the total count and the size of each
                // type list.
                return fragment.newInstance(vo, position+1,detailVOList.size(),
                        examResultDetailVO.getSingleChoiceList().size(),
                        examResultDetailVO.getMultipleChoiceList().size(),
                        examResultDetailVO.getTrueFalseList().size());
            }

            @Override
            public int getCount() {
                return detailVOList.size();
            }
        };

        readerViewPager.setAdapter(mFragmentPagerAdapter);
        readerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While a page is dragged, the shadow sits at the pager width minus the drag
                // offset, so it follows the incoming page's edge.
                shadowView.setTranslationX(readerViewPager.getWidth() - positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // The adapter gets both the new page and the one before it, so the grid can update
                // both cells; prePosition2 starts at 0.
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

    private void initList() {
        // The grid panel opens expanded, so the question overview is shown first.
        mLayout.setPanelState(PanelState.EXPANDED);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mTopicAdapter);
        mTopicAdapter.setOnTopicClickListener(new CheckTestTopicAdapter.OnTopicClickListener() {
            @Override
            public void onClick(CheckTestTopicAdapter.TopicViewHolder holder, int position) {
                // A click collapses an open panel and jumps the pager; if the page changes,
                // onPageSelected fires as well and updates the grid through the second index pair.
                curPosition = position ;
                Log.i("点击了==>", ""+position);
                if (mLayout != null &&
                        (mLayout.getPanelState() == PanelState.EXPANDED || mLayout.getPanelState() == PanelState.ANCHORED)) {
                    mLayout.setPanelState(PanelState.COLLAPSED);
                }
                readerViewPager.setCurrentItem(position);
                mTopicAdapter.notifyCurPosition(curPosition);
                mTopicAdapter.notifyPrePosition(prePosition);
                prePosition = curPosition;
            }
        });
    }

    private void initSlidingUoPanel() {
        // The panel content is set to fill its parent in both directions.
        int displayHeight = getWindowManager().getDefaultDisplay().getHeight();
        SlidingUpPanelLayout.LayoutParams layoutParams = new SlidingUpPanelLayout.LayoutParams(
                SlidingUpPanelLayout.LayoutParams.MATCH_PARENT,
                SlidingUpPanelLayout.LayoutParams.MATCH_PARENT);
        dragView.setLayoutParams(layoutParams);

        mLayout.setPanelState(PanelState.EXPANDED);
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
            }
        });
        // Tapping the faded area over the main content closes the panel.
        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
    }

    public void onBackPressed() {
        // With the panel open, the first Back collapses it and only a second Back leaves the
        // screen.
        if (mLayout != null &&
                (mLayout.getPanelState() == PanelState.EXPANDED || mLayout.getPanelState() == PanelState.ANCHORED)) {
            mLayout.setPanelState(PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending handler messages; the lists are nulled so network callbacks that arrive
        // after destruction hit the null checks and stop.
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
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }

    /**
     * position is 1-based and selectMap is keyed by option index. For question 4 with {0:false,
     * 1:true, 2:true}, questList becomes the ids of options 1 and 2 of detailVOList[3], cell 4 is
     * marked answered, and two answers are posted.
     */
    public void setSelectedPosition(int position,Map<Integer,Boolean> selectMap) {
        mAnswerMap.put(position, selectMap);
        questList.clear();
        boolean isSelected = false;
        // Every index from 0 to size-1 must be present, because unboxing a missing entry throws.
        for (int i = 0; i < selectMap.size(); i++) {
            boolean isSelect= selectMap.get(i);
            if (isSelect) {
                questList.add(detailVOList.get(position-1).getQuestionItemList().get(i).getId());
                isSelected = true;
            }
        }
        mPosition = position;
        mTopicAdapter.putSelectedQuestion(mPosition, isSelected);
        mTopicAdapter.notifyDataSetChanged();
        initSubmit(mPosition);
    }

    /**
     * Returns the flags stored for that 1-based number, or null when nothing has been stored yet.
     */
    public Map<Integer,Boolean> getSelectedPosition(int position) {
        if (mAnswerMap != null && mAnswerMap.size() != 0) {
            return mAnswerMap.get(position);
        }
        return null;
    }






}
