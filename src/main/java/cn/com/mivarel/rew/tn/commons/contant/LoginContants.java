/*
 * Login, logout, version-check and company-application URLs, followed by plain string keys that
 * are not URLs and carry no BASE_URL. Login and logout sit under rest/na rather than rest/au. The
 * version check fixes its app name and platform=android in the query.
 */
package cn.com.mivarel.rew.tn.commons.contant;

import static cn.com.mivarel.rew.tn.commons.contant.BaseUrl.BASE_URL;

//登陆接口
public class LoginContants {


    //    登陆
    public static final String LOGIN_URL = BASE_URL + "rest/na/system/login";
//    登出
    public static final String OUT_URL = BASE_URL + "rest/na/system/logout";
//    版本更新
    public static final String UPDATE_URL = BASE_URL + "api/au/netFile/config/appManager/getVersion?appName=sailfish&platform=android";

    //    企业申协
    public static final String COMPANY_URL = BASE_URL + "api/netFile/config/companyApplyInfo/save";

    /**
     * Key values do not always mirror the constant names, for example STUDY_URL holds "URL" and
     * REGISTID is upper case. Code should therefore refer to the constants rather than retype the
     * strings.
     */
    public static final String COURSE_KEY = "course_key";
    public static final String USER_NICK_NAME = "user_nick_name";
    public static final String USER_HEAD = "user_head";
    public static final String USER_NAME = "user_name";
    public static final String TOKEN_KEY = "token_key";
    public static final String REGISTID = "REGISTID";
    public static final String COMPANY_NAME = "company_name";
    public static final String USER_ACCOUNT = "use_account";
    public static final String USER_PASSWORD = "user_password";
    public static final String STUDY_URL = "URL";
    public static final String USER_CID = "user_cid";
    public static final String USER_SEX="user_sex";
    public static final String BIRT_HDAY="user_birthday";
}
