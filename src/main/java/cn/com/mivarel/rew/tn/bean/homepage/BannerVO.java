/*
 * Read-only carousel entry: an image, a title and two possible click targets. Every record can
 * hold both an outside link and a related course id. resourceType is what tells a caller which
 * target to follow.
 */
package cn.com.mivarel.rew.tn.bean.homepage;

import java.io.Serializable;

/**
 * 轮播图
 */
public class BannerVO implements Serializable {

    private Long id;
    //图片地址
    private String bannerUrl;
    //标题
    private String bannerTitle;
    //链接类型 OUT_LINK/COURSE
    private String resourceType;
    //外链地址
    private String clickUrl;
    //关联业务（课程）
    private Long relBusinessId;
    /**
     * Display name of the related item, kept next to its id.
     */
    private String relBusinessName;

    public Long getId() {
        return id;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public Long getRelBusinessId() {
        return relBusinessId;
    }

    public String getRelBusinessName() {
        return relBusinessName;
    }
}
