/*
 * Holds a user's current company, employee data and role ID list. Each setter returns this, so
 * calls can be chained. All fields start null.
 */
package cn.com.mivarel.rew.tn.bean.loginbean;

import cn.com.mivarel.rew.tn.bean.login.CompanyVO;

import java.io.Serializable;
import java.util.List;

public class UserProfileVO implements Serializable {

    /**
     * 该用户所在的当前公司
     */
    private CompanyVO curtComp;

    /**
     * 该用户的身份数据
     */
    private EmployeeVO emp;
    /**
     * 该用户拥有的权限身份
     */
    private List<Long> roleIdList;

    public CompanyVO getCurtComp() {
        return curtComp;
    }

    public UserProfileVO setCurtComp(CompanyVO curtComp) {
        this.curtComp = curtComp;
        return this;
    }

    /**
     * Returns the stored list itself, so edits made through it change this profile.
     */
    public List<Long> getRoleIdList() {
        return roleIdList;
    }

    public UserProfileVO setRoleIdList(List<Long> roleIdList) {
        this.roleIdList = roleIdList;
        return this;
    }

    public EmployeeVO getEmp() {
        return emp;
    }

    public UserProfileVO setEmp(EmployeeVO emp) {
        this.emp = emp;
        return this;
    }
}
