/*
 * Read-only entry in a drive listing, either a folder or a file. It holds a parent id, a type
 * code, note text, a creation time and nested FileMetaVO storage details. The parent id lets a
 * caller place each entry under its folder.
 */
package cn.com.mivarel.rew.tn.bean.drivebean;

import java.io.Serializable;
import java.util.Date;

/**
 * 网盘里的一项：文件夹或文件（记事的正文在 content 里）
 */
public class FileVO implements Serializable {

    private Long id;
    private String name;
    /**
     * 是否文件夹
     */
    private Boolean dir;
    /**
     * 文件类型：FILE、IMAGE、VIDEO、AUDIO、NOTE、OTHER
     */
    private String type;
    private Long parentId;
    private String content;
    private Date createTime;
    /**
     * 文件的存储信息（下载地址、扩展名）
     */
    private FileMetaVO metaEO;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getDir() {
        return dir;
    }

    public String getType() {
        return type;
    }

    public Long getParentId() {
        return parentId;
    }

    public String getContent() {
        return content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public FileMetaVO getMetaEO() {
        return metaEO;
    }
}
