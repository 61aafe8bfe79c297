/*
 * Shows one course section's PDF: reads the section extras, fetches the section's details and
 * downloads the PDF into external storage root, then renders it in a PDFView. onCreate runs
 * initView, initDetails, initEvent and initPost in that order. initView parses the extras, builds
 * the request URLs and either starts initData or asks for storage permission, whose answer arrives
 * in onRequestPermissionsResult. The download runs on an OkHttp callback thread and reports
 * progress through the handler field, which opens the file once progress reaches 100. A
 * full-screen toggle moves the shared header bar between two containers, and a Timer hides it
 * again after five seconds.
 */
package cn.com.mivarel.rew.tn.coursemodule.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.course.SectionVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.splashmodule.LoginActivity;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;
import cn.com.mivarel.rew.tn.widget.bdplayer.FullScreenUtils;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnDrawListener;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 文件章节
 */
public class FilesSectionActivity extends Activity implements OnPageChangeListener, OnLoadCompleteListener, OnDrawListener {
    /**
     * Shared header view that is moved between normalHeaderRl and fullHeaderRl when full screen is
     * toggled.
     */
    private RelativeLayout headerBar = null;
    private RelativeLayout fullHeaderRl = null;
    private RelativeLayout normalHeaderRl = null;
    /**
     * Volatile because the Timer thread in hideOuterAfterFiveSeconds reads it as well as the UI
     * thread.
     */
    private volatile boolean isFullScreen = false;
    private SectionVO filesBean;
    private String formats;
    /**
     * Bound to the main looper so work from the Timer thread can touch views.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    private Timer barTimer;
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Local copy of the PDF in the external storage root, named after the last path segment of
     * pdfUrl; whether it exists decides download versus direct display.
     */
    private File file;
    private String pdfUrl;
    /**
     * HTTP status of the download, written on the OkHttp callback thread and read by the
     * full-screen button.
     */
    private int getCode;
    private PDFView pdfView;
    private ImageView fileSctionBack;
    private ImageView fileStctionFull;
    private TextView sectionToast;
    private TextView readingTimes;
    private TextView flieLongtime;
    private TextView textDetails;
    private String fileSectionUrl;
    private String chapterUrl;

    /**
     * Matched in onRequestPermissionsResult to recognise this activity's storage request.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
    private Long courseId;
    private Long sectionIdKey;
    private ImageView addFileItem;
    private String sectionName;
    private String chapterName;
    /**
     * Form body for the add-course POST: course id and chapter name.
     */
    private HashMap<String, String> fieldMap;
    private String addCourseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_files_section);
        // initView must run first: it reads the extras and builds chapterUrl, addCourseUrl,
        // courseId and chapterName, which the next three calls use.
        initView();
        initDetails();
        initEvent();
        initPost();
    }

    /**
     * Sets up the add-course button; a non-empty preference under "course_key" plus chapterName
     * marks the course as already added.
     */
    private void initPost() {
        fieldMap = new HashMap<>();
        // getLong yields 0 when the extra is absent, so this becomes "0" rather than "null".
        fieldMap.put("userCourse.courseId", String.valueOf(courseId));
        fieldMap.put("userCourse.courseName", chapterName);
        // Read once here, so a success saved during this visit does not change what later clicks
        // in the same visit show.
        final String courses = PreferencesUtils.getString(FilesSectionActivity.this, "course_key" + chapterName);

        if (!TextUtils.isEmpty(courses)) {
            Log.e("coursename", "coursename" + PreferencesUtils.getString(FilesSectionActivity.this, "course_key" + chapterName));
            addFileItem.setImageResource(R.mipmap.added_course_image);
        } else {
            addFileItem.setImageResource(R.mipmap.add_course_image);
        }
        addFileItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The POST is sent on every click; the reply is judged only when the course is not
                // marked as added.
                OkHttpUtils.doAsyncPostForm(addCourseUrl, fieldMap, new RequestNoUICallback() {
                    @Override
                    public void handleResponse(String result) {
                        if (!TextUtils.isEmpty(courses)) {
                            Toast.makeText(FilesSectionActivity.this, "您已经添加过本课程", Toast.LENGTH_SHORT).show();
                        } else if (TransferVO.toTransfer(result, Object.class).isSuccess()) {
                            Toast.makeText(FilesSectionActivity.this, "课程添加成功", Toast.LENGTH_SHORT).show();
                            addFileItem.setImageResource(R.mipmap.added_course_image);
                            // Stores the chapter name as the marker so the next launch shows the
                            // added icon.
                            PreferencesUtils.putString(FilesSectionActivity.this, "course_key" + chapterName, chapterName);
                        } else {
                            Toast.makeText(FilesSectionActivity.this, "课程添加失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }

    private void initView() {
        textView = (TextView) findViewById(R.id.textView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        fileSctionBack = (ImageView) findViewById(R.id.file_section_back);
        fileStctionFull = (ImageView) findViewById(R.id.file_section_full);
        sectionToast = (TextView) findViewById(R.id.section_toast);
        readingTimes = (TextView) findViewById(R.id.reading_times);
        flieLongtime = (TextView) findViewById(R.id.file_long_time);
        textDetails = (TextView) findViewById(R.id.text_view_details);
        addFileItem = (ImageView) findViewById(R.id.add_file_item);
        normalHeaderRl = (RelativeLayout) findViewById(R.id.rl_normalscreen_header);
        fullHeaderRl = (RelativeLayout) findViewById(R.id.rl_fullscreen_header);
        headerBar = (RelativeLayout) findViewById(R.id.rl_header_bar);
        // All section data comes from the launching Intent; pdfUrl must be non-null because the
        // substrings below call methods on it.
        Bundle bundle = getIntent().getExtras();
        String toke = PreferencesUtils.getString(FilesSectionActivity.this, "token_key");
        pdfUrl = bundle.getString("SectionPDF");
        sectionName = bundle.getString("sectionName");
        sectionIdKey = bundle.getLong("sectionIdKey");
        courseId = bundle.getLong("courseId");
        addCourseUrl = bundle.getString("addCourseUrl");
        chapterName = bundle.getString("chapterName");
        Log.e("pdfUrl", "pdfUrl" + pdfUrl);
        // Download URL: the PDF path goes URI-encoded into the file parameter and the stored token
        // is appended after "&".
        fileSectionUrl = String.valueOf(new StringBuffer()
                .append("http://203.0.113.10:9080/rest/au/newRetail/training/section/downFile?file=")
                .append(Uri.encode(pdfUrl))
                .append("&")
                .append(toke));
        Log.e("PDF路径", "PDF路径 " + pdfUrl);
        // Details URL: section id in the path and the token as the query string.
        chapterUrl = String.valueOf(new StringBuffer()
                .append("http://203.0.113.10:9080/rest/au/newRetail/training/section/getById/")
                .append(sectionIdKey)
                .append("?")
                .append(toke));
        //获取SD卡地址
        String SDPath0 = Environment.getExternalStorageDirectory().getAbsolutePath();
        //获取文件
        file = new File(SDPath0, pdfUrl.substring(pdfUrl.lastIndexOf("/") + 1));
        //后缀名
        formats = pdfUrl.substring(pdfUrl.lastIndexOf(".") + 1);

        //WRITE_EXTERNAL_STORAGE未开启
        if (ContextCompat.checkSelfPermission(FilesSectionActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.e("PERMISSION_GRANTED", "当前权限未开启,请按提示开启");
            Toast.makeText(FilesSectionActivity.this, "当前权限未开启", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions(FilesSectionActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            initData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("requestCode", "requestCode " + requestCode);
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            // 如果请求被取消，grantResults数组为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //申请成功，进行相应操作
                initData();
            } else {
                // On denial the message replaces the spinner and the full-screen button is hidden,
                // so there is nothing to enlarge.
                sectionToast.setVisibility(View.VISIBLE);
                sectionToast.setText("由于本地文件加载权限未开启，暂时无法加载文件，请您及时开启权限");
                progressBar.setVisibility(View.GONE);
                fileStctionFull.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Loads the section's duration, read count, description and name; any unsuccessful reply is
     * treated as an expired login.
     */
    private void initDetails() {
        OkHttpUtils.doAsyncGETRequest(chapterUrl, new RequestNoUICallback() {
            @Override
            public void handleResponse(String result) {
                TransferVO trans = TransferVO.toTransfer(result, SectionVO.class);
                if (trans.isSuccess()) {
                    // A successful reply without an entity leaves the four text views unchanged.
                    if (trans.getEntity() != null) {
                        filesBean = (SectionVO) trans.getEntity();
                        Log.d("filesBean", "filesBean " + filesBean);
                        if (filesBean != null) {
                            flieLongtime.setText("时长: " + filesBean.getLeanMinute() + "分钟");
                            readingTimes.setText("已读" + filesBean.getLearnTimes() + "次");
                            textDetails.setText(filesBean.getDescription());
                            textView.setText(filesBean.getName());
                        }
                    }
                } else {
                    Toast.makeText(FilesSectionActivity.this, "登陆失效，请重新登陆", Toast.LENGTH_LONG).show();
                    // Clears the saved account and password before sending the user to
                    // LoginActivity and closing this screen.
                    PreferencesUtils.putString(FilesSectionActivity.this, "use_account", null);
                    PreferencesUtils.putString(FilesSectionActivity.this, "user_password", null);
                    Intent intent = new Intent(FilesSectionActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    private void initEvent() {
        pdfView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(FilesSectionActivity.this,"点击了当前界面",Toast.LENGTH_SHORT).show();
            }
        });
        // Toggling needs a pdf format and either a local file or a 200 reply; getCode turns 200 as
        // soon as the response arrives, before the body is fully saved.
        fileStctionFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (formats.equals("pdf") && (file.exists() || getCode == 200)) {
                    Log.e("isFullScreen", "isFullScreen " + isFullScreen);
                    if (isFullScreen) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        FullScreenUtils.toggleHideyBar(FilesSectionActivity.this);
                        // removeAllViews comes first because addView rejects a view that still has
                        // a parent.
                        fullHeaderRl.removeAllViews();
                        normalHeaderRl.addView(headerBar);
                        isFullScreen = false;
                        fileStctionFull.setImageResource(R.mipmap.full_image_view);
                    } else {
                        // Landscape plus hidden system bars make up full screen; the header bar
                        // moves into the full-screen container.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        FullScreenUtils.toggleHideyBar(FilesSectionActivity.this);
                        normalHeaderRl.removeAllViews();
                        fullHeaderRl.addView(headerBar);
                        isFullScreen = true;
                        fileStctionFull.setImageResource(R.mipmap.go_to_full);
                    }
                } else {
                    Toast.makeText(FilesSectionActivity.this, "当前文件不存在", Toast.LENGTH_SHORT).show();
                }
            }
        });
        fileSctionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only acts in full screen: hides a visible header bar, or shows a hidden one and schedules it
     * to hide again after five seconds.
     */
    public void onClickEmptyArea(View view) {
        Log.e("isFullScreen", "isFullScreen被点击" + isFullScreen);
        boolean isVisible = false;
        if (!isFullScreen) {
            return;
        }
        // Cancels a pending auto-hide so it cannot hide a bar that this tap just toggled.
        if (barTimer != null) {
            barTimer.cancel();
            barTimer = null;
        }
        if (headerBar != null) {
            isVisible = headerBar.getVisibility() == View.VISIBLE;
            if (isVisible) {
                headerBar.setVisibility(View.GONE);
            } else {
                headerBar.setVisibility(View.VISIBLE);
                hideOuterAfterFiveSeconds();
            }
        }
    }

    /**
     * Replaces any earlier timer so only one auto-hide is pending at a time.
     */
    private void hideOuterAfterFiveSeconds() {
        if (!isFullScreen) {
            return;
        }
        if (barTimer != null) {
            barTimer.cancel();
            barTimer = null;
        }
        barTimer = new Timer();
        //五秒后，顶部bar自动消失
        barTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, so full screen is checked again in case the user has
                // left it in the meantime.
                if (!isFullScreen) {
                    return;
                }
                if (headerBar != null) {
                    // View changes are posted to the main thread because the Timer thread must not
                    // touch views.
                    getMainThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            headerBar.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }, 5000);
    }

    public Handler getMainThreadHandler() {
        return mainThreadHandler;
    }

    /**
     * Created in a field initializer on the UI thread, so the no-arg Handler delivers on the main
     * looper and can update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int i = msg.arg1;
                progressBar.setProgress(i);
                Log.e("i", " i  " + i);
            }
            // Checked apart from what: arg1 == 100 hides the bar and opens the saved file, while
            // the arg1 of 0 sent after a failed reply does neither.
            if (msg.arg1 == 100) {
                progressBar.setVisibility(View.GONE);
                displayFromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), pdfUrl.substring(pdfUrl.lastIndexOf("/") + 1)));
            }

        }
    };

    /**
     * Three cases: pdf not saved yet is downloaded, pdf already saved is shown at once, any other
     * format only shows the message.
     */
    private void initData() {

        if (!file.exists() && formats.equals("pdf")) {
            Log.e("SDPath0.exists", "SDPath0.exists" + file.exists());
            OkHttpUtils.doAsyncGETRequest(fileSectionUrl, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failure: the spinner is swapped for the message on the UI thread.
                    FilesSectionActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            sectionToast.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Log.e("response", "response  " + response.code());
                    getCode = response.code();
                    if (response.code() == 200) {
                        // The body is copied in 2048-byte chunks, with progress reported after
                        // each chunk.
                        byte[] bytes = new byte[2048];
                        int len = 0;
                        long sum = 0;
                        //定义保存sd卡地址
                        String SDPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                        Log.e("SDPath", "SDPath" + SDPath);
                        FileOutputStream fos = null;
                        InputStream is = null;
                        try {
                            is = response.body().byteStream();
                            long total = response.body().contentLength();
                            // Shadows the field but points to the same path the field and the
                            // handler use.
                            File file = new File(SDPath, pdfUrl.substring(pdfUrl.lastIndexOf("/") + 1));//设置路径
                            Log.e("SDPath", "SDPath" + SDPath);
                            Log.e("SDPath", "SDPath" + file);
                            Log.e("SDPath", "SDPath" + pdfUrl.substring(pdfUrl.lastIndexOf("/") + 1));
                            fos = new FileOutputStream(file);
                            while ((len = is.read(bytes)) != -1) {
                                fos.write(bytes, 0, len);
                                sum += len;
                                // Worked example: sum 1024 of total 4096 gives 25, and the last
                                // chunk gives exactly 100; when contentLength is -1, progress
                                // comes out negative and never reaches 100.
                                int progress = (int) (sum * 1.0f / total * 100);
                                Log.d("h_bl", "progress=" + progress);
                                //设置msg对象
                                Message msg = handler.obtainMessage();
                                msg.what = 1;
                                msg.arg1 = progress;
                                handler.sendMessage(msg);
                            }
                            fos.flush();
                            Log.d("h_bl", "文件下载成功");
                        } catch (Exception e) {
                            // Removes the partly written file so a later launch does not find it
                            // and treat it as complete.
                            FilesSectionActivity.this.file.delete();
                            FilesSectionActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    sectionToast.setVisibility(View.VISIBLE);
                                }
                            });
                        } finally {
                            // Both streams are closed on every path, and errors while closing are
                            // ignored.
                            try {
                                if (is != null) {
                                    is.close();
                                }
                            } catch (IOException e) {
                            }
                            try {
                                if (fos != null) {
                                    fos.close();
                                }
                            } catch (IOException e) {
                            }
                        }
                    } else {
                        // A non-200 reply resets progress to 0 and shows the message instead of
                        // the spinner.
                        FilesSectionActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Message msg = handler.obtainMessage();
                                msg.what = 1;
                                msg.arg1 = 0;
                                handler.sendMessage(msg);
                                progressBar.setVisibility(View.GONE);
                                sectionToast.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            });
        } else if (file.exists() && formats.equals("pdf")) {
            // A saved file skips the network: progress 100 makes the handler open it directly.
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.arg1 = 100;
            handler.sendMessage(msg);

        } else {


            // Non-pdf sections are not loaded at all; only the message is shown.
            progressBar.setVisibility(View.INVISIBLE);
            sectionToast.setVisibility(View.VISIBLE);
        }
    }

    private void displayFromFile(File file) {
        // Opens at page 1 with horizontal swiping and no minimap, and routes page, load and draw
        // events to this activity.
        pdfView.fromFile(file)
                .defaultPage(1)
                .onPageChange(this)
                .onLoad(this)
                .onDraw(this)
                .showMinimap(false)
                .swipeVertical(false)
                .enableSwipe(true)
                .load();
    }


    @Override
    public void onPageChanged(int page, int pageCount) {
        // Shows the current page over the page count, for example " 3 / 12".
        Toast.makeText(this, " " + page + " / " + pageCount, Toast.LENGTH_SHORT).show();
    }

    /**
     * No action is taken when loading finishes.
     */
    @Override
    public void loadComplete(int nbPages) {

    }

    /**
     * No extra drawing is done on top of pages.
     */
    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }
}
