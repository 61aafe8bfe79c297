package cn.com.mivarel.rew.tn.commons.contant;

import static cn.com.mivarel.rew.tn.commons.contant.BaseUrl.BASE_URL;

//首页
public class HomePageContants {
    //    首页数据
    public static final String HOME_PAGE_URL = BASE_URL + "rest/au/newRetail/training/downNaviConf/getPageModule?downNaviCode=HOME";
    //    首页消息
    public static final String HOME_MASSAGE_URL = BASE_URL + "rest/au/newRetail/training/userMessage/getMessageById?id=";
    //    首页消息详情
    public static final String HOME_TASK_URL = BASE_URL + "rest/au/newRetail/training/taskReceiver/getByTaskId?taskId=";
    //    首页试卷详情
    public static final String EXAM_COVER_URL = BASE_URL + "rest/au/newRetail/training/exam/examPaper/detail?id=";
    //    首页设置消息已读状态
    public static final String SET_READ_STATE = BASE_URL + "rest/au/newRetail/training/userMessage/setReadState/";
    //    首页推荐栏目标签
    public static final String HOME_RECOMD_URL = BASE_URL + "rest/au/newRetail/training/courseType/list";
    //    首页推荐栏目所对应有的课程
    public static final String HOME_RECOMD_DETAIL = BASE_URL + "rest/au/newRetail/training/course/byModule?maxCount=4&courseTypeId=";

}
