/*
 * Read-only message reduced to a single field, the id of the business item it refers to.
 */
package cn.com.mivarel.rew.tn.bean.homepage;

import java.io.Serializable;

/**
 * 消息
 */
public class MessageVO implements Serializable {

    //消息对应的业务（任务）ID
    private Long businessId;

    public Long getBusinessId() {
        return businessId;
    }
}
