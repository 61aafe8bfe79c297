/*
 * Holds one course's test summary in mutable form: course id, name and credit, the linked test
 * paper's id, name and question count, a pass count, a current question position and a state
 * string. Every field is a wrapper type or String, so any field never set reads back as null, and
 * callers must check it before unboxing to a primitive.
 */
package cn.com.mivarel.rew.tn.bean.testBean;

public class CourseTestVO {
    private Long courseId;
    private String courseName;
    private Long credit;
    private Long testPaperId;
    private Long questionNum;
    private String testPaperName;
    private Long passCount;
    /**
     * A Long that may be null; nothing here bounds it against questionNum, so a caller reading a
     * position must validate it itself.
     */
    private Long curtQuestionIndex;
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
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

    public Long getCredit() {
        return credit;
    }

    public void setCredit(Long credit) {
        this.credit = credit;
    }

    public Long getTestPaperId() {
        return testPaperId;
    }

    public void setTestPaperId(Long testPaperId) {
        this.testPaperId = testPaperId;
    }

    public Long getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(Long questionNum) {
        this.questionNum = questionNum;
    }

    public String getTestPaperName() {
        return testPaperName;
    }

    public void setTestPaperName(String testPaperName) {
        this.testPaperName = testPaperName;
    }

    public Long getPassCount() {
        return passCount;
    }

    public void setPassCount(Long passCount) {
        this.passCount = passCount;
    }

    public Long getCurtQuestionIndex() {
        return curtQuestionIndex;
    }

    public void setCurtQuestionIndex(Long curtQuestionIndex) {
        this.curtQuestionIndex = curtQuestionIndex;
    }
}
