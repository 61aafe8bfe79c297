/*
 * Mutable employee card: name, mobile number, department, duty title and avatar link, each a
 * String that starts null. Every field has a plain getter and setter with no checks, so any mobile
 * value is stored exactly as given.
 */
package cn.com.mivarel.rew.tn.bean.loginbean;

import java.io.Serializable;

/**
 * 员工：姓名、手机、部门、职务和头像
 */
public class EmployeeVO implements Serializable {

    private String name;

    private String mobile;

    private String deptName;

    private String dutyName;

    /**
     * Holds an image link, and stays null when none was set.
     */
    private String headIcon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }
}
