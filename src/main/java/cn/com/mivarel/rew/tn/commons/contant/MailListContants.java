/*
 * Both URLs end in "?" for an appended query. STAFF_QUERY_URL reaches the department list and
 * DEP_QUERY_URL the employee list.
 */
package cn.com.mivarel.rew.tn.commons.contant;

import static cn.com.mivarel.rew.tn.commons.contant.BaseUrl.BASE_URL;

public class MailListContants {
//    企业通讯录查询地址
    public static final String STAFF_QUERY_URL = BASE_URL +
            "rest/au/common/sysMgr/department/list?";
//    部门员工查询地址
    public static final String DEP_QUERY_URL = BASE_URL +
            "rest/au/common/sysMgr/employee/list?";


}
