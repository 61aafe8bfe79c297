/*
 * URLs for learning tasks: future and today's waiting lists, completed tasks, task tips and their
 * view-state update.
 */
package cn.com.mivarel.rew.tn.commons.contant;

import static cn.com.mivarel.rew.tn.commons.contant.BaseUrl.BASE_URL;

/**
 * UP_TASK_TIP and TASK_TIP hold the same string, so both reach the same endpoint.
 */
public class TaskContent {
    //  明日待学
    public static final String FUTURE_WAITING = BASE_URL + "rest/au/newRetail/training/taskReceiver/futureWaitingPage";
    //    今日待学习
    public static final String TODAY_WAITING = BASE_URL + "rest/au/newRetail/training/taskReceiver/todayWaitingPage";
    //    完成任务
    public static final String COMPLETE_TASK = BASE_URL + "rest/au/newRetail/training/taskReceiver/completedPage";
    //    设置查看状态
    public static final String UP_TASK_TIP = BASE_URL + "rest/au/newRetail/training/taskReceiver/updateTaskTip";
    //    toast待学
    public static final String TOAST_TASK_TIP = BASE_URL + "rest/au/newRetail/training/taskReceiver/getTaskTipList";
    //设置查看状态
    public static final String TASK_TIP = BASE_URL + "rest/au/newRetail/training/taskReceiver/updateTaskTip";

}
