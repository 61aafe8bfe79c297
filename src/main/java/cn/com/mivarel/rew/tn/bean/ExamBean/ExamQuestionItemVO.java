/*
 * One answer option of a question, read through getters only. getReal returns the boxed flag, so
 * null is possible and is neither true nor false.
 */
package cn.com.mivarel.rew.tn.bean.ExamBean;

import java.io.Serializable;

/**
 * 试题的一个选项，isReal为正确选项
 */
public class ExamQuestionItemVO implements Serializable {

    private Long id;
    private String name;
    private String description;
    private Boolean isReal;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getReal() {
        return isReal;
    }
}
