/*
 * Describes one user's exam attempt: the paper and task it belongs to, its timing, progress
 * through the questions, score and credit, pass and submission state, who submitted and who
 * approved it, and a nested paper object. Every member is a plain field with a getter and setter
 * that stores or returns the value as given. Nothing here computes remaining time, score or state,
 * so callers keep related fields consistent themselves. The Date fields hold mutable
 * java.util.Date objects by reference, so changing one after setting it changes this record.
 */
package cn.com.mivarel.rew.tn.bean.ExamBean;

import java.io.Serializable;
import java.util.Date;

public class UserExamResultVO implements Serializable {

    private Long id;
    private String name;
    private Long taskReceiveId;
    private Long examPaperId;
    /**
     * Score is a Float while credit is an Integer, so fractional scores are kept but the credit
     * stays whole.
     */
    private Float score; //得分
    private Integer credit;//授予学分

    /**
     * limitMinute, consumeMinute and timeRemainMinute are stored separately. With a 60-minute
     * limit and 20 consumed, a caller deriving the remainder would set 40.0, but no code here does
     * so or checks the sum.
     */
    private Integer limitMinute;//考试时间限制
    private Date startTime;
    private Date endTime;
    private Date realStartTime;
    /**
     * curtQuestionIndex and curtQuestionType are set independently, and this class does not check
     * the index against the totals below.
     */
    private Integer curtQuestionIndex;
    private String curtQuestionType;//当前考试题目类型  单选、多选、判断
    /**
     * 单选题总数量
     */
    private Integer singleChoiceTotal;
    /**
     * 多选题总数量
     */
    private Integer multipleChoiceTotal;
    /**
     * 判断题总数量
     */
    private Integer trueFalseTotal;

    private Integer consumeMinute;//考试已耗时
    private Float timeRemainMinute;//考试剩余考试时长


    /**
     * The pass and submit states are free-form Strings with no allowed set enforced here.
     */
    private String passState;        //通过状态
    private String submitState;        //提交状态
    /**
     * The submit fields record the submitter's account, name, department and duty, keeping ids as
     * Longs and names as Strings side by side. Nothing links an id to its name, so both need
     * setting together.
     */
    private String submitAccount;        //提交审核账号
    private Date submitTime;            //提交时间
    private String submitRealName;        //提交审核人姓名
    private Long submitDeptId;                //提交审核人部门Id
    private String submitDeptName;        //提交审核人部门名字
    private Long submitDutyId;                //提交审核人岗位Id
    private String submitDutyName;        //提交审核人岗位名字


    /**
     * These stay null until set. They sit apart from the submit fields, so a record can carry
     * submit details without approval ones.
     */
    private String approveAccount;        //审核账号
    private Date approveTime;            //审核时间


    /**
     * Nested paper object held by reference alongside examPaperId; nothing here checks that the
     * two refer to the same paper.
     */
    private ExamPaperVO examPaper;

    /**
     * Boxed Boolean with three states: true, false, or null when never set. A caller writing
     * if(getDeleted()) throws NullPointerException on null.
     */
    private Boolean deleted;//是否已经删除

    /**
     * The accessors for correctNum appear before its field. Java allows this because member order
     * does not affect field resolution.
     */
    public Integer getCorrectNum() {
        return correctNum;
    }

    public void setCorrectNum(Integer correctNum) {
        this.correctNum = correctNum;
    }

    private Integer correctNum;//答对的数量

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

    public Long getExamPaperId() {
        return examPaperId;
    }

    public void setExamPaperId(Long examPaperId) {
        this.examPaperId = examPaperId;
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


    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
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

    public ExamPaperVO getExamPaper() {
        return examPaper;
    }

    public void setExamPaper(ExamPaperVO examPaper) {
        this.examPaper = examPaper;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }



}
