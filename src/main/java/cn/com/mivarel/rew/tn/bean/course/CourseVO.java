/*
 * Mutable course record: name, type, learning minutes, three cover image links, creator, release
 * flag and a chapter tree. In that tree each ChildListVO entry may hold its own SectionVO list.
 * UserCourseVO uses this type for its nested course.
 */
package cn.com.mivarel.rew.tn.bean.course;

import java.io.Serializable;
import java.util.List;

/**
 * 课程：名称、类型、封面、时长、章节
 */
public class CourseVO implements Serializable {

    private Long id;
    private String name;
    /**
     * typeName is a display label, while the separate primitive int type reads 0 when unset.
     */
    private String typeName;
    private Integer leanMinute;
    private String coverImageUrl;
    /**
     * The extra cover links are separate fields, not a list, and each may be null on its own.
     */
    private String coverImageUrl2;
    private String coverImageUrl3;
    private String createEmpName;
    /**
     * Boxed Boolean, so null is a third state. Testing getRelease() directly in an if throws
     * NullPointerException when it is null.
     */
    private Boolean release;
    /**
     * The getter and setter pass the list reference through unchanged, so edits on either side are
     * shared.
     */
    private List<ChildListVO> childList;
    private int type;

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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public Integer getLeanMinute() {
        return leanMinute;
    }

    public void setLeanMinute(Integer leanMinute) {
        this.leanMinute = leanMinute;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getCoverImageUrl2() {
        return coverImageUrl2;
    }

    public void setCoverImageUrl2(String coverImageUrl2) {
        this.coverImageUrl2 = coverImageUrl2;
    }

    public String getCoverImageUrl3() {
        return coverImageUrl3;
    }

    public void setCoverImageUrl3(String coverImageUrl3) {
        this.coverImageUrl3 = coverImageUrl3;
    }

    public String getCreateEmpName() {
        return createEmpName;
    }

    public void setCreateEmpName(String createEmpName) {
        this.createEmpName = createEmpName;
    }

    public Boolean getRelease() {
        return release;
    }

    public void setRelease(Boolean release) {
        this.release = release;
    }

    public List<ChildListVO> getChildList() {
        return childList;
    }

    public void setChildList(List<ChildListVO> childList) {
        this.childList = childList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
