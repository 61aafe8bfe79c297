/*
 * Cover image link for a knowledge item. InfoItemVO holds these in its cover list.
 */
package cn.com.mivarel.rew.tn.bean.knowledgebean;

import android.text.TextUtils;

/**
 * 知识条目封面图
 */
public class InfoItemCoverEO {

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
        // Returns false both for null and for a zero-length link.
        return !TextUtils.isEmpty(imageUrl);
    }
}
