package cn.com.mivarel.rew.tn.commons.contant;

import static cn.com.mivarel.rew.tn.commons.contant.BaseUrl.BASE_URL;

//专项测试接口文档
public class TestContants {
    //    倒计时结束
    public static final String LOADING_EXAM = BASE_URL + "rest/au/newRetail/training/exam/userTestResult/inTestPage";
    //    点击完成测试进行查询
    public static final String COMPLETE_EXAM = BASE_URL + "rest/au/newRetail/training/exam/userTestResult/myCompletedTestPage?pageSize=8&pageCurrent=1";
//    关于我的测试状态和测试班级
    public static final String MY_TEST_STATE =BASE_URL  + "rest/au/newRetail/training/exam/userTestResult/myTestStat";
    //    进入课程试卷
    public static final String COURSE_TEST_URL = BASE_URL + "rest/au/newRetail/training/exam/testPaper/list?courseId=";
    // 开始我的测试返回标记
    public static final String STAR_MY_TEST = BASE_URL + "rest/au/newRetail/training/exam/userTestResult/startMyTest?testPaperId=";
    //        继续我的测试
    public static final String CONTINUE_MY_TEST = BASE_URL + "/rest/au/newRetail/training/exam/userTestResult/continueMyTest?myTestResultId=";

    //    提交单道题目答案
    public static final String SUBMIT_ANSWER = BASE_URL + "rest/au/newRetail/training/exam/userTestResult/submitMyTestAnswer";
    //    提交试卷（交卷）
    public static final String SUBMIT_MYEXAMPAPER = BASE_URL + "rest/au/newRetail/training/exam/userTestResult/submitMyTestPaper";
    //    试卷封面
    public static final String COVER_MY_TEST = BASE_URL + "rest/au/newRetail/training/exam/userTestResult/myTestResultCover?id=";

    //    查看试卷
    public static final String TEST_PAPER = BASE_URL + "rest/au/newRetail/training/exam/testPaper/detail?id=";

    //    查看试卷结果
    public static final String TEST_RESULT = BASE_URL+"/rest/au/newRetail/training/exam/userTestResult/myTestResultDetail?id=";

}
