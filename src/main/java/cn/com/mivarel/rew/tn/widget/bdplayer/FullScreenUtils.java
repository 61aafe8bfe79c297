/*
 * Flips the hide-navigation, fullscreen and sticky-immersive flags on the decor view with XOR, so
 * a second call brings the bars back.
 */
package cn.com.mivarel.rew.tn.widget.bdplayer;

import android.app.Activity;
import android.view.View;

/**
 * 全屏切换：隐藏或显示状态栏和导航栏
 */
public class FullScreenUtils {

    public static void toggleHideyBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int options = decorView.getSystemUiVisibility();
        options ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        options ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        options ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(options);
    }
}
