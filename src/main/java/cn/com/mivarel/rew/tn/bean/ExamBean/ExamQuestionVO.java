/*
 * One exam question with its score, media links and explanation. Its options come as
 * ExamQuestionItemVO and the user's submitted answers as UserExamAnswerVO. Matching each answer's
 * getQuestionItemId against an option's getId tells which options were chosen.
 */
package cn.com.mivarel.rew.tn.bean.ExamBean;

import java.io.Serializable;
import java.util.List;

/**
 * 考试试题：题型(SINGLE、MULTIPLE、TRUE_FALSE)、选项及用户已提交的答案
 */
public class ExamQuestionVO implements Serializable {

    private Long id;
    private Long examPaperId;
    /**
     * The type code is a plain string, so a comparison must match its exact spelling and case.
     */
    private String questionType;
    private String description;
    private Integer score;
    private String imageUrl;
    private String videoUrl;
    private String analysis;
    /**
     * Either list may be null. The getters return the held list itself, so check it before
     * iterating.
     */
    private List<ExamQuestionItemVO> questionItemList;
    private List<UserExamAnswerVO> userExamAnswerList;

    public Long getId() {
        return id;
    }

    public Long getExamPaperId() {
        return examPaperId;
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

    public List<ExamQuestionItemVO> getQuestionItemList() {
        return questionItemList;
    }

    public List<UserExamAnswerVO> getUserExamAnswerList() {
        return userExamAnswerList;
    }
}
