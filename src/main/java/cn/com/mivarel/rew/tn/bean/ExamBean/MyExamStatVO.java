/*
 * Holds four summary figures for a set of exams: credit total and count as Integers, pass ratio
 * and average score as Floats. Each is read and written directly with no computation, so whoever
 * fills it derives the figures, and each stays null until set.
 */
package cn.com.mivarel.rew.tn.bean.ExamBean;

import java.io.Serializable;

public class MyExamStatVO implements Serializable {

    private Integer totalCredit;
    private Integer totalCount;
    private Float passRatio;
    private Float avgScore;

    public Integer getTotalCredit() {
        return totalCredit;
    }

    public void setTotalCredit(Integer totalCredit) {
        this.totalCredit = totalCredit;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Float getPassRatio() {
        return passRatio;
    }

    public void setPassRatio(Float passRatio) {
        this.passRatio = passRatio;
    }

    public Float getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(Float avgScore) {
        this.avgScore = avgScore;
    }
}
