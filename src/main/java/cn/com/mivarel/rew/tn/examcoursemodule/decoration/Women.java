/*
 * One grid item, carrying only a name that is set at construction and can only be read afterward.
 */
package cn.com.mivarel.rew.tn.examcoursemodule.decoration;

/**
 * 网格中的一项
 */
public class Women {

    private String name;

    public Women(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
