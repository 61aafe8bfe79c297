/*
 * VideoView subclass that only passes its two constructors to VideoView and adds no behavior.
 */
package cn.com.mivarel.rew.tn.widget.bdplayer.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 播放器视图：进度、时长、跳转由系统VideoView提供
 */
public class BDCloudVideoView extends VideoView {

    public BDCloudVideoView(Context context) {
        super(context);
    }

    public BDCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
