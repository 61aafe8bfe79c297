/*
 * Stand-in for OkServer's OkUpload (no registry serves it): the upload manager. Its tasks, by
 * tag, are the uploads really started.
 */
package com.lzy.okserver;

import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.task.XExecutor;
import com.lzy.okserver.upload.UploadTask;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class OkUpload {

    private static final OkUpload instance = new OkUpload();
    private final XExecutor threadPool = new XExecutor();
    private final Map<String, UploadTask<?>> taskMap = Collections.synchronizedMap(new LinkedHashMap<String, UploadTask<?>>());

    public static OkUpload getInstance() {
        return instance;
    }

    /** A new upload of the request, under the tag (the file's path). */
    public static <T> UploadTask<T> request(String tag, Request<T, ?> request) {
        UploadTask<T> task = new UploadTask<>(tag, request);
        instance.taskMap.put(tag, task);
        return task;
    }

    public XExecutor getThreadPool() {
        return threadPool;
    }

    public Map<String, UploadTask<?>> getTaskMap() {
        return taskMap;
    }

    public void addOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        threadPool.addOnAllTaskEndListener(listener);
    }

    public void removeOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        threadPool.removeOnAllTaskEndListener(listener);
    }
}
