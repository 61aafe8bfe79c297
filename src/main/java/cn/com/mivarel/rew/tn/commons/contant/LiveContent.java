/*
 * Live-course URLs for the banner, course paging and today's live list. They also cover a teacher
 * starting a live session and controlling recording, chat-room entry for teachers and students,
 * and students entering or leaving the live room. None end in "=" or "/", so each is used as is.
 */
package cn.com.mivarel.rew.tn.commons.contant;

import static cn.com.mivarel.rew.tn.commons.contant.BaseUrl.BASE_URL;

/**
 * Teacher and student calls are separate endpoints, and a student's chat-room entry is separate
 * from entering the live room.
 */
public class LiveContent {
    /**
     * The banner request is fixed to one page code in its query string.
     */
    public static final String LIVE_BANNER_PAGE = BASE_URL + "/rest/au/newRetail/training/banner/getPageBanner?pageCode=LVB";
    //    分页获取直播课程列表
    public static final String LIVE_COURSE_PAGE = BASE_URL + "rest/au/newRetail/training/liveCourse/liveCoursePage";
    //    今日直播
    public static final String TODAY_LIVE_COURSE = BASE_URL + "rest/au/newRetail/training/userCourse/myTodayLiveCourse";
    // 老师开始直播
    public static final String START_LIVE = BASE_URL + "rest/au/newRetail/training/liveCourse/teacherStartLive";
    //    结束录像
    public static final String CLOSE_RECORD = BASE_URL + "rest/au/newRetail/training/liveCourse/closeLiveRecord";
    //    开始录像
    public static final String START_RECORD = BASE_URL + "rest/au/newRetail/training/liveCourse/startLiveRecord";
    //    老师进入直播聊天室
    public static final String TEACHER_ENTER = BASE_URL + "rest/au/newRetail/training/liveCourse/teacherEnterChatRoom";
    //    学生进入直播聊天室
    public static final String STUDENT_ENTER_CHAT = BASE_URL + "rest/au/newRetail/training/liveCourse/studentEnterChatRoom";
    //    学生进入直播房间
    public static final String STUDENT_ENTER = BASE_URL + "rest/au/newRetail/training/liveCourse/studentEnterLiveRoom";
    //    学生离开直播房间
    public static final String STUDENT_LEAVE = BASE_URL + "rest/au/newRetail/training/liveCourse/studentLeaveLiveRoom";

}
