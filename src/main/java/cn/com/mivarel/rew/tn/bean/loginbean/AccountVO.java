/*
 * Read-only profile of the signed-in account. Birthday and sex are plain strings, so any date
 * parsing or code matching is left to callers and must use the exact spelling.
 */
package cn.com.mivarel.rew.tn.bean.loginbean;

import java.io.Serializable;

/**
 * 登录账号的个人资料
 */
public class AccountVO implements Serializable {

    //真实姓名
    private String realName;
    //昵称
    private String nickName;
    //头像
    private String headIcon;
    //生日
    private String birthday;
    //性别 Male/Female/Secret
    private String sex;

    public String getRealName() {
        return realName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSex() {
        return sex;
    }
}
