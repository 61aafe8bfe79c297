/*
 * Stand-in for OkServer's OkDownload (no registry serves it): the download manager. Its tasks,
 * by tag, are the downloads really started (or restored from the saved ones).
 */
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OkDownload {

    private static final OkDownload instance = new OkDownload();
    private final XExecutor threadPool = new XExecutor();
    private final Map<String, DownloadTask> taskMap = new LinkedHashMap<>();
    private String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/";

    public static OkDownload getInstance() {
        return instance;
    }

    /** The task of the tag; a new one for a tag not seen before. */
    public static synchronized DownloadTask request(String tag, Request<?, ?> request) {
        DownloadTask task = instance.taskMap.get(tag);
        if (task == null) {
            task = new DownloadTask(tag, request);
            instance.taskMap.put(tag, task);
        }
        return task;
    }

    /** Brings back the saved downloads as tasks, not started. */
    public static synchronized void restore(List<Progress> saved) {
        for (Progress progress : saved) {
            if (!instance.taskMap.containsKey(progress.tag)) {
                request(progress.tag, new com.lzy.okgo.request.GetRequest<>(progress.url)).progress.extra1 = progress.extra1;
            }
        }
    }

    public void setFolder(String folder) {
        this.folder = folder;
        new File(folder).mkdirs();
    }

    public String getFolder() {
        return folder;
    }

    public XExecutor getThreadPool() {
        return threadPool;
    }

    public synchronized Map<String, DownloadTask> getTaskMap() {
        return new LinkedHashMap<>(taskMap);
    }

    public void addOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        threadPool.addOnAllTaskEndListener(listener);
    }

    public void removeOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        threadPool.removeOnAllTaskEndListener(listener);
    }
}
