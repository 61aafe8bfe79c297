/*
 * Holds the detail of one test result: questions split into three lists by kind, a total and a
 * success count per kind, a time limit, the result id and the time remaining. Each field has a
 * plain getter and setter and nothing is derived, so every number is exactly what a caller stored.
 */
package cn.com.mivarel.rew.tn.bean.testBean;

import java.util.List;

public class MyTestResultDetailVO {
    /**
     * The setters for the three lists store the caller's list itself, so later changes to that
     * list show through this object.
     */
    private List<TestQuestionVO> singleChoiceList;
    private List<TestQuestionVO> multipleChoiceList;
    private List<TestQuestionVO> trueFalseList;
    private Integer limitMinute;
    /**
     * Nothing ties a total to its list: singleChoiceTotal can be 10 while singleChoiceList holds 3
     * items, or null while the list is filled, because each is set separately.
     */
    private Integer singleChoiceTotal;
    /**
     * A success count is likewise unchecked against its total; a caller computing 7 of 10 correct
     * must guard against a null or zero total before dividing.
     */
    private Integer singleChoiceSuccCount;
    private Integer multipleChoiceTotal;
    private Integer multipleChoiceSuccCount;
    private Integer trueFalseTotal;
    private Integer trueFalseSuccCount;
    private Long testResultId;
    /**
     * Float, unlike the Integer limitMinute, so a remainder such as 12.5 minutes fits; turning it
     * into whole minutes needs an explicit rounding choice.
     */
    private Float timeRemainMinute;

    public Float getTimeRemainMinute() {
        return timeRemainMinute;
    }

    public void setTimeRemainMinute(Float timeRemainMinute) {
        this.timeRemainMinute = timeRemainMinute;
    }

    public Long getTestResultId() {
        return testResultId;
    }

    public void setTestResultId(Long testResultId) {
        this.testResultId = testResultId;
    }

    public Integer getSingleChoiceTotal() {
        return singleChoiceTotal;
    }

    public void setSingleChoiceTotal(Integer singleChoiceTotal) {
        this.singleChoiceTotal = singleChoiceTotal;
    }

    public Integer getSingleChoiceSuccCount() {
        return singleChoiceSuccCount;
    }

    public void setSingleChoiceSuccCount(Integer singleChoiceSuccCount) {
        this.singleChoiceSuccCount = singleChoiceSuccCount;
    }

    public Integer getMultipleChoiceTotal() {
        return multipleChoiceTotal;
    }

    public void setMultipleChoiceTotal(Integer multipleChoiceTotal) {
        this.multipleChoiceTotal = multipleChoiceTotal;
    }

    public Integer getMultipleChoiceSuccCount() {
        return multipleChoiceSuccCount;
    }

    public void setMultipleChoiceSuccCount(Integer multipleChoiceSuccCount) {
        this.multipleChoiceSuccCount = multipleChoiceSuccCount;
    }

    public Integer getTrueFalseTotal() {
        return trueFalseTotal;
    }

    public void setTrueFalseTotal(Integer trueFalseTotal) {
        this.trueFalseTotal = trueFalseTotal;
    }

    public Integer getTrueFalseSuccCount() {
        return trueFalseSuccCount;
    }

    public void setTrueFalseSuccCount(Integer trueFalseSuccCount) {
        this.trueFalseSuccCount = trueFalseSuccCount;
    }

    public Integer getLimitMinute() {
        return limitMinute;
    }

    public void setLimitMinute(Integer limitMinute) {
        this.limitMinute = limitMinute;
    }

    public List<TestQuestionVO> getSingleChoiceList() {
        return singleChoiceList;
    }

    public void setSingleChoiceList(List<TestQuestionVO> singleChoiceList) {
        this.singleChoiceList = singleChoiceList;
    }

    public List<TestQuestionVO> getMultipleChoiceList() {
        return multipleChoiceList;
    }

    public void setMultipleChoiceList(List<TestQuestionVO> multipleChoiceList) {
        this.multipleChoiceList = multipleChoiceList;
    }

    public List<TestQuestionVO> getTrueFalseList() {
        return trueFalseList;
    }

    public void setTrueFalseList(List<TestQuestionVO> trueFalseList) {
        this.trueFalseList = trueFalseList;
    }
}
