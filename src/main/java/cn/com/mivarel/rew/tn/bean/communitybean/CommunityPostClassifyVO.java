/*
 * Topic entry with a name and a primitive long id, so an unset id reads as 0 rather than null.
 */
package cn.com.mivarel.rew.tn.bean.communitybean;

/**
 * 社区帖子分类（话题）
 */
public class CommunityPostClassifyVO {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
