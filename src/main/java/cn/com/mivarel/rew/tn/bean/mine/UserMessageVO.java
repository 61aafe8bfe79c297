/*
 * Read-only user message whose details sit in the nested MessageEO: linked business id, title,
 * body and send time. Only sendTime has a setter, so a caller can replace the time after receiving
 * the record.
 */
package cn.com.mivarel.rew.tn.bean.mine;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户的消息及消息内容
 */
public class UserMessageVO implements Serializable {

    private Long id;
    //消息内容
    private MessageEO messageEO;

    public Long getId() {
        return id;
    }

    public MessageEO getMessageEO() {
        return messageEO;
    }

    /**
     * Static nested class, so it can exist without an outer instance. It must be Serializable
     * itself because the outer record holds one, and a non-serializable field would make
     * serializing the outer record throw NotSerializableException.
     */
    public static class MessageEO implements Serializable {
        //消息对应的业务（任务）ID
        private Long businessId;
        private String msgTitle;
        private String msgContent;
        private Date sendTime;

        public Long getBusinessId() {
            return businessId;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public Date getSendTime() {
            return sendTime;
        }

        public void setSendTime(Date sendTime) {
            this.sendTime = sendTime;
        }
    }
}
