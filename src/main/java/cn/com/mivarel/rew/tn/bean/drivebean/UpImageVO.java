/*
 * Mutable holder for the one link returned after an image upload.
 */
package cn.com.mivarel.rew.tn.bean.drivebean;

/**
 * 上传图片后返回的地址
 */
public class UpImageVO {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
