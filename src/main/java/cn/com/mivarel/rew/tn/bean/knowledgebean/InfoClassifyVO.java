/*
 * Mutable knowledge channel record.
 */
package cn.com.mivarel.rew.tn.bean.knowledgebean;

/**
 * 知识频道
 */
public class InfoClassifyVO {

    private Long id;
    private String name;
    /**
     * Primitive, so a channel reads as not-home unless set. Read it with isHome and write it with
     * setHome.
     */
    private boolean isHome;//是否首页频道

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHome() {
        return isHome;
    }

    public void setHome(boolean home) {
        isHome = home;
    }
}
