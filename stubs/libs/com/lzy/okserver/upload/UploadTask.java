/*
 * Stand-in for OkServer's UploadTask (no registry serves it): posts the request (its files as a
 * multipart form) on the upload pool and hands the converted reply to its listeners.
 */
package com.lzy.okserver.upload;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkUpload;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;

/**
 * Posts the request in one call, so listeners get no progress while the body is sent. After a
 * success they get one progress event with fraction 1 and then the finish. OkServer instead
 * reports progress as the body is written.
 */
public class UploadTask<T> implements Runnable {

    public final Progress progress = new Progress();
    private final Request<T, ?> request;
    private final List<UploadListener<T>> listeners = new CopyOnWriteArrayList<>();

    public UploadTask(String tag, Request<T, ?> request) {
        this.request = request;
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.filePath = tag;
        progress.fileName = new java.io.File(tag).getName();
    }

    public UploadTask<T> extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    /** Keeps the upload in the upload list. */
    public UploadTask<T> save() {
        OkUpload.getInstance().getTaskMap().put(progress.tag, this);
        return this;
    }

    public UploadTask<T> register(UploadListener<T> listener) {
        listeners.add(listener);
        return this;
    }

    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING || progress.status == Progress.FINISH) {
            return;
        }
        progress.status = Progress.WAITING;
        OkUpload.getInstance().getThreadPool().execute(this);
    }

    @Override
    public void run() {
        progress.status = Progress.LOADING;
        progress.totalSize = new java.io.File(progress.filePath).length();
        post(0, null);
        try (Response response = request.getCall().execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            T result = request.getConverter() == null ? null : request.getConverter().convertResponse(response);
            progress.currentSize = progress.totalSize;
            progress.fraction = 1;
            progress.status = Progress.FINISH;
            post(1, null);
            post(3, result);
        } catch (Exception e) {
            progress.exception = e;
            progress.status = Progress.ERROR;
            post(2, null);
        }
    }

    /** Tells the listeners on the main thread: 0 start, 1 progress, 2 error, 3 finish. */
    private void post(final int event, final T result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (UploadListener<T> listener : listeners) {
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
                            listener.onFinish(result, progress);
                    }
                }
            }
        });
    }
}
