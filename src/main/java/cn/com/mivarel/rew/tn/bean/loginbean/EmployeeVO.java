package cn.com.mivarel.rew.tn.bean.loginbean;

import java.io.Serializable;

/**
 * 员工身份数据
 */
public class EmployeeVO implements Serializable {
}
