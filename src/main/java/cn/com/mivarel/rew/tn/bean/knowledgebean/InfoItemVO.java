/*
 * Mutable knowledge item: title, channel name, collect and click counts, update time as text, a
 * recommend flag and a cover list. getInfoItemCover relies on checkExistCovers to guard against
 * null and short lists, so a caller can ask for any non-negative index.
 */
package cn.com.mivarel.rew.tn.bean.knowledgebean;

import java.util.List;

/**
 * 知识条目
 */
public class InfoItemVO {

    private Long id;
    private String title;
    private String infoClassifyName;
    /**
     * Boxed counts, so an absent count is null rather than 0.
     */
    private Long collectCount;
    private Long clickCount;
    /**
     * Stored as text, so sorting or comparing by time needs parsing first.
     */
    private String updateTime;//yyyy-MM-dd HH:mm:ss
    private boolean recommend;//推荐
    private List<InfoItemCoverEO> infoItemCoverEOList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfoClassifyName() {
        return infoClassifyName;
    }

    public void setInfoClassifyName(String infoClassifyName) {
        this.infoClassifyName = infoClassifyName;
    }

    public Long getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(Long collectCount) {
        this.collectCount = collectCount;
    }

    public Long getClickCount() {
        return clickCount;
    }

    public void setClickCount(Long clickCount) {
        this.clickCount = clickCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public List<InfoItemCoverEO> getInfoItemCoverEOList() {
        return infoItemCoverEOList;
    }

    public void setInfoItemCoverEOList(List<InfoItemCoverEO> infoItemCoverEOList) {
        this.infoItemCoverEOList = infoItemCoverEOList;
    }

    /**
     * 第coverIndex张封面，没有时为null
     */
    public InfoItemCoverEO getInfoItemCover(int coverIndex) {
        // checkExistCovers runs first, so size() is never called on a null list. With 2 covers,
        // index 1 returns the second cover and index 2 returns null. coverIndex must not be
        // negative: a negative value passes the size test and get then throws
        // IndexOutOfBoundsException.
        if (checkExistCovers() && infoItemCoverEOList.size() > coverIndex) {
            return infoItemCoverEOList.get(coverIndex);
        }
        return null;
    }

    /**
     * 是否有封面
     */
    public boolean checkExistCovers() {
        // Null and empty lists both count as having no covers.
        return infoItemCoverEOList != null && infoItemCoverEOList.size() > 0;
    }
}
