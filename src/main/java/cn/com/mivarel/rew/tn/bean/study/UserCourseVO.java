/*
 * Mutable link between a user and a course: its own id, the course id and name, a float progress
 * value and the full CourseVO. courseId and courseName are stored apart from the nested course, so
 * either can be set without the other.
 */
package cn.com.mivarel.rew.tn.bean.study;

import java.io.Serializable;
import cn.com.mivarel.rew.tn.bean.course.CourseVO;

/**
 * 我的课程：课程及学习进度
 */
public class UserCourseVO implements Serializable {

    private Long id;
    private Long courseId;
    private String courseName;
    /**
     * Primitive float, so it reads 0 when unset. Nothing here limits its range.
     */
    private float progressRatio;
    private CourseVO course;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public float getProgressRatio() {
        return progressRatio;
    }

    public void setProgressRatio(float progressRatio) {
        this.progressRatio = progressRatio;
    }

    public CourseVO getCourse() {
        return course;
    }

    public void setCourse(CourseVO course) {
        this.course = course;
    }
}
