/*
 * Edits a single note and posts it to the server. initData reads the launch extras: flag 1 means
 * editing, so the existing id, title, body and creation time are shown, while any other flag
 * starts a blank note dated now. Saving requires a non-blank title, sends the fields as a form,
 * and closes the screen only when the server reports success.
 */
package cn.com.mivarel.rew.tn.notemodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;
import cn.com.mivarel.rew.tn.bean.drivebean.FileVO;
import cn.com.mivarel.rew.tn.commons.callback.RequestNoUICallback;
import cn.com.mivarel.rew.tn.commons.contant.SkyDriveContants;
import cn.com.mivarel.rew.tn.commons.transfer.TransferVO;
import cn.com.mivarel.rew.tn.widget.AppendUrl;
import cn.com.mivarel.rew.tn.widget.DateTimeUtil;
import cn.com.mivarel.rew.tn.widget.OkHttpUtils;

/**
 * 记事：flag 0 在 directoryId 目录下新建，flag 1 编辑已有的记事（id、name、createTime、content）
 */
public class NewActivity extends BaseActivity implements View.OnClickListener {

    private EditText noteTitle;
    private EditText noteContent;
    private TextView noteTime;

    private int flag;
    /**
     * Set only in edit mode; it stays null for a new note, which keeps id out of the saved form.
     */
    private Long id;
    /**
     * Kept as an untyped extra value and turned into text only when saving, so an extra of any
     * type is accepted.
     */
    private Object directoryId;
    private boolean isCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_note);
        noteTitle = (EditText) findViewById(R.id.note_title);
        noteContent = (EditText) findViewById(R.id.note_content);
        noteTime = (TextView) findViewById(R.id.note_time);
        findViewById(R.id.note_back).setOnClickListener(this);
        findViewById(R.id.note_save).setOnClickListener(this);
        initData();
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        // Missing extras default to flag 0 for a new note and isCompany false.
        flag = getIntent().getIntExtra("flag", 0);
        isCompany = getIntent().getBooleanExtra("isCompany", false);
        directoryId = extras == null ? null : extras.get("directoryId");
        if (flag == 1) {
            //编辑：显示原有的标题、正文和创建时间
            id = (Long) getIntent().getSerializableExtra("id");
            noteTitle.setText(getIntent().getStringExtra("name"));
            noteContent.setText(getIntent().getStringExtra("content"));
            Serializable createTime = getIntent().getSerializableExtra("createTime");
            // Anything other than a Date, null included, leaves the time view untouched.
            if (createTime instanceof Date) {
                noteTime.setText(DateTimeUtil.getLunarDays((Date) createTime));
            }
        } else {
            noteTime.setText(DateTimeUtil.getLunarDays(new Date()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.note_back:
                finish();
                break;
            case R.id.note_save:
                saveNote();
                break;
            default:
                break;
        }
    }

    //保存记事
    private void saveNote() {
        String name = noteTitle.getText().toString().trim();
        // The title is trimmed before the check, so input of only whitespace counts as empty and
        // nothing is sent.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入标题");
            return;
        }
        Map<String, String> noteMap = new HashMap<>();
        if (id != null) {
            noteMap.put("id", String.valueOf(id));
        }
        noteMap.put("name", name);
        // The body is sent untrimmed, unlike the title.
        noteMap.put("content", noteContent.getText().toString());
        // A missing directory is put into the map as a null value rather than being left out.
        noteMap.put("directoryId", directoryId == null ? null : String.valueOf(directoryId));
        // Sent as the text true or false.
        noteMap.put("isCompany", String.valueOf(isCompany));
        OkHttpUtils.doAsyncPostForm(AppendUrl.tokenUrl(this, SkyDriveContants.SAVE_NOTE), noteMap, new RequestNoUICallback() {
            @Override
            public void handleResponse(String jsonStr) {
                TransferVO vo = TransferVO.toTransfer(jsonStr, FileVO.class);
                if (vo.isSuccess()) {
                    showToast("保存成功");
                    finish();
                } else {
                    showToast(vo.getMessage());
                }
            }
        });
    }
}
