/*
 * Holds one result record for a single test paper: progress through its questions, per-type
 * question totals, timing, score and pass state, plus who submitted and who approved it. It is a
 * plain mutable bean with one getter and one setter per field and no logic, so nothing here checks
 * ranges or keeps related fields in step. Every field is a boxed type and starts as null rather
 * than zero or false. Unlike UserTestResultVO it carries compId, has no deleted flag, is not
 * Serializable, and stores consumeMinute as a Float.
 */
package cn.com.mivarel.rew.tn.bean.testBean;

import java.util.Date;

public class UserTestResultEO {
    private Long id;

    private String name;

    private Long testPaperId;

    /**
     * testPaper sits beside testPaperId with independent setters, so setting one never updates the
     * other and the two can disagree unless the caller sets both.
     */
    private TestPaperVO testPaper;

    /**
     * The Date getters and setters store and return the same reference with no copy, so mutating a
     * returned Date changes this object's state too.
     */
    private Date realStartTime;

    /**
     * Integer rather than int: an unset value is null, and unboxing it, e.g. int i =
     * getCurtQuestionIndex(), throws NullPointerException.
     */
    private Integer curtQuestionIndex;

    private String curtQuestionType;

    /**
     * The three per-type totals are stored separately; an overall count has to be summed by the
     * caller, e.g. 10 + 5 + 5 = 20, after handling any null among them.
     */
    private Integer singleChoiceTotal;

    private Integer multipleChoiceTotal;

    private Integer trueFalseTotal;

    /**
     * Float keeps fractional minutes such as 12.5; UserTestResultVO holds consumeMinute as
     * Integer, so copying 12.5 across with intValue() gives 12.
     */
    private Float consumeMinute;

    private Float timeRemainMinute;

    private String submitState;

    /**
     * Nothing here derives passState or correctNum from score; each is set on its own and they can
     * disagree.
     */
    private Float score;

    private Integer credit;

    private String passState;

    private Integer correctNum;

    private String submitAccount;

    private String submitRealName;

    private Long submitDeptId;

    private String submitDeptName;

    private Long submitDutyId;

    private String submitDutyName;

    private Date submitTime;

    private String approveAccount;

    private Date approveTime;

    private Long taskReceiveId;

    /**
     * Nothing here computes timeRemainMinute from limitMinute, consumeMinute or realStartTime;
     * with a 60 limit and 12.5 used, the caller must set 47.5 itself.
     */
    private Integer limitMinute;

    /**
     * compId exists only on this class, so it is dropped when only the fields shared with
     * UserTestResultVO are copied.
     */
    private Long compId;

    public TestPaperVO getTestPaper() {
        return testPaper;
    }

    public void setTestPaper(TestPaperVO testPaper) {
        this.testPaper = testPaper;
    }

    public Float getTimeRemainMinute() {
        return timeRemainMinute;
    }

    public void setTimeRemainMinute(Float timeRemainMinute) {
        this.timeRemainMinute = timeRemainMinute;
    }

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

    public Long getTestPaperId() {
        return testPaperId;
    }

    public void setTestPaperId(Long testPaperId) {
        this.testPaperId = testPaperId;
    }

    public Long getTaskReceiveId() {
        return taskReceiveId;
    }

    public void setTaskReceiveId(Long taskReceiveId) {
        this.taskReceiveId = taskReceiveId;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public Integer getCredit() {
        return credit;
    }

    public void setCredit(Integer credit) {
        this.credit = credit;
    }

    public Integer getLimitMinute() {
        return limitMinute;
    }

    public void setLimitMinute(Integer limitMinute) {
        this.limitMinute = limitMinute;
    }

    public Date getRealStartTime() {
        return realStartTime;
    }

    public void setRealStartTime(Date realStartTime) {
        this.realStartTime = realStartTime;
    }

    public String getCurtQuestionType() {
        return curtQuestionType;
    }

    public void setCurtQuestionType(String curtQuestionType) {
        this.curtQuestionType = curtQuestionType;
    }

    public Integer getCurtQuestionIndex() {
        return curtQuestionIndex;
    }

    public void setCurtQuestionIndex(Integer curtQuestionIndex) {
        this.curtQuestionIndex = curtQuestionIndex;
    }

    public Integer getCorrectNum() {
        return correctNum;
    }

    public void setCorrectNum(Integer correctNum) {
        this.correctNum = correctNum;
    }

    public Integer getSingleChoiceTotal() {
        return singleChoiceTotal;
    }

    public void setSingleChoiceTotal(Integer singleChoiceTotal) {
        this.singleChoiceTotal = singleChoiceTotal;
    }

    public Integer getMultipleChoiceTotal() {
        return multipleChoiceTotal;
    }

    public void setMultipleChoiceTotal(Integer multipleChoiceTotal) {
        this.multipleChoiceTotal = multipleChoiceTotal;
    }

    public Integer getTrueFalseTotal() {
        return trueFalseTotal;
    }

    public void setTrueFalseTotal(Integer trueFalseTotal) {
        this.trueFalseTotal = trueFalseTotal;
    }

    public String getPassState() {
        return passState;
    }

    public void setPassState(String passState) {
        this.passState = passState;
    }

    public String getSubmitState() {
        return submitState;
    }

    public void setSubmitState(String submitState) {
        this.submitState = submitState;
    }

    public Float getConsumeMinute() {
        return consumeMinute;
    }

    public void setConsumeMinute(Float consumeMinute) {
        this.consumeMinute = consumeMinute;
    }

    public String getSubmitAccount() {
        return submitAccount;
    }

    public void setSubmitAccount(String submitAccount) {
        this.submitAccount = submitAccount;
    }

    public Date getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(Date submitTime) {
        this.submitTime = submitTime;
    }

    public String getApproveAccount() {
        return approveAccount;
    }

    public void setApproveAccount(String approveAccount) {
        this.approveAccount = approveAccount;
    }

    public Date getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(Date approveTime) {
        this.approveTime = approveTime;
    }

    public String getSubmitRealName() {
        return submitRealName;
    }

    public void setSubmitRealName(String submitRealName) {
        this.submitRealName = submitRealName;
    }

    public Long getSubmitDeptId() {
        return submitDeptId;
    }

    public void setSubmitDeptId(Long submitDeptId) {
        this.submitDeptId = submitDeptId;
    }

    public String getSubmitDeptName() {
        return submitDeptName;
    }

    public void setSubmitDeptName(String submitDeptName) {
        this.submitDeptName = submitDeptName;
    }

    public Long getSubmitDutyId() {
        return submitDutyId;
    }

    public void setSubmitDutyId(Long submitDutyId) {
        this.submitDutyId = submitDutyId;
    }

    public String getSubmitDutyName() {
        return submitDutyName;
    }

    public void setSubmitDutyName(String submitDutyName) {
        this.submitDutyName = submitDutyName;
    }

    public Long getCompId() {
        return compId;
    }

    public void setCompId(Long compId) {
        this.compId = compId;
    }
}
