/*
 * Stand-in for OkGo's Progress (com.lzy.okgo.model; no registry serves it): the state of one
 * download or upload, as its listeners and the transfer lists read it.
 */
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress implements Serializable {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    /** The task's tag (the url of a download, the path of an upload). */
    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    /** Done part, 0 to 1. */
    public float fraction;
    public long totalSize;
    public long currentSize;
    public int status = NONE;
    public Throwable exception;
    public Serializable extra1;
}
