/*
 * Plain holder for a cached course. Its fields are boxed, so any of them may be null, and
 * CourseDB.insert writes a null as SQL NULL and stores id in the courseId column.
 */
package cn.com.mivarel.rew.tn.widget.database;

/**
 * 缓存的课程：名称、封面、时长、课程ID
 */
public class CourseObject {

    private String name;
    private String coverImageUrl;
    private Integer leanMinute;
    private Long id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public Integer getLeanMinute() {
        return leanMinute;
    }

    public void setLeanMinute(Integer leanMinute) {
        this.leanMinute = leanMinute;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
