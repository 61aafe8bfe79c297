package cn.com.mivarel.rew.tn.bean.login;

import java.io.Serializable;

/**
 * 公司
 */
public class CompanyVO implements Serializable {

    //公司名称
    private String name;

    public String getName() {
        return name;
    }
}
