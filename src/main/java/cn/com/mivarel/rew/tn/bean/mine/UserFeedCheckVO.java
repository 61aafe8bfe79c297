/*
 * Read-only feedback category whose primitive int id reads 0 when the value is absent.
 */
package cn.com.mivarel.rew.tn.bean.mine;

import java.io.Serializable;

/**
 * 反馈类别
 */
public class UserFeedCheckVO implements Serializable {

    private int id;
    //类别名称
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
