/*
 * Shows one course section as a web page and offers the same add-course button as the chapter
 * screen. initdata reads the section id, course id, save URL and course name from the Intent,
 * builds the page URL with the stored token appended as its query, loads it into the WebView and
 * exposes a JavaScript object named "testEvent". initPost builds the save form from the Intent
 * values and sets the button icon from the "course_key" plus name preference; a click posts the
 * form.
 */
package cn.com.mivarel.rew.tn.coursemodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mivarel.rew.tn.MainActivity;
import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;
import cn.com.mivarel.rew.tn.widget.PreferencesUtils;

import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;

public class CourseSectionActivity extends BaseActivity {

    @BindView(R.id.section_back_btn)
    ImageView sectionBackBtn;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.add_section_item)
    ImageView addSectionItem;
    private String sectionUrl;
    private String chapterName;
    private String addCourseUrl;
    private HashMap<String, String> fieldMap;
    private Long courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        setContentView(R.layout.activity_course_section);
        ButterKnife.bind(this);
        initdata();
        initPost();
    }

    private void initdata() {
        Bundle datas = getIntent().getExtras();
        // Bundle.getLong returns 0 for a missing key, so a missing id yields ".../section/item/0".
        Long id = datas.getLong("sectionIdKey");
        courseId = datas.getLong("courseId");
        addCourseUrl = datas.getString("addCourseUrl");
        chapterName = datas.getString("chapterName");

        // The stored string is appended after "?" as-is, e.g. id 7 and "token=abc" give
        // ".../section/item/7?token=abc".
        String tokenUrl = PreferencesUtils.getString(this, "token_key");
        Log.e("idKey", "idKey" + id);
        sectionUrl = new StringBuffer().append("http://203.0.113.10:9080/rest/au/newRetail/training/section/item/").append(id).append("?").append(tokenUrl).toString();

        // 加载在线网址
        webView.loadUrl(sectionUrl);

        // 开启javaScript
        webView.getSettings().setJavaScriptEnabled(true);
        // Android与JS的交互
        webView.addJavascriptInterface(new ToastInterface(), "testEvent");// 将类暴露给JS叫做"testEvent"

        // 页面在WebView内部加载
        webView.setWebViewClient(new WebViewClient() {
        });
        sectionBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity.mMainActivity is read as a static field; when it is null a new
                // MainActivity is started before this screen finishes, so leaving here still lands
                // on the main screen.
                if (MainActivity.mMainActivity != null) {
                    finish();
                } else {
                    Intent intent = new Intent(CourseSectionActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    class ToastInterface {
        @JavascriptInterface// sdk17版本以上加上注解
        public void test() {
            Toast.makeText(CourseSectionActivity.this, "testEvent", Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface// sdk17版本以上加上注解
        public void show(String content) {
            Toast.makeText(CourseSectionActivity.this, content, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike the chapter screen, the form is built at once from the Intent extras rather than
     * after a server fetch, so the button works immediately.
     */
    private void initPost() {
        fieldMap = new HashMap<>();
        fieldMap.put("userCourse.courseId", String.valueOf(courseId));
        fieldMap.put("userCourse.courseName", chapterName);
        final String courses = PreferencesUtils.getString(CourseSectionActivity.this, "course_key" + chapterName);
        if (!TextUtils.isEmpty(courses)) {
            Log.e("coursename", "coursename" + PreferencesUtils.getString(CourseSectionActivity.this, "course_key" + chapterName));
            addSectionItem.setImageResource(R.mipmap.added_course_image);
        } else {
            addSectionItem.setImageResource(R.mipmap.add_course_image);
        }

        addSectionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkHttpUtils.doAsyncPostForm(addCourseUrl, fieldMap, new RequestNoUICallback() {
                    @Override
                    public void handleResponse(String response) {
                        // The outcome rests only on the stored value read when initPost ran; the
                        // reply text is not examined.
                        if (!TextUtils.isEmpty(courses)) {
                            Toast.makeText(CourseSectionActivity.this, "您已经添加过本课程", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CourseSectionActivity.this, "课程添加成功", Toast.LENGTH_SHORT).show();
                            addSectionItem.setImageResource(R.mipmap.added_course_image);
                            // Same key format as the chapter screen, so that screen also shows the
                            // course as added on its next resume.
                            PreferencesUtils.putString(CourseSectionActivity.this, "course_key" + chapterName, chapterName);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state that onCreate set up.
        ImmersionBar.with(this).destroy();
    }
}
