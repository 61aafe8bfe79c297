/*
 * Shows the cover of a finished exam together with the user's result. onCreate styles the bars,
 * binds the views, builds two URLs from the "testId" extra, requests the result summary
 * asynchronously and sets up the clicks. The URLs must exist before the request starts, and the
 * views must be bound before the response or a click uses them. A successful response fills in the
 * paper details, the score, the time used, the correct and total question counts, the submit date
 * and a pass or fail label with its icon. Tapping the cover opens ExamResultReadActivity with the
 * detail URL and closes this screen.
 */
package cn.com.mivarel.rew.tn.examcoursemodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.ExamBean.UserExamResultVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.examcoursemodule.ceckmodule.ExamResultReadActivity;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import java.text.SimpleDateFormat;

public class ExamResultCoverActivity extends Activity {
    @BindView(R.id.cover_layout)
    RelativeLayout coverLayout;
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
    /**
     * These result-only views show the score, pass state, time spent and question counts; the exam
     * cover screen has none of them.
     */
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
    @BindView(R.id.time_number)
    TextView timeNumber;

    private Long examPaperId;
    /**
     * Holds the summary address that initInternet requests.
     */
    private String examPaperUrl;
    private Long compId;
    /**
     * Holds the detail address forwarded to ExamResultReadActivity on a tap; it is built from the
     * same id as examPaperUrl.
     */
    private String examUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result_cover);

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fitsSystemWindows(true)
                .init();

        ButterKnife.bind(this);
        initData();
        initInternet();
        initEvent();

    }

    /**
     * Only a response whose transfer object reports success changes the views; otherwise the
     * layout's defaults remain.
     */
    private void initInternet() {
        OkHttpUtils.doAsyncGETRequest(
                examPaperUrl, new RequestNoUICallback() {
                    @Override
                    public void handleResponse(String response) {
                        TransferVO trans = TransferVO.toTransfer(response, UserExamResultVO.class);
                        boolean isSuccess = trans.isSuccess();
                        if (isSuccess) {
                            UserExamResultVO userExamResultVO = (UserExamResultVO) trans.getEntity();
                            //获取数据
                            detailText.setText(userExamResultVO.getName());
                            String title_type = userExamResultVO.getSingleChoiceTotal() + "单选题" + userExamResultVO.getMultipleChoiceTotal() + "多选题" + userExamResultVO.getTrueFalseTotal() + "判断题";
                            coverTitleType.setText(title_type);
                            coverTimeText.setText(userExamResultVO.getLimitMinute() + "分钟");
                            //保留整数
                            coverPassed.setText("满分" + Math.round(userExamResultVO.getExamPaper().getFullScore()) + "," + Math.round(userExamResultVO.getExamPaper().getPassScore()) + "分合格");
                            coverCourse.setText(userExamResultVO.getExamPaper().getCourseName());
                            // The user's score is rounded the same way, so 87.6 shows as "88分".
                            userScore.setText(Math.round(userExamResultVO.getScore()) + "分");
                            userTime.setText(userExamResultVO.getConsumeMinute() + "分钟");
                            userTrue.setText("答对" + userExamResultVO.getCorrectNum() + "题");
                            // The total is the sum of the three per-type counts, so 10 + 5 + 5
                            // gives "共20题".
                            Integer totalNumber = userExamResultVO.getSingleChoiceTotal() + userExamResultVO.getMultipleChoiceTotal() + userExamResultVO.getTrueFalseTotal();
                            userNumber.setText("共" + totalNumber + "题");
                            //日期
                            SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日");
                            // Uses the submit time, whereas the exam cover shows the paper's
                            // update time.
                            String date = format1.format(userExamResultVO.getSubmitTime());
                            timeNumber.setText(date);

                            // Only the exact string "FAILED" selects the fail label and icon;
                            // every other pass state shows as passed.
                            if (userExamResultVO.getPassState().equals("FAILED")) {
                                userState.setText("不合格");
                                passedImage.setImageResource(R.drawable.unpass);
                            } else {
                                userState.setText("合格");
                                passedImage.setImageResource(R.drawable.pass);
                            }
                        }
                    }
                }
        );
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // A missing "testId" extra makes getLong return 0, and that 0 is then put into both URLs.
        examPaperId = bundle.getLong("testId");
        // Both URLs pass through AppendUrl.tokenUrl with this activity as context and differ only
        // in the endpoint path.
        examPaperUrl = AppendUrl.tokenUrl(this, ("http://203.0.113.10:9080/rest/au/newRetail/training/exam/userExamResult/myExamResultCover?id=") + examPaperId);
        examUrl = AppendUrl.tokenUrl(this, ("http://203.0.113.10:9080/rest/au/newRetail/training/exam/userExamResult/myExamResultDetail?id=") + examPaperId);
    }

    private void initEvent() {
        coverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(ExamResultCoverActivity.this, ExamResultReadActivity.class);
                bundle.putString("examUrl", examUrl);
                intent.putExtras(bundle);
                startActivity(intent);
                // Closes the cover so that going back from the detail screen does not return here.
                finish();
            }
        });

        coverBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the ImmersionBar setup in onCreate.
        ImmersionBar.with(this).destroy();
    }
}
