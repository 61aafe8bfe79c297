/*
 * Endpoint URLs for training courses, chapters, sections and their media, each a path appended to
 * BASE_URL. Constants that end in "/" take an id as the next path segment. Constants that end in
 * "=" take a value written straight after. In both cases callers concatenate without adding a
 * separator of their own.
 */
package cn.com.mivarel.rew.tn.commons.contant;

import static cn.com.mivarel.rew.tn.commons.contant.BaseUrl.BASE_URL;

/**
 * COURSE_TYPE_URL always asks for page 1 of 15 courses for the type id appended at the end.
 * COURSE_LIST_MORE keeps the page size of 15 but leaves the page number open, so appending 3
 * requests the third page of 15. It carries no type filter of its own.
 */
public class CourseContants {
    //    课程目录详情
    public static final String COURSE_DETAILS_URL = BASE_URL + "rest/au/newRetail/training/section/getById/";
    //    我的课程中章节目录
    public static final String MY_COURSE_CHAPTER_URL = BASE_URL + "rest/au/newRetail/training/course/getById/";
    //    课程详情中的章节和课时
    public static final String COURSE_CHAPTER_URL = BASE_URL + "rest/au/newRetail/training/chapter/list";
    //    课程、课件查看日志
    public static final String COURSE_DATE_URL = BASE_URL + "rest/au/newRetail/training/courseViewHistory/save";
    //    课程视频地址
    public static final String COURSE_VIDEO_URL = BASE_URL + "rest/au/newRetail/vod/vodMedia/getByMediaId/";
    //    课件MEDIAID、SECTIONID反查用户课程信息
    public static final String COURSE_SECTIONS_URL = BASE_URL + "rest/au/newRetail/training/section/item/";
    //    加入课程
    public static final String COURSE_ADD_URL = BASE_URL + "rest/au/newRetail/training/userCourse/save";
    //    课程列表
    public static final String COURSE_URL = BASE_URL + "rest/au/newRetail/training/courseType/list";
    //    课程列表详情
    public static final String COURSE_TYPE_URL = BASE_URL + "rest/au/newRetail/training/course/page?page.pageSize=15&page.pageCurrent=1&course.typeId=";
    //    课程列表加载更多
    public static final String COURSE_LIST_MORE= BASE_URL + "rest/au/newRetail/training/course/page?page.pageSize=15&page.pageCurrent=";
    //    课件中的PDF
    public static final String COURSE_FILE_PDF_URL = BASE_URL + "rest/au/newRetail/training/section/downFile?file=";
    //    点击那个语音标签
    public static final String COURSE_VOICE = BASE_URL + "rest/au/newRetail/vod/vodMedia/getAudioByMediaId?mediaId=";
    //    课件详情
    public static final String COURSE_SECTION_URL = BASE_URL + "rest/au/newRetail/training/section/getById/";
}
