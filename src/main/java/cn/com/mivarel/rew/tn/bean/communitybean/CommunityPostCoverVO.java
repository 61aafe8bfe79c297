/*
 * Mutable link to one cover image of a post.
 */
package cn.com.mivarel.rew.tn.bean.communitybean;

import android.text.TextUtils;

/**
 * 帖子封面图
 */
public class CommunityPostCoverVO {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * 是否有图片地址
     */
    public boolean existImageUrl() {
        // TextUtils.isEmpty treats both null and a zero-length link as missing, so either one
        // yields false.
        return !TextUtils.isEmpty(imageUrl);
    }
}
