/*
 * A download listener that only writes each event to the Android log under one tag. Each line
 * carries the file name, the fraction done, the absolute path or the error.
 */
package cn.com.mivarel.rew.tn.widget.skydrive.downloadmanager;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

/**
 * 下载监听：把下载的开始、进度、完成、出错写进日志
 */
public class LogDownloadListener extends DownloadListener {

    public LogDownloadListener() {
        super("LogDownloadListener");
    }

    @Override
    public void onStart(Progress progress) {
        Log.i("LogDownloadListener", "onStart: " + progress.fileName);
    }

    @Override
    public void onProgress(Progress progress) {
        Log.i("LogDownloadListener", "onProgress: " + progress.fileName + " " + progress.fraction);
    }

    @Override
    public void onError(Progress progress) {
        // Passing the exception to Log.e also prints its stack trace.
        Log.e("LogDownloadListener", "onError: " + progress.fileName, progress.exception);
    }

    @Override
    public void onFinish(File file, Progress progress) {
        Log.i("LogDownloadListener", "onFinish: " + file.getAbsolutePath());
    }

    @Override
    public void onRemove(Progress progress) {
        Log.i("LogDownloadListener", "onRemove: " + progress.fileName);
    }
}
