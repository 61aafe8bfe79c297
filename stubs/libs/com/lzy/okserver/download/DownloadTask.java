/*
 * Stand-in for OkServer's DownloadTask (no registry serves it): runs the GET on the download
 * pool and writes the body to a file in the download folder, telling its listeners as it goes.
 */
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * Each run downloads the whole body from byte 0 into a freshly opened file and deletes the file if
 * anything fails. OkServer instead keeps a partial file and resumes it with a range request.
 */
public class DownloadTask implements Runnable {

    public final Progress progress = new Progress();
    private final Request<?, ?> request;
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    public DownloadTask(String tag, Request<?, ?> request) {
        this.request = request;
        progress.tag = tag;
        progress.url = request == null ? tag : request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
        HttpUrl url = HttpUrl.parse(progress.url);
        List<String> segments = url == null ? null : url.pathSegments();
        progress.fileName = segments == null || segments.isEmpty() ? String.valueOf(tag.hashCode()) : segments.get(segments.size() - 1);
        progress.filePath = new File(progress.folder, progress.fileName).getAbsolutePath();
    }

    /** The name of the file written in the download folder. */
    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        progress.filePath = new File(progress.folder, fileName).getAbsolutePath();
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    /** Keeps the download among the saved ones. */
    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        listeners.add(listener);
        return this;
    }

    /** Queues the download on the pool; a finished or running one is not started again. */
    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING || progress.status == Progress.FINISH) {
            return;
        }
        progress.status = Progress.WAITING;
        OkDownload.getInstance().getThreadPool().execute(this);
    }

    @Override
    public void run() {
        progress.status = Progress.LOADING;
        progress.currentSize = 0;
        post(0);
        File file = new File(progress.filePath);
        try (Response response = request.getCall().execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            progress.totalSize = response.body().contentLength();
            file.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    progress.currentSize += n;
                    progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                    post(1);
                }
            }
            progress.totalSize = progress.currentSize;
            progress.fraction = 1;
            progress.status = Progress.FINISH;
            post(3);
        } catch (IOException | RuntimeException e) {
            file.delete();
            progress.exception = e;
            progress.status = Progress.ERROR;
            post(2);
        }
    }

    /** Tells the listeners on the main thread: 0 start, 1 progress, 2 error, 3 finish. */
    private void post(final int event) {
        final File file = new File(progress.filePath);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners) {
                    switch (event) {
                        case 0:
                            listener.onStart(progress);
                            break;
                        case 1:
                            listener.onProgress(progress);
                            break;
                        case 2:
                            listener.onError(progress);
                            break;
                        default:
                            listener.onFinish(file, progress);
                    }
                }
            }
        });
    }
}
