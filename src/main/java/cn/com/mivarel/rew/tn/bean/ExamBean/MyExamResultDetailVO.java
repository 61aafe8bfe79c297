/*
 * Carries one exam result broken down by question type. For each of the single-choice,
 * multiple-choice and true/false groups it holds a total, a success count and the list of
 * questions, plus the result's id and a minute limit. Every accessor reads or writes its field
 * directly, with no checks or derived values. The lists handed in are therefore the same
 * references handed back, and a caller changing one changes what this object returns.
 */
package cn.com.mivarel.rew.tn.bean.ExamBean;

import java.io.Serializable;
import java.util.List;

public class MyExamResultDetailVO implements Serializable {

    private Long examResultId;
    /**
     * Each total pairs with the SuccCount field after it. Both are boxed Integers, so either is
     * null until its setter runs. A caller that unboxes them for a ratio, such as 8 of 10 giving
     * 0.8, must check for null first.
     */
    private Integer singleChoiceTotal;
    private Integer singleChoiceSuccCount;
    private Integer multipleChoiceTotal;
    private Integer multipleChoiceSuccCount;
    private Integer trueFalseTotal;
    private Integer trueFalseSuccCount;
    /**
     * The three lists are stored apart from the counts, and nothing here ties a list's size to its
     * total. Setting one leaves the other as it was.
     */
    private List<ExamQuestionVO> singleChoiceList;
    private List<ExamQuestionVO> multipleChoiceList;
    private List<ExamQuestionVO> trueFalseList;




    private Integer limitMinute;
    public Integer getLimitMinute() {
        return limitMinute;
    }
    public void setLimitMinute(Integer limitMinute) {
        this.limitMinute = limitMinute;
    }

    public Long getExamResultId() {
        return examResultId;
    }

    public void setExamResultId(Long examResultId) {
        this.examResultId = examResultId;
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

    public List<ExamQuestionVO> getSingleChoiceList() {
        return singleChoiceList;
    }

    public void setSingleChoiceList(List<ExamQuestionVO> singleChoiceList) {
        this.singleChoiceList = singleChoiceList;
    }

    public List<ExamQuestionVO> getMultipleChoiceList() {
        return multipleChoiceList;
    }

    public void setMultipleChoiceList(List<ExamQuestionVO> multipleChoiceList) {
        this.multipleChoiceList = multipleChoiceList;
    }

    public List<ExamQuestionVO> getTrueFalseList() {
        return trueFalseList;
    }

    public void setTrueFalseList(List<ExamQuestionVO> trueFalseList) {
        this.trueFalseList = trueFalseList;
    }
}
