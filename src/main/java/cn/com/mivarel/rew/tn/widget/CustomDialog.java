/*
 * Dialog that inflates a layout chosen by the caller and writes the given phone number into that
 * layout's phone_number text view; a tap outside the dialog cancels it.
 */
package cn.com.mivarel.rew.tn.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;

/**
 * 拨打电话确认对话框：布局由调用者传入，显示要拨打的号码
 */
public class CustomDialog extends Dialog {

    private int layoutResID;
    private String phoneNumber;

    public CustomDialog(Context context, int themeResId, int layoutResID, String phoneNumber) {
        super(context, themeResId);
        this.layoutResID = layoutResID;
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResID);
        setCanceledOnTouchOutside(true);
        // findViewById returns null when the supplied layout has no phone_number view, and then
        // the dialog shows without the number.
        TextView phone = findViewById(R.id.phone_number);
        if (phone != null) {
            phone.setText(phoneNumber);
        }
    }
}
