/*
 * Mutable record of a live course: section id, name, description, cover, teacher name and avatar,
 * live status, audience size, start time, and whether the course is already among the user's
 * courses. Every reference field starts null, and the final flag starts false.
 */
package cn.com.mivarel.rew.tn.bean.liveBean;

import java.io.Serializable;
import java.util.Date;

/**
 * 直播课程
 */
public class LiveCourseVO implements Serializable {

    private Long id;
    private Long sectionId;
    private String name;
    private String description;
    private String coverImageUrl;
    private String teacherName;
    private String teacherHeadIcon;
    /**
     * Boxed status code, null when absent. Nothing in this class defines what its values mean.
     */
    private Integer liveStatus;
    /**
     * Boxed, so null is different from a count of 0.
     */
    private Integer liveMemberNum;
    /**
     * Mutable Date returned by reference, so changes made through the getter alter this record.
     * The setter stores the given instance without copying.
     */
    private Date liveStartTime;
    /**
     * Primitive, so false when unset. Its accessors use get and set rather than is.
     */
    private boolean inUserCourse;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSectionId() {
        return sectionId;
    }

    public void setSectionId(Long sectionId) {
        this.sectionId = sectionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherHeadIcon() {
        return teacherHeadIcon;
    }

    public void setTeacherHeadIcon(String teacherHeadIcon) {
        this.teacherHeadIcon = teacherHeadIcon;
    }

    public Integer getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(Integer liveStatus) {
        this.liveStatus = liveStatus;
    }

    public Integer getLiveMemberNum() {
        return liveMemberNum;
    }

    public void setLiveMemberNum(Integer liveMemberNum) {
        this.liveMemberNum = liveMemberNum;
    }

    public Date getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(Date liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public boolean getInUserCourse() {
        return inUserCourse;
    }

    public void setInUserCourse(boolean inUserCourse) {
        this.inUserCourse = inUserCourse;
    }
}
