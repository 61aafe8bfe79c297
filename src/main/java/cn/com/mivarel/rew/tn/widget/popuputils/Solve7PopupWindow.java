/*
 * On API 24 (Android 7.0) and later, sets the popup's height before a drop-down show, so that it
 * fills only the space between the anchor's bottom edge and the bottom of the screen.
 */
package cn.com.mivarel.rew.tn.widget.popuputils;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 解决 Android 7.0 上 showAsDropDown 全屏弹窗盖住锚点的问题：弹窗高度取锚点下方到屏幕底部
 */
public class Solve7PopupWindow extends PopupWindow {

    public Solve7PopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // On a 1920-pixel-high display with the anchor ending at 400, the popup gets 1520
            // pixels.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
