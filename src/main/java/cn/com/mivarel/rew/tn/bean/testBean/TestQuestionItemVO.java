/*
 * Serializable holder for one item tied to a question by testQuestionId, with its own id, name,
 * description and a Boolean isReal flag.
 */
package cn.com.mivarel.rew.tn.bean.testBean;

import java.io.Serializable;

public class TestQuestionItemVO implements Serializable {
    private Long id;
    private Long testQuestionId;
    private String name;
    private Boolean isReal;
    private String description;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTestQuestionId() {
        return testQuestionId;
    }

    public void setTestQuestionId(Long testQuestionId) {
        this.testQuestionId = testQuestionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Under JavaBeans naming, getReal and setReal form a property called real while the field is
     * isReal, so getter-based and field-based mapping see different names; an unset flag comes
     * back as null.
     */
    public Boolean getReal() {
        return isReal;
    }

    public void setReal(Boolean real) {
        isReal = real;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
