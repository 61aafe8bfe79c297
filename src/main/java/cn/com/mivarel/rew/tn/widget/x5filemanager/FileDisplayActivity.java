/*
 * Shows a document whose URL and title arrive as the path and name intent extras. It downloads the
 * URL into the app's cache directory with an asynchronous GET and, once the copy is complete,
 * loads the local file into the WebView. A tip view shows the loading text while the request runs.
 * It is hidden on success and switches to the failure text on a network error or an unsuccessful
 * reply.
 */
package cn.com.mivarel.rew.tn.widget.x5filemanager;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 文档预览（path、name）：把文档下载到缓存目录，再在 WebView 里打开
 */
public class FileDisplayActivity extends BaseActivity {

    private WebView webView;
    private TextView displayTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_display);
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.display_title)).setText(name);
        displayTip = (TextView) findViewById(R.id.display_tip);
        webView = (WebView) findViewById(R.id.display_web_view);
        // A plain WebViewClient keeps page loads inside this WebView rather than handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.display_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String path = getIntent().getStringExtra("path");
        // The cache file is named after what follows the last '/', so "docs/a.pdf" gives "a.pdf".
        // A path without '/' gives lastIndexOf -1, and the whole path is used.
        download(path, new File(getCacheDir(), path.substring(path.lastIndexOf('/') + 1)));
    }

    //下载文档，完成后显示
    private void download(String path, final File file) {
        displayTip.setText(R.string.display_loading);
        OkHttpUtils.doAsyncGETRequest(path, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showTip();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An unsuccessful status writes no file and shows the failure tip.
                if (!response.isSuccessful()) {
                    showTip();
                    return;
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // read returns -1 at end of stream, which ends the loop; try-with-resources
                    // closes both streams before the file is shown.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                // Runs only after the whole body is on disk. It is posted to the main thread
                // because views may only be touched there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        displayTip.setVisibility(View.GONE);
                        webView.loadUrl("file://" + file.getAbsolutePath());
                    }
                });
            }
        });
    }

    private void showTip() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                displayTip.setText(R.string.display_failed);
            }
        });
    }
}
