/*
 * Read-only home-page summary of a user's message: its own id plus the id and title of the message
 * it refers to.
 */
package cn.com.mivarel.rew.tn.bean.homepage;

import java.io.Serializable;

/**
 * 用户的消息（首页重要信息）
 */
public class UserMessageVO implements Serializable {

    private Long id;
    //消息ID
    private Long msgId;
    //消息标题
    private String msgTitle;

    public Long getId() {
        return id;
    }

    public Long getMsgId() {
        return msgId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }
}
