/*
 * Mutable id and name pair. The boxed id is null until set, so compare ids with equals after a
 * null check.
 */
package cn.com.mivarel.rew.tn.bean.login;

import java.io.Serializable;

/**
 * 公司或部门：编号和名称（登录用户的当前公司，通讯录的部门、员工列表都用它）
 */
public class CompanyVO implements Serializable {

    private Long id;

    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
