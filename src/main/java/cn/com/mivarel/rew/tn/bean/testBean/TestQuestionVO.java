/*
 * Holds one test question: its paper, type, text, score, optional image and video addresses, and
 * the analysis, plus the options offered and the answers the user already submitted for it.
 */
package cn.com.mivarel.rew.tn.bean.testBean;

import java.io.Serializable;
import java.util.List;

/**
 * 测试试题：题型(SINGLE、MULTIPLE、TRUE_FALSE)、选项及用户已提交的答案
 */
public class TestQuestionVO implements Serializable {

    private Long id;
    private Long testPaperId;
    private Long compId;
    private String questionType;
    private String description;
    /**
     * Per-question score is a whole number, while the paper's full and pass marks are Float.
     */
    private Integer score;
    private String imageUrl;
    private String videoUrl;
    private String analysis;
    /**
     * The options offered for this question; answers refer to these options by their item id.
     */
    private List<TestQuestionItemVO> questionItemList;
    /**
     * Each answer records a single chosen option, so a multiple-choice question can carry several
     * entries here and an unanswered one may have none.
     */
    private List<UserTestAnswerVO> userTestAnswerList;

    public Long getId() {
        return id;
    }

    public Long getTestPaperId() {
        return testPaperId;
    }

    public Long getCompId() {
        return compId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getDescription() {
        return description;
    }

    public Integer getScore() {
        return score;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getAnalysis() {
        return analysis;
    }

    public List<TestQuestionItemVO> getQuestionItemList() {
        return questionItemList;
    }

    public List<UserTestAnswerVO> getUserTestAnswerList() {
        return userTestAnswerList;
    }
}
