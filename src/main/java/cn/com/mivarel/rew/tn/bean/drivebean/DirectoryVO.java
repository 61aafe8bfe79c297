/*
 * Read-only target-folder entry. getDir returns a boxed Boolean that may be null, so check it
 * before unboxing.
 */
package cn.com.mivarel.rew.tn.bean.drivebean;

import java.io.Serializable;

/**
 * 移动到：可选的目标文件夹
 */
public class DirectoryVO implements Serializable {

    private Long id;
    private String name;
    private Boolean dir;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getDir() {
        return dir;
    }
}
