/*
 * URLs for the user's messages, unread checks, read-state updates, and feedback categories and
 * submission.
 */
package cn.com.mivarel.rew.tn.commons.contant;

import static cn.com.mivarel.rew.tn.commons.contant.BaseUrl.BASE_URL;

public class MineContants {
    //    未读地址跟详情
    public static final String UN_READ_URL=BASE_URL+"rest/au/newRetail/training/userMessage/listMessageCategory";
    /**
     * Returns the first page of messages for the category code appended after "=".
     * USER_MESSAGE_MORE is the paged form, with 10 per page, and takes the page number instead.
     */
    public static final String USER_MESSAGE_URL=BASE_URL+"rest/au/newRetail/training/userMessage/page?msgCategoryCode=";
    //    设置已读
    public static final String READ_STATE_URL=BASE_URL+"rest/au/newRetail/training/userMessage/setReadState?msgCategoryId=";
    //    意见反馈
    //    反馈类型
    public static final String FEED_CHECK_URL= BASE_URL+"rest/au/newRetail/training/userFeedbackCategory/list";
    //    反馈提交
    public static final String FEED_COMMIT_URL= BASE_URL+"rest/au/newRetail/training/userFeedback/save";
//    判断是否有为未读消息
    public static final String WHETHER_UN_URL= BASE_URL+"rest/au/newRetail/training/userMessage/hasUnreadMessage";
//    消息详情加载更多
    public static final String USER_MESSAGE_MORE= BASE_URL+"rest/au/newRetail/training/userMessage/page?page.pageSize=10&&page.pageCurrent=";



}
