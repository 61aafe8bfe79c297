/*
 * Profile-update URLs for an employee's nickname, sex and birthday, plus head-icon upload, all
 * under rest/au/common/sysMgr/employee.
 */
package cn.com.mivarel.rew.tn.commons.contant;

import static cn.com.mivarel.rew.tn.commons.contant.BaseUrl.BASE_URL;

/**
 * None of these end in "=" or "/", so nothing is appended to them.
 */
public class UserDataContants {
    //    修改用户昵称
    public static final String UP_DATE_NAME = BASE_URL + "rest/au/common/sysMgr/employee/updateNickName";
    //    修改用户性别
    public static final String UP_DATE_SEX = BASE_URL + "rest/au/common/sysMgr/employee/updateSex";
    //    修改用户生日
    public static final String UP_DATE_BIRTHDAY = BASE_URL + "rest/au/common/sysMgr/employee/updateBirthday";
    //    上传用户头像
    public static final String UP_HEAD_ICON = BASE_URL + "rest/au/common/sysMgr/employee/uploadHeadIcon";
}
