/*
 * Records one option chosen for one question on one attempt, linking paper, result, question,
 * submitting account and comp id. Every field can be set, but only questionItemId can be read back
 * here.
 */
package cn.com.mivarel.rew.tn.bean.testBean;

import java.io.Serializable;

/**
 * 用户提交的一个答案(所选选项)
 */
public class UserTestAnswerVO implements Serializable {

    private Long testPaperId;
    private Long testResultId;
    private Long questionId;
    /**
     * The single option this answer selects; a question with several chosen options needs one of
     * these objects per option.
     */
    private Long questionItemId;
    private String submitAccount;
    private Long compId;

    public void setTestPaperId(Long testPaperId) {
        this.testPaperId = testPaperId;
    }

    public void setTestResultId(Long testResultId) {
        this.testResultId = testResultId;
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
