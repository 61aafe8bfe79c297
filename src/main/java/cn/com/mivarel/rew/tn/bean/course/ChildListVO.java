/*
 * Mutable holder for one chapter-level node of a course. It carries the same media and status
 * fields as SectionVO and adds sectionList for nested sections. A node can either group sections
 * or carry its own voiceUrl, videoUrl or docFilePath. Every reference field starts null until it
 * is set.
 */
package cn.com.mivarel.rew.tn.bean.course;

import java.io.Serializable;
import java.util.List;

/**
 * 课程的章：章下的节，或本身是一节（categoryId 1 图文 2 音频 3 视频 4 文档 5 直播）
 */
public class ChildListVO implements Serializable {

    private Long id;
    private String name;
    /**
     * Primitive int, so an unset number reads as 0. The other numeric fields are boxed and read as
     * null instead.
     */
    private int num;
    /**
     * Boxed Long: compare it with equals, or unbox it after a null check. Using == against another
     * Long compares references, not values.
     */
    private Long categoryId;
    private String categoryName;
    private String state;
    /**
     * Boxed status code. A value of null means none was set.
     */
    private Integer liveStatus;
    private String voiceUrl;
    private String voiceId;
    private String videoUrl;
    private String docFilePath;
    /**
     * May be null. The getter returns the held list and the setter stores the given one, so
     * changes through either reference are shared with this object.
     */
    private List<SectionVO> sectionList;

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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(Integer liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDocFilePath() {
        return docFilePath;
    }

    public void setDocFilePath(String docFilePath) {
        this.docFilePath = docFilePath;
    }

    public List<SectionVO> getSectionList() {
        return sectionList;
    }

    public void setSectionList(List<SectionVO> sectionList) {
        this.sectionList = sectionList;
    }
}
