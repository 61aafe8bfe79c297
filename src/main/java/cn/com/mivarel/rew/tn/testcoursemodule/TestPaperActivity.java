/*
 * Shows a test paper's cover details and, when the server reports a previous attempt, the user's
 * result, then lets the user open that result or start the test. onCreate binds views with
 * ButterKnife. initData then reads testPaperId from the intent extras and builds the token-bearing
 * detail and start URLs, initInternet fetches the detail asynchronously and fills the views, and
 * initEvent wires the clicks. initData must run before initInternet, because the request uses
 * testPaperUrl. The response sets resultEO and userTestResult, which the cover click reads later
 * to choose between the result screen and the test.
 */
package cn.com.mivarel.rew.tn.testcoursemodule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.testBean.TestPaperVO;
import cn.com.mivarel.rew.tn.bean.testBean.UserResultEO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.testcoursemodule.activity.TestReadActivity;
import cn.com.mivarel.rew.tn.testcoursemodule.checkmodule.TestResultReadActivity;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;

import com.google.gson.Gson;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Map;

public class TestPaperActivity extends Activity {

    private Map<String,Object> userMap;
    private String testPaperUrl;
    private Long testPaperId;
    private String examUrl;
    private Long compId;
    /**
     * Parsed from the detail response; it stays null until that response succeeds, and the cover
     * click checks for this.
     */
    private UserResultEO resultEO;
    /**
     * Set only when the response carries an other-result part; the cover click reads its id.
     */
    private UserResultEO.OtherResultBean.UserTestResultBean userTestResult;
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
    @BindView(R.id.cover_layout)
    RelativeLayout coverLayout;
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
    @BindView(R.id.restart_btn)
    TextView restartBtn;
    @BindView(R.id.result_layout)
    LinearLayout resultLayout;
    @BindView(R.id.time_number)
    TextView timeNumber;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_paper);
        // These immersion settings are released again in onDestroy.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).fitsSystemWindows(true).init();
        // Binding must come before initInternet and initEvent, which both touch the bound fields.
        ButterKnife.bind(this);
        initData();
        initInternet();
        initEvent();


    }

    private void initInternet() {
        OkHttpUtils.doAsyncGETRequest(testPaperUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String result) {
                // The same JSON string is parsed twice: once by TransferVO into a TestPaperVO for
                // the cover, and again by Gson into UserResultEO for the previous-result part.
                TransferVO vo = TransferVO.toTransfer(result,TestPaperVO.class);
                // On an unsuccessful response no view is filled and resultEO stays null, so the
                // cover click does nothing.
                if(vo.isSuccess()){
                    TestPaperVO testPaperVO  =     (TestPaperVO) vo.getEntity();
                    detailText.setText(testPaperVO.getName());
                    // Totals of 10, 5 and 5 produce "10单选题5多选题5判断题".
                    String typeText = testPaperVO.getSingleChoiceTotal()+"单选题"+testPaperVO.getMultipleChoiceTotal()+"多选题"+ testPaperVO.getTrueFalseTotal()+"判断题";
                    coverTitleType.setText(typeText);
                    coverTimeText.setText(testPaperVO.getLimitMinute()+"分钟");
                    // Scores are rounded to whole numbers, so a full score of 100.0 and a pass
                    // score of 60.0 show as "满分100,60分合格".
                    coverPassed.setText("满分"+ Math.round(testPaperVO.getFullScore().floatValue())+","+Math.round(testPaperVO.getPassScore().floatValue())+"分合格");
                    coverCourse.setText(testPaperVO.getCourseName());
                    String dateNumber = new SimpleDateFormat("yyyy年MM月dd日").format(testPaperVO.getUpdateTime());
                    timeNumber.setText(dateNumber);
                    Gson gson = new Gson();
                    resultEO = gson.fromJson(result,UserResultEO.class);

                    // A non-null other result means the user has taken this test before, so the
                    // result panel and the restart button appear.
                    if (resultEO.getOtherResult()!=null){
                        resultLayout.setVisibility(View.VISIBLE);
                        restartBtn.setVisibility(View.VISIBLE);
                        userTestResult = resultEO.getOtherResult().getUserTestResult();
                        userScore.setText(Math.round(userTestResult.getScore().floatValue())+"分");
                        userTime.setText(userTestResult.getConsumeMinute()+"分钟");
                        userTrue.setText("答对"+userTestResult.getCorrectNum()+"题");
                        // The question count sums the three type totals of the user's result, so
                        // 10, 5 and 5 give "共20题".
                        int number = userTestResult.getSingleChoiceTotal()+userTestResult.getMultipleChoiceTotal()+ userTestResult.getTrueFalseTotal();
                        userNumber.setText("共"+number+"题");
                        // Any pass state other than FAILED is shown as passed.
                        if (userTestResult.getPassState().equals("FAILED")){
                            userState.setText("不合格");
                            passedImage.setImageResource(R.drawable.unpass);
                        }else {
                            userState.setText("合格");
                            passedImage.setImageResource(R.drawable.pass);
                        }

                    }else {
                        // The panel becomes INVISIBLE and keeps its space, while the restart
                        // button becomes GONE and takes none.
                        resultLayout.setVisibility(View.INVISIBLE);
                        restartBtn.setVisibility(View.GONE);
                    }

                }


            }
        });
    }

    private void initData() {
        // getExtras is null when the intent carries no extras, so this screen must be started with
        // them; a missing testPaperId reads as 0.
        Bundle bundle = getIntent().getExtras();
        testPaperId = bundle.getLong("testPaperId");
        testPaperUrl = AppendUrl.tokenUrl(this,"http://203.0.113.10:9080/rest/au/newRetail/training/exam/testPaper/detail?id="+testPaperId);
        // examUrl is built here once and used later only by the restart button.
        examUrl = AppendUrl.tokenUrl(this,"http://203.0.113.10:9080/rest/au/newRetail/training/exam/userTestResult/startMyTest?testPaperId="+testPaperId);
        // URLs carry the user token, so only the id is logged
        Log.e("testPaperUrl","testPaperId "+testPaperId);
    }
    private void initEvent() {
        coverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until the detail response has been parsed.
                if (resultEO == null) {
                    return;
                }
                // With a previous result, this opens the result screen using a URL built from that
                // result's id and keeps this screen on the back stack. Without one, it starts the
                // test and finishes this screen.
                if (resultEO.getOtherResult()!=null){
                    long testId = userTestResult.getId();
                    Log.e("testId","testId "+testId);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(TestPaperActivity.this,TestResultReadActivity.class);
                    bundle.putString("examUrl",AppendUrl.tokenUrl(TestPaperActivity.this,"http://203.0.113.10:9080//rest/au/newRetail/training/exam/userTestResult/myTestResultDetail?id="+testId));
                    bundle.putLong("testPaperId",testPaperId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(TestPaperActivity.this,TestReadActivity.class);
                    bundle.putString("examUrl",AppendUrl.tokenUrl(TestPaperActivity.this,"http://203.0.113.10:9080/rest/au/newRetail/training/exam/userTestResult/startMyTest?testPaperId="+testPaperId));
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            }
        });
        coverBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        restartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restart always starts a fresh test from the examUrl built in initData, and
                // closes this cover.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(TestPaperActivity.this,TestReadActivity.class);
                bundle.putString("examUrl",examUrl);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in onCreate.
        ImmersionBar.with(this).destroy();
    }
}
