/*
 * URLs for the user's own courses: paging, today's study stats, deletion, push registration,
 * course paging and learning statistics.
 */
package cn.com.mivarel.rew.tn.commons.contant;

import static cn.com.mivarel.rew.tn.commons.contant.BaseUrl.BASE_URL;

/**
 * MY_STUDY_DELETE_URL takes the course id as a path segment after its trailing slash.
 * Course_MANAGE_URL fixes 15 per page and has the page number appended, for example 2 for the
 * second page.
 */
public class StudyContants {
    //    我的课程
    public static final String MY_STUDY_URL = BASE_URL + "rest/au/newRetail/training/userCourse/page";
    //    我的课程时间
    public static final String MY_STUDY_TIME_URL = BASE_URL + "rest/au/newRetail/training/learnProgress/todayLearnStat";
    //    删除我的课程地址
    public static final String MY_STUDY_DELETE_URL = BASE_URL + "rest/au/newRetail/training/userCourse/delete/";
    //    课程管理加载更多
    public static final String Course_MANAGE_URL = BASE_URL + "rest/au/newRetail/training/userCourse/page?page.pageSize=15&page.pageCurrent=";
    //    推送
    public static final String JPUSH_URL = BASE_URL + "rest/au/newRetail/training/jpushAccountRel/save";
    //    新建课程
    public static final String NEW_STUDY_URL = BASE_URL + "rest/au/newRetail/training/course/page";
    //    学习进度查询地址
    public  static final String  MY_LEARN_PROGRESS=BASE_URL + "/rest/au/newRetail/training/learnProgress/learnStatistics";


}
