package cn.com.mivarel.rew.tn.widget.customsearch;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 搜索框的输入框
 */
public class EditText_Clear extends AppCompatEditText {

    public EditText_Clear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
