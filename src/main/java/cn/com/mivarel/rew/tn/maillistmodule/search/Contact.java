/*
 * Immutable contact record whose six final fields are set only by the constructor; chinese()
 * returns the name unchanged, so pinyin grouping and search work on the same text that is
 * displayed.
 */
package cn.com.mivarel.rew.tn.maillistmodule.search;

/**
 * 联系人：姓名、默认头像、手机、部门、职务和头像地址
 */
public class Contact {

    public final String name;
    public final int imgUrl;
    public final String mobile;
    public final String deptName;
    public final String dutyName;
    public final String headIcon;

    public Contact(String name, int imgUrl, String mobile, String deptName, String dutyName, String headIcon) {
        this.name = name;
        this.imgUrl = imgUrl;
        this.mobile = mobile;
        this.deptName = deptName;
        this.dutyName = dutyName;
        this.headIcon = headIcon;
    }

    /**
     * 用于拼音和搜索的中文名
     */
    public String chinese() {
        return name;
    }
}
