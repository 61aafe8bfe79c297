/*
 * Read-only holder for one exam paper: its scores, time limit, question counts per type, course
 * name and update time. Only getters exist and no constructor is declared, so a plain new instance
 * returns null from every getter.
 */
package cn.com.mivarel.rew.tn.bean.ExamBean;

import java.io.Serializable;
import java.util.Date;

/**
 * 考试试卷：名称、各题型数量、时长、满分、合格分、所属课程
 */
public class ExamPaperVO implements Serializable {

    private String name;
    /**
     * Boxed Float, so an absent score is null, and unboxing it into a float throws
     * NullPointerException.
     */
    private Float fullScore;
    private Float passScore;
    private Integer limitMinute;
    private Integer singleChoiceTotal;
    private Integer multipleChoiceTotal;
    private Integer trueFalseTotal;
    private String courseName;
    private Date updateTime;

    public String getName() {
        return name;
    }

    public Float getFullScore() {
        return fullScore;
    }

    public Float getPassScore() {
        return passScore;
    }

    public Integer getLimitMinute() {
        return limitMinute;
    }

    public Integer getSingleChoiceTotal() {
        return singleChoiceTotal;
    }

    public Integer getMultipleChoiceTotal() {
        return multipleChoiceTotal;
    }

    public Integer getTrueFalseTotal() {
        return trueFalseTotal;
    }

    public String getCourseName() {
        return courseName;
    }

    public Date getUpdateTime() {
        return updateTime;
    }
}
