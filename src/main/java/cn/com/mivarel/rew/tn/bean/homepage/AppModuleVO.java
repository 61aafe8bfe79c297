/*
 * Read-only pairing of a module code with the address its data comes from.
 */
package cn.com.mivarel.rew.tn.bean.homepage;

import java.io.Serializable;

/**
 * 页面配置的模块：编码及其数据地址
 */
public class AppModuleVO implements Serializable {

    //模块编码
    private String code;
    //模块数据的地址
    private String url;

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
