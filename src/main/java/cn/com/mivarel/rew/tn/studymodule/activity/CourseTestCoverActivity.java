/*
 * Shows the cover page of a test paper and starts the test. onCreate styles the bars and binds
 * views, then initData reads testPaperId from the intent and builds two URLs, initInternet fetches
 * the paper details into the text views, and initEvent wires the cover to open TestReadActivity
 * and the back icon to close the screen. The order matters: the request needs testPaperUrl from
 * initData, and the click handler reads examUrl.
 */
package cn.com.mivarel.rew.tn.studymodule.activity;

import android.app.Activity;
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
import cn.com.mivarel.rew.tn.bean.testBean.TestPaperVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.testcoursemodule.activity.TestReadActivity;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

public class CourseTestCoverActivity extends Activity {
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

    /**
     * testPaperId comes from the intent extra; Bundle.getLong yields 0 when the key is missing,
     * and that 0 then goes into both URLs.
     */
    private Long compId, testPaperId;
    private String testPaperUrl, examUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_paper);

        // Besides the dark status-bar font, this hides the navigation bar for the cover screen.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).fitsSystemWindows(true).init();

        ButterKnife.bind(this);
        initData();
        initInternet();
        initEvent();
    }

    private void initInternet(){
        OkHttpUtils.doAsyncGETRequest(testPaperUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String body) {
                TransferVO<TestPaperVO> contentTransferVO = TransferVO.toTransfer(body, TestPaperVO.class);
                // On a failed response the text views keep whatever text the layout gave them.
                if(contentTransferVO.isSuccess()){
                    TestPaperVO testPaperVO = contentTransferVO.getEntity();
                    detailText.setText(testPaperVO.getName());
                    // Concatenates the three question counts with their type labels; for example
                    // 10 single-choice, 5 multiple-choice and 5 true/false questions give
                    // "10单选题5多选题5判断题".
                    String type = testPaperVO.getSingleChoiceTotal()+"单选题" +
                            testPaperVO.getMultipleChoiceTotal()+"多选题" +
                            testPaperVO.getTrueFalseTotal()+"判断题";
                    coverTitleType.setText(type);
                    coverTimeText.setText(testPaperVO.getLimitMinute()+"分钟");
                    // With a full score of 100 and a pass score of 60 this reads "满分100,60分合格".
                    coverPassed.setText("满分"+testPaperVO.getFullScore()+","+testPaperVO.getPassScore()+"分合格");
                    coverCourse.setText(testPaperVO.getCourseName());
                }
            }
        });
    }

    private void initData(){
        Bundle bundle = this.getIntent().getExtras();
        testPaperId = bundle.getLong("testPaperId");
        testPaperUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/newRetail/training/exam/testPaper/detail?id="+testPaperId);
        // This URL is only built here and carried to TestReadActivity; this screen never requests
        // it itself.
        examUrl = AppendUrl.tokenUrl(this, "http://203.0.113.10:9080/rest/au/newRetail/training/exam/userTestResult/startMyTest?testPaperId="+testPaperId);
    }

    private void initEvent(){
        coverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(CourseTestCoverActivity.this, TestReadActivity.class);
                bundle.putString("examUrl", examUrl);
                intent.putExtras(bundle);
                CourseTestCoverActivity.this.startActivity(intent);
                // Finishing after the launch removes the cover from the back stack, so backing out
                // of the test does not return here.
                CourseTestCoverActivity.this.finish();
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
        ImmersionBar.with(this).destroy();
    }
}
