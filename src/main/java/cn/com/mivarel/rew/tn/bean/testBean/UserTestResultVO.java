/*
 * Carries the same kind of test-result record as UserTestResultEO: question progress, per-type
 * totals, timing, score, pass and submit state, and submitter and approver details. It is a plain
 * mutable bean with one getter and one setter per field and no validation, and every field is a
 * boxed type that defaults to null. It differs from the EO by storing consumeMinute as Integer,
 * adding a deleted flag and lacking compId.
 */
package cn.com.mivarel.rew.tn.bean.testBean;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable lets instances go through Java serialization; since testPaper is a non-transient
 * field, writing an instance whose testPaper is not null also needs TestPaperVO to be
 * Serializable, or writeObject throws NotSerializableException.
 */
public class UserTestResultVO implements Serializable{
    private Long id;

    private String name;

    private Long testPaperId;

    /**
     * testPaperId and testPaper are set independently, so nothing here keeps the id equal to the
     * paper's own id.
     */
    private TestPaperVO testPaper;

    /**
     * Date fields are stored and returned by reference with no copy, so changing a returned Date
     * changes this object as well.
     */
    private Date realStartTime;

    private Integer curtQuestionIndex;

    private String curtQuestionType;

    private Integer singleChoiceTotal;

    private Integer multipleChoiceTotal;

    private Integer trueFalseTotal;

    /**
     * Integer here but Float in UserTestResultEO; converting 12.5 from the EO with intValue()
     * gives 12 while Math.round gives 13, so the chosen conversion changes the minutes shown.
     */
    private Integer consumeMinute;

    private Float timeRemainMinute;

    private Float score;

    private Integer credit;

    private String passState;

    /**
     * correctNum is not checked against the per-type totals; a value above their sum, e.g. 21 out
     * of 10 + 5 + 5, is accepted.
     */
    private Integer correctNum;

    private String submitState;

    private String submitAccount;

    private Date submitTime;

    private String submitRealName;

    private Long submitDeptId;

    private String submitDeptName;

    private Long submitDutyId;

    private String submitDutyName;

    private String approveAccount;

    private Date approveTime;

    private Long taskReceiveId;

    /**
     * Nothing here derives timeRemainMinute from limitMinute or consumeMinute; with a 60 limit and
     * 12 used, the caller must set 48.0 itself.
     */
    private Integer limitMinute;

    /**
     * Boolean has three states; if (getDeleted()) throws NullPointerException when unset, while
     * Boolean.TRUE.equals(getDeleted()) treats null as not deleted.
     */
    private Boolean deleted;

    public Integer getCorrectNum() {
        return correctNum;
    }

    public void setCorrectNum(Integer correctNum) {
        this.correctNum = correctNum;
    }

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

    public Long getTaskReceiveId() {
        return taskReceiveId;
    }

    public void setTaskReceiveId(Long taskReceiveId) {
        this.taskReceiveId = taskReceiveId;
    }

    public Long getTestPaperId() {
        return testPaperId;
    }

    public void setTestPaperId(Long testPaperId) {
        this.testPaperId = testPaperId;
    }

    /**
     * score is Float while credit is Integer, and neither is computed from the other or from
     * correctNum here.
     */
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

    public Integer getCurtQuestionIndex() {
        return curtQuestionIndex;
    }

    public void setCurtQuestionIndex(Integer curtQuestionIndex) {
        this.curtQuestionIndex = curtQuestionIndex;
    }

    public String getCurtQuestionType() {
        return curtQuestionType;
    }

    public void setCurtQuestionType(String curtQuestionType) {
        this.curtQuestionType = curtQuestionType;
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

    public Integer getConsumeMinute() {
        return consumeMinute;
    }

    public void setConsumeMinute(Integer consumeMinute) {
        this.consumeMinute = consumeMinute;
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

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
