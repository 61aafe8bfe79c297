/*
 * Groups a client id, token, company and account for a user. Each setter returns this so calls can
 * be chained, as in new FontUser().setToken(t).setCid(c). Serializing it needs the held CompanyVO
 * and AccountVO to be serializable too.
 */
package cn.com.mivarel.rew.tn.bean.loginbean;

import cn.com.mivarel.rew.tn.bean.login.CompanyVO;

import java.io.Serializable;

public class FontUser implements Serializable {

    private String cid;
    private String token;
    private CompanyVO company;
    private AccountVO account;

    public String getCid() {
        return cid;
    }

    /**
     * Returns this instead of void, which allows chaining but does not follow the usual JavaBeans
     * setter shape.
     */
    public FontUser setCid(String cid) {
        this.cid = cid;
        return this;
    }

    public String getToken() {
        return token;
    }

    public FontUser setToken(String token) {
        this.token = token;
        return this;
    }

    public CompanyVO getCompany() {
        return company;
    }

    public FontUser setCompany(CompanyVO company) {
        this.company = company;
        return this;
    }

    public AccountVO getAccount() {
        return account;
    }

    public FontUser setAccount(AccountVO account) {
        this.account = account;
        return this;
    }
}
