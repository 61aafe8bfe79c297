/*
 * Stand-in for OkGo's DownloadManager (com.lzy.okgo.db; no registry serves it): the saved
 * downloads. Kept in memory for the run of the app (the real one keeps them in a database).
 */
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadManager {

    private static final DownloadManager instance = new DownloadManager();
    private final Map<String, Progress> saved = new LinkedHashMap<>();

    public static DownloadManager getInstance() {
        return instance;
    }

    public synchronized void replace(Progress progress) {
        saved.put(progress.tag, progress);
    }

    public synchronized List<Progress> getAll() {
        return new ArrayList<>(saved.values());
    }
}
