/*
 * Immutable breadcrumb step, built only through its constructor. url is stored but has no getter,
 * so only name and id can be read back.
 */
package cn.com.mivarel.rew.tn.bean.drivebean;

/**
 * 面包屑导航的一级：文件夹名、列表地址、文件夹编号
 */
public class CrumbsVO {

    private String name;
    private String url;
    private Long id;

    public CrumbsVO(String name, String url, Long id) {
        this.name = name;
        this.url = url;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public Long getId() {
        return id;
    }
}
