/*
 * Endpoint URLs for the exam flow. They cover entering the exam page, starting an exam from a task
 * receipt or continuing one by result id, and submitting single answers and the finished paper.
 * They also read a result's cover and detail, and query completed exams, in-progress exams and
 * statistics.
 */
package cn.com.mivarel.rew.tn.commons.contant;

import static cn.com.mivarel.rew.tn.commons.contant.BaseUrl.BASE_URL;

/**
 * Constants ending in "=" expect the id appended directly. STUDY_EXAM_LOADING instead fixes
 * maxCount=4 in its query and takes nothing more.
 */
public class ExamContants {
    //    进入页面倒计时
    public static final String LOADING_EXAM = BASE_URL + "rest/au/newRetail/training/exam/userExamResult/inExamPage";
    //    开始菜单考试
    public static final String EXAM_DETAIL_URL = BASE_URL + "rest/au/newRetail/training/exam/userExamResult/startMyExamByTaskReceive?taskReceiveId=";
    //    继续我的考试
    public static final String EXAM_CONTINUE = BASE_URL + "rest/au/newRetail/training/exam/userExamResult/continueMyExam?myExamResultId=";
    //    提交单道题目答案
    public static final String SUBMIT_ANSWER = BASE_URL + "rest/au/newRetail/training/exam/userExamResult/submitMyExamAnswer";
    //    提交试卷（交卷）
    public static final String SUBMIT_MYEXAMPAPER = BASE_URL + "rest/au/newRetail/training/exam/userExamResult/submitMyExamPaper";
    //    试卷封面
    public static final String EXAM_RESULT_COVER = BASE_URL + "rest/au/newRetail/training/exam/userExamResult/myExamResultCover?id=";
    //    试题结果
    public static final String EXAM_RESULT_DETAIL = BASE_URL + "rest/au/newRetail/training/exam/userExamResult/myExamResultDetail?id=";
    //    已完成考试
    public static final String COMPLETE_EXAM = BASE_URL + "rest/au/newRetail/training/exam/userExamResult/myCompletedExamPage";
    //    学习中的考试
    public static final String STUDY_EXAM_LOADING = BASE_URL + "rest/au/newRetail/training/exam/userExamResult/inExam?maxCount=4";
    //    我的考试统计信息
    public static final String MY_EXAM_STAT = BASE_URL + "rest/au/newRetail/training/exam/userExamResult/myExamStat";
}
