/*
 * Mutable state of one grid choice; the fields are public, GridRadioAdapter rewrites isChecked on
 * every click, and a null textColor keeps the button's existing color.
 */
package cn.com.mivarel.rew.tn.minemodule.custombutton;

import android.content.res.ColorStateList;

/**
 * 单选网格中的一项
 */
public class RadioItemModel {

    //显示的文字
    public String text;
    //是否选中
    public boolean isChecked;
    //是否不可选
    public boolean isDisabled;
    //文字颜色
    public ColorStateList textColor;

    public RadioItemModel(String text, boolean isChecked, boolean isDisabled, ColorStateList textColor) {
        this.text = text;
        this.isChecked = isChecked;
        this.isDisabled = isDisabled;
        this.textColor = textColor;
    }
}
