/*
 * Read-only message category. Compare code with equals, since one code value marks system
 * messages.
 */
package cn.com.mivarel.rew.tn.bean.mine;

import java.io.Serializable;

/**
 * 消息类别
 */
public class MsgCategoryVO implements Serializable {

    //类别编码，SYSTEM为系统消息
    private String code;
    //类别名称
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
