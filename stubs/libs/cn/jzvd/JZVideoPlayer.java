/*
 * Stand-in for JZVideoPlayer (cn.jzvd; no registry serves it, and its renderer can't be had): a
 * plain view. No player of it runs full screen, so back is never taken, and there is nothing
 * playing to release.
 */
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class JZVideoPlayer extends FrameLayout {

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether a full-screen player took the back press. */
    public static boolean backPress() {
        return false;
    }

    public static void releaseAllVideos() {
    }
}
