/*
 * Builds and shows a PopupWindow whose settings are gathered by the nested builder. The builder
 * writes them into one CustomPopWindow, then calls build to create the platform window. An
 * instance is only reachable through PopupWindowBuilder.create, so the window exists before any
 * show or dissmiss call. With the dark-background option on, showAtLocation lowers the host
 * Activity window's alpha to 0.7. A dismiss listener set in build puts the alpha back to 1 however
 * the popup closes.
 */
package cn.com.mivarel.rew.tn.widget.popuputils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 自定义弹出窗口：由 PopupWindowBuilder 设置内容、大小、焦点、动画，弹出时背景可变暗
 */
public class CustomPopWindow {

    private final Context mContext;
    private View mContentView;
    /**
     * Width and height default to WRAP_CONTENT; size can replace them with pixel values or other
     * LayoutParams constants.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusable = true;
    private boolean mOutsideTouchable = true;
    /**
     * -1 means no style was set, so build leaves the platform's default animation.
     */
    private int mAnimationStyle = -1;
    /**
     * Read only by showAtLocation; showAsDropDown never dims the background.
     */
    private boolean mBackgroundDark;
    private PopupWindow mPopupWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    private CustomPopWindow build() {
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, mFocusable);
        mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        // A fully transparent background (alpha 0) is set, so only the content view is seen.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, so a dimmed Activity is restored even when the popup
                // closes other than through dissmiss.
                setBackgroundAlpha(1f);
            }
        });
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        // The window behind is dimmed before the popup appears; 0.7 keeps it visible but darker.
        if (mBackgroundDark) {
            setBackgroundAlpha(0.7f);
        }
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        // Does nothing when the popup is not showing; dismissing fires the listener from build,
        // which resets the alpha.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    //背景变暗或恢复
    private void setBackgroundAlpha(float alpha) {
        // Only an Activity context has a window to dim; with any other context the screen is left
        // as it is.
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(params);
        }
    }

    /**
     * Each setter writes straight into the private fields of the one CustomPopWindow made in the
     * constructor, and nothing takes effect until create. Calling create again builds a new
     * PopupWindow on the same instance.
     */
    public static class PopupWindowBuilder {
        private final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mCustomPopWindow.mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            mCustomPopWindow.mOutsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mCustomPopWindow.mAnimationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mCustomPopWindow.mBackgroundDark = dark;
            return this;
        }

        public CustomPopWindow create() {
            return mCustomPopWindow.build();
        }
    }
}
