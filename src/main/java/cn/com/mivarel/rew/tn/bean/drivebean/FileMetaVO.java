/*
 * Read-only storage details for a file, reached through FileVO.getMetaEO. The extension is stored
 * in its own field, so it need not be parsed from name.
 */
package cn.com.mivarel.rew.tn.bean.drivebean;

import java.io.Serializable;

/**
 * 上传后存储的文件：下载地址与扩展名
 */
public class FileMetaVO implements Serializable {

    private Long id;
    private String name;
    private String url;
    private String sourceExtension;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getSourceExtension() {
        return sourceExtension;
    }
}
