/*
 * One static timestamp is shared by every caller.
 */
package cn.com.mivarel.rew.tn.widget;

/**
 * 防止重复点击：两次调用间隔不足一秒时返回false
 */
public class PreventDoubleClickUtil {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime = 0;

    public static synchronized boolean noDoubleClick() {
        long currentTime = System.currentTimeMillis();
        // A rejected call leaves the timestamp unchanged: calls at t, t+600 and t+1000 ms return
        // true, false, true.
        if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = currentTime;
        return true;
    }
}
