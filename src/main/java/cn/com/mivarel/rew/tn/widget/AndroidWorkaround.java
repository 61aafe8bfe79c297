/*
 * Keeps the first child of a content view sized to the window's visible area. A global layout
 * listener measures the visible bottom edge on each layout pass and, when it changes, writes it
 * into the child's layout height and requests layout. checkDeviceHasNavigationBar separately reads
 * the platform's config_showNavigationBar resource.
 */
package cn.com.mivarel.rew.tn.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 解决底部虚拟导航栏遮挡内容的问题：内容高度始终跟随可见区域
 */
public class AndroidWorkaround {

    private View mChildOfContent;
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    public static void assistActivity(View content) {
        new AndroidWorkaround(content);
    }

    private AndroidWorkaround(View content) {
        if (!(content instanceof ViewGroup) || ((ViewGroup) content).getChildCount() == 0) {
            // Content that is not a ViewGroup, or has no children, gets no listener, so nothing is
            // ever resized.
            return;
        }
        mChildOfContent = ((ViewGroup) content).getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // A value of 0 means there is no frame yet. An unchanged height skips requestLayout, which
        // also keeps the layout pass this triggers from looping.
        if (usableHeightNow > 0 && usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom of the visible frame in window coordinates, so a frame from 0 to 1794 gives a
        // height of 1794.
        return r.bottom;
    }

    /**
     * 是否有虚拟导航栏
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the resource is absent, and that counts as no navigation
        // bar.
        return id > 0 && rs.getBoolean(id);
    }
}
