/*
 * Shows a live list of the upload and download tasks held by the OkUpload and OkDownload
 * singletons. initTransfers rebuilds two parallel lists from their task maps, uploads first, and
 * the adapter renders row i from both lists at index i. While the screen is resumed, a Handler
 * re-runs initTransfers every 500 ms. Pausing removes that callback, so no refresh happens
 * off-screen.
 */
package cn.com.mivarel.rew.tn.skydrivemodule.manager;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.OkUpload;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.upload.UploadTask;

import java.util.ArrayList;
import java.util.List;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;

/**
 * 传输列表：从网盘开始的上传和下载，每项显示名称、进度和状态，传输中定时刷新
 */
public class UpDownManagerActivity extends BaseActivity {

    /**
     * Progress of each listed task, in the same order and of the same length as uploads.
     */
    private final List<Progress> transfers = new ArrayList<>();
    /**
     * uploads.get(i) tells whether transfers.get(i) is an upload (true) or a download (false).
     */
    private final List<Boolean> uploads = new ArrayList<>();
    private TransferAdapter adapter;
    private TextView noTransfer;
    private final Handler handler = new Handler();
    /**
     * Reposts itself after each run, so one post from onResume keeps a 500 ms cycle going until
     * removeCallbacks.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            initTransfers();
            handler.postDelayed(this, 500);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_down_manager);
        noTransfer = (TextView) findViewById(R.id.no_transfer);
        findViewById(R.id.up_down_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new TransferAdapter();
        ((ListView) findViewById(R.id.up_down_list)).setAdapter(adapter);
        // Fills the list once at creation, so the rows and the empty message are right before the
        // first resume.
        initTransfers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queues refresh for the next pass of the message loop; from then on it repeats every 500
        // ms.
        handler.post(refresh);
    }

    @Override
    protected void onPause() {
        // Removing the callback stops the loop; otherwise the runnable would keep reposting and
        // keep the activity referenced.
        handler.removeCallbacks(refresh);
        super.onPause();
    }

    //上传在前，下载在后
    private void initTransfers() {
        // Rebuilds from scratch on every call, so tasks the managers no longer hold drop out of
        // the list.
        transfers.clear();
        uploads.clear();
        for (UploadTask<?> task : new ArrayList<>(OkUpload.getInstance().getTaskMap().values())) {
            transfers.add(task.progress);
            uploads.add(true);
        }
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            transfers.add(task.progress);
            uploads.add(false);
        }
        // The empty message shows only when neither manager holds a task.
        noTransfer.setVisibility(transfers.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps a task status to its label. LOADING is the only status whose text depends on direction,
     * and any status not listed, such as PAUSE, falls to transfer_none.
     */
    private String state(Progress progress, boolean upload) {
        switch (progress.status) {
            case Progress.WAITING:
                return getString(R.string.transfer_waiting);
            case Progress.LOADING:
                return getString(upload ? R.string.transfer_uploading : R.string.transfer_downloading);
            case Progress.FINISH:
                return getString(R.string.transfer_finished);
            case Progress.ERROR:
                return getString(R.string.transfer_error);
            default:
                return getString(R.string.transfer_none);
        }
    }

    private class TransferAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return transfers.size();
        }

        @Override
        public Object getItem(int position) {
            return transfers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the ListView offers one; otherwise it inflates
            // up_down_item without attaching it to parent.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(UpDownManagerActivity.this).inflate(R.layout.up_down_item, parent, false);
            // fraction runs from 0 to 1 and is shown as a truncated whole percent, so 0.456
            // becomes 45 on both the bar and the label.
            Progress progress = transfers.get(position);
            boolean upload = uploads.get(position);
            ((TextView) view.findViewById(R.id.transfer_kind)).setText(upload ? R.string.transfer_upload : R.string.transfer_download);
            ((TextView) view.findViewById(R.id.transfer_name)).setText(progress.fileName);
            ((ProgressBar) view.findViewById(R.id.transfer_progress)).setProgress((int) (progress.fraction * 100));
            ((TextView) view.findViewById(R.id.transfer_percent)).setText((int) (progress.fraction * 100) + "%");
            ((TextView) view.findViewById(R.id.transfer_state)).setText(state(progress, upload));
            return view;
        }
    }
}
