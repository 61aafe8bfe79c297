/*
 * Mutable pair holding today's learning minutes and today's course count. Both are boxed Integers,
 * so a missing value is null, and using it in int arithmetic throws NullPointerException.
 */
package cn.com.mivarel.rew.tn.bean.study;

import java.io.Serializable;

/**
 * 今日学习统计
 */
public class MyLearingStatVO implements Serializable {

    private Integer todayLearnMinute;
    private Integer todayLearnCourseCount;

    public Integer getTodayLearnMinute() {
        return todayLearnMinute;
    }

    public void setTodayLearnMinute(Integer todayLearnMinute) {
        this.todayLearnMinute = todayLearnMinute;
    }

    public Integer getTodayLearnCourseCount() {
        return todayLearnCourseCount;
    }

    public void setTodayLearnCourseCount(Integer todayLearnCourseCount) {
        this.todayLearnCourseCount = todayLearnCourseCount;
    }
}
