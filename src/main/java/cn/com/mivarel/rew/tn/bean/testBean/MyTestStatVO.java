/*
 * Holds aggregate test statistics: credit and count totals as Integer, pass ratio and average
 * score as Float, each null until set.
 */
package cn.com.mivarel.rew.tn.bean.testBean;

public class MyTestStatVO {
    private Integer totalCredit;
    private Integer totalCount;
    /**
     * Stored as given; nothing here fixes whether it is a fraction such as 0.75 or a percentage
     * such as 75.
     */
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
