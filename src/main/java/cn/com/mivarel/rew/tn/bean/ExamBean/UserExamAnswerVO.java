/*
 * Outgoing answer record: the caller fills the paper, result, question, chosen option, submitting
 * account and company through setters. Only the chosen option can be read back. Each record holds
 * a single option id, so a pick of two options needs two records.
 */
package cn.com.mivarel.rew.tn.bean.ExamBean;

import java.io.Serializable;

/**
 * 用户提交的一个答案(所选选项)
 */
public class UserExamAnswerVO implements Serializable {

    private Long examPaperId;
    private Long examResultId;
    private Long questionId;
    /**
     * The only field with a getter, which lets the same type also carry answers received inside
     * ExamQuestionVO.
     */
    private Long questionItemId;
    private String submitAccount;
    private Long compId;

    public void setExamPaperId(Long examPaperId) {
        this.examPaperId = examPaperId;
    }

    public void setExamResultId(Long examResultId) {
        this.examResultId = examResultId;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }

    public Long getQuestionItemId() {
        return questionItemId;
    }

    public void setQuestionItemId(Long questionItemId) {
        this.questionItemId = questionItemId;
    }

    public void setSubmitAccount(String submitAccount) {
        this.submitAccount = submitAccount;
    }

    public void setCompId(Long compId) {
        this.compId = compId;
    }
}
