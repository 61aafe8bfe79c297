/*
 * Shows the cover page of one finished test result and offers two ways forward. initData reads the
 * result id from the testId extra and builds the cover URL. initInternet fetches that cover and
 * fills in the title, question counts, time limit, scores, timing and pass state. Tapping the
 * cover opens TestResultReadActivity with a detail URL for this result, and tapping the hand-over
 * text opens TestReadActivity with a start URL for the same paper. Both taps depend on
 * testPaperId, which only a successful cover response sets, and both finish this screen after
 * starting the next.
 */
package cn.com.mivarel.rew.tn.testcoursemodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;
import cn.com.mivarel.rew.tn.bean.testBean.UserTestResultEO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.testcoursemodule.checkmodule.TestResultReadActivity;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import java.text.SimpleDateFormat;

/**
 * 测试结果封面
 */
public class ResultCoverActivity extends BaseActivity {

    @BindView(R.id.cover_back_btn)
    ImageView coverBackBtn;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.detail_text)
    TextView detailText;
    @BindView(R.id.cover_title_type)
    TextView coverTitleType;
    @BindView(R.id.cover_time_text)
    TextView coverTimeText;
    @BindView(R.id.cover_passed)
    TextView coverPassed;
    @BindView(R.id.cover_course)
    TextView coverCourse;
    @BindView(R.id.user_score)
    TextView userScore;
    @BindView(R.id.user_state)
    TextView userState;
    @BindView(R.id.user_time)
    TextView userTime;
    @BindView(R.id.user_number)
    TextView userNumber;
    @BindView(R.id.user_true)
    TextView userTrue;
    @BindView(R.id.passed_image)
    ImageView passedImage;
    @BindView(R.id.cover_layout)
    RelativeLayout coverLayout;
    @BindView(R.id.time_number)
    TextView timeNumber;
    private Long compId;
    /**
     * Id of the result, passed in by the opening screen; it keys both the cover request and the
     * detail URL.
     */
    private Long testId;
    /**
     * Stays null until a successful cover response supplies it, which is why both tap handlers
     * return early while it is null.
     */
    private Long testPaperId;
    private String testPaperUrl;
    private String examUrl;
    @BindView(R.id.result_hand_over)
    TextView resultHandOver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result_cover);

        //设置共同沉浸式样式
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).fitsSystemWindows(true).init();
        // Binding must come before initData and initInternet, because the response handler writes
        // to the bound text views.
        ButterKnife.bind(this);

        initData();
        initInternet();
        initEvent();

    }

    private void initEvent() {
        coverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the cover has loaded does nothing.
                if (testPaperId == null) {
                    return;
                }
                // Uses the result id, not the paper id, to address this attempt's details; the
                // paper id travels separately as a long extra.
                examUrl = AppendUrl.tokenUrl(ResultCoverActivity.this, "http://203.0.113.10:9080//rest/au/newRetail/training/exam/userTestResult/myTestResultDetail?id=" + testId);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(ResultCoverActivity.this, TestResultReadActivity.class);
                bundle.putString("examUrl", examUrl);
                bundle.putLong("testPaperId", testPaperId);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing here keeps this cover from remaining on the back stack under the next
                // screen.
                ResultCoverActivity.this.finish();
            }
        });

        coverBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResultCoverActivity.this.finish();
            }
        });

        resultHandOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (testPaperId == null) {
                    return;
                }
                // Starts a new attempt at the same paper, addressed by testPaperId instead of the
                // result id.
                examUrl = AppendUrl.tokenUrl(ResultCoverActivity.this, "http://203.0.113.10:9080/rest/au/newRetail/training/exam/userTestResult/startMyTest" + "?testPaperId=" + testPaperId);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(ResultCoverActivity.this, TestReadActivity.class);
                bundle.putLong("testPaperId", testPaperId);
                bundle.putString("examUrl", examUrl);
                intent.putExtras(bundle);
                startActivity(intent);
                ResultCoverActivity.this.finish();
            }
        });
    }

    /**
     * Only a successful response updates the screen. A failure with status code 300 shows its
     * message as a toast, and any other failure leaves the views as laid out.
     */
    private void initInternet() {
        OkHttpUtils.doAsyncGETRequest(testPaperUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String response) {
                TransferVO transferVO = TransferVO.toTransfer(response, UserTestResultEO.class);
                if (transferVO.isSuccess()) {
                    UserTestResultEO resultEO = (UserTestResultEO) transferVO.getEntity();
                    testPaperId = resultEO.getTestPaperId();
                    Log.e("testPaperId", "testPaperId "+String.valueOf(testPaperId));
                    //标题
                    detailText.setText(resultEO.getName());
                    //题型
                    String titleT = resultEO.getSingleChoiceTotal() + "单选题" + resultEO.getMultipleChoiceTotal() + "多选题" + resultEO.getTrueFalseTotal() + "判断题";
                    // Counts are joined with their labels, so 10, 5 and 5 give 10单选题5多选题5判断题. The
                    // full, pass and user scores below are rounded with Math.round, so 87.5
                    // displays as 88.
                    coverTitleType.setText(titleT);
                    //限时
                    coverTimeText.setText(resultEO.getLimitMinute() + "分钟");
                    //满分通过
                    coverPassed.setText("满分" + Math.round(resultEO.getTestPaper().getFullScore().floatValue()) + "," + Math.round(resultEO.getTestPaper().getPassScore().floatValue()) + "分合格");
                    //课程名称
                    coverCourse.setText(resultEO.getTestPaper().getCourseName());
                    //用户分数
                    userScore.setText(Math.round(resultEO.getScore().floatValue()) + "分");
                    //用户考试用时
                    userTime.setText(resultEO.getConsumeMinute() + "分钟");
                    //用户答对题数
                    userTrue.setText("答对"+resultEO.getCorrectNum()+"题");
                    //题总数
                    Integer number = resultEO.getSingleChoiceTotal()+resultEO.getMultipleChoiceTotal()+resultEO.getTrueFalseTotal();
                    // The total is the sum of the same three type counts, so 10 + 5 + 5 shows
                    // 共20题.
                    userNumber.setText("共"+number+"题");
                    //用户测试时间
                    String submitTime = new SimpleDateFormat("yyyy年MM月dd日").format(resultEO.getSubmitTime());
                    // The pattern gives year 年, two-digit month 月 and two-digit day 日, in the
                    // device's default locale and time zone.
                    timeNumber.setText(submitTime);

                    //用户测试状态
                    if (resultEO.getPassState().equals("FAILED")) {
                        // Only the exact value FAILED counts as a fail; any other pass state shows
                        // 合格 with the pass image.
                        userState.setText("不合格");
                        passedImage.setImageResource(R.drawable.unpass);
                    } else {
                        userState.setText("合格");
                        passedImage.setImageResource(R.drawable.pass);
                    }

                } else if (transferVO.getStatusCode().equals("300")) {
                    showToast(transferVO.getMessage());
                }
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        // Bundle.getLong returns 0 when the key is absent, so the cover is then requested for id
        // 0.
        testId = intent.getExtras().getLong("testId");
        testPaperUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/newRetail/training/exam/userTestResult/myTestResultCover?id=" + testId);
        // URLs carry the user token, so only the id is logged
        Log.e("testPaperUrl", "testId "+testId);
    }

    /**
     * Pairs with the ImmersionBar setup done for this activity in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
}
