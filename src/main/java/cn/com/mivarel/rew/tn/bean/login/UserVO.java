/*
 * Serializable profile of a logged-in user: account, current company, permission codes, names,
 * last-login details, session token, language, avatar and several lists of region IDs and codes.
 * It only stores data. Getters return the stored references, so a list changed through a getter
 * changes this object. Java serialization of it succeeds only if the CompanyVO, OperationVO and
 * list instances it holds are serializable as well.
 */
package cn.com.mivarel.rew.tn.bean.login;

import java.io.Serializable;
import java.util.List;

public class UserVO implements Serializable {

    /**
     * 该用户的登录账号
     */
    private String account;
    /**
     * 承载数据业务的公司
     */
    private CompanyVO curtCompany;
    /**
     * 权限码集合
     */
    private List<OperationVO> operationSet;

    private String sex;

    private String realName;

    /**
     * None of the lists are initialized, so each is null until set or deserialized, and callers
     * must check before iterating.
     */
    private List<String> indicatorCodeList;

    /**
     * The ID lists hold boxed Long values; comparing them with == checks identity and can fail for
     * values outside -128..127, so equals is needed.
     */
    private List<Long> cityTierIdList;

    private List<Long> provinceIdList;

    private String userShowName;

    /**
     * dashTmptSet and menuSet are declared as List despite their names, so duplicates and order
     * are kept exactly as received.
     */
    private List<String> dashTmptSet;

    private List<String> menuSet;

    private List<Long> cityIdList;

    private List<Long> areaIdList;

    /**
     * Last-login date, address and IP are kept as raw strings; no parsing or validation happens
     * here.
     */
    private String lastLoginDate;

    private String lastLoginAddr;

    private String lastLoginIp;

    private String token;

    private String languageCode;

    private String headIcon;

    /**
     * Returns null until setToken or deserialization supplies a value.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserShowName() {
        return userShowName;
    }

    public void setUserShowName(String userShowName) {
        this.userShowName = userShowName;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public String getLastLoginAddr() {
        return lastLoginAddr;
    }

    public void setLastLoginAddr(String lastLoginAddr) {
        this.lastLoginAddr = lastLoginAddr;
    }

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public CompanyVO getCurtCompany() {
        return curtCompany;
    }

    public void setCurtCompany(CompanyVO curtCompany) {
        this.curtCompany = curtCompany;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public List<String> getIndicatorCodeList() {
        return indicatorCodeList;
    }

    public void setIndicatorCodeList(List<String> indicatorCodeList) {
        this.indicatorCodeList = indicatorCodeList;
    }

    public List<Long> getCityTierIdList() {
        return cityTierIdList;
    }

    public void setCityTierIdList(List<Long> cityTierIdList) {
        this.cityTierIdList = cityTierIdList;
    }

    public List<Long> getProvinceIdList() {
        return provinceIdList;
    }

    public void setProvinceIdList(List<Long> provinceIdList) {
        this.provinceIdList = provinceIdList;
    }

    public List<String> getDashTmptSet() {
        return dashTmptSet;
    }

    public void setDashTmptSet(List<String> dashTmptSet) {
        this.dashTmptSet = dashTmptSet;
    }

    public List<String> getMenuSet() {
        return menuSet;
    }

    public void setMenuSet(List<String> menuSet) {
        this.menuSet = menuSet;
    }

    public List<Long> getCityIdList() {
        return cityIdList;
    }

    public void setCityIdList(List<Long> cityIdList) {
        this.cityIdList = cityIdList;
    }

    public List<Long> getAreaIdList() {
        return areaIdList;
    }

    public void setAreaIdList(List<Long> areaIdList) {
        this.areaIdList = areaIdList;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing permission entries through
     * it alters this user.
     */
    public List<OperationVO> getOperationSet() {
        return operationSet;
    }

    public void setOperationSet(List<OperationVO> operationSet) {
        this.operationSet = operationSet;
    }
}
