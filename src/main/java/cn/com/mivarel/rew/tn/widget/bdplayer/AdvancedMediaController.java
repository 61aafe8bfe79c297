/*
 * A media-control bar inflated from a layout, showing a play button, a screen-control button,
 * position and duration text and a seek bar tied to a BDCloudVideoView. Positions, durations and
 * cache amounts are all in milliseconds: the seek bar max is set once from the video duration,
 * progress follows the player position unless the user is dragging, and releasing the thumb seeks
 * the player. startPositionTimer polls on a java.util.Timer and reposts each tick to
 * mainThreadHandler, and cache updates reach the UI thread the same way. show and onPositionUpdate
 * do nothing until setMediaPlayerControl has supplied a player, and clearViewContent resets state
 * between videos.
 */
package cn.com.mivarel.rew.tn.widget.bdplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.widget.bdplayer.widght.BDCloudVideoView;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class AdvancedMediaController extends RelativeLayout implements OnClickListener {

    private final static String TAG = "AdvancedMediaController";
    /**
     * Period in milliseconds between position polls; ticks fire on the Timer's own thread and are
     * then posted to the main thread.
     */
    private static final int POSITION_REFRESH_TIME = 500; //500毫秒刷新一次

    /**
     * Holds height-class labels such as "720P", not the raw resolution strings; stays null until a
     * list with at least two entries arrives, and clearViewContent sets it back to null.
     */
    private String[] availableResolution = null;
    /**
     * Bound to the main looper so that work from the Timer thread or any other caller touches
     * views only on the UI thread.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    public AdvancedMediaController(Context context) {
        super(context);
        initUI();
    }

    public AdvancedMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public String[] getAvailableResolution() {
        return availableResolution;
    }

    public void setAvailableResolution(String[] availableResolutionList) {
        Log.d(TAG, "setAvailableResolution = " + Arrays.toString(availableResolutionList));
        // A null, empty or single-entry list is ignored and the previous value is kept. Example:
        // {"1280x720","640x360"} becomes {"720P","360P"}.
        if (availableResolutionList != null && availableResolutionList.length > 1) {
            String[] resoDescription = new String[availableResolutionList.length];
            for (int i = 0; i < availableResolutionList.length; i++) {
                resoDescription[i] = getDescriptionOfResolution(availableResolutionList[i]);
            }
            availableResolution = resoDescription;
        }
    }

    public Handler getMainThreadHandler() {
        return mainThreadHandler;
    }

    private BDCloudVideoView mVideoView = null;

    private ImageButton playButton;
    private ImageButton screenControl;

    private TextView positionView; //显示当前播放位置
    private SeekBar seekBar; //所有的进度条
    private TextView durationView; //显示当前视频的时间长度

    private TextView infoResolutionView; //显示当前视频的分辨率
    private TextView infoNetworkView; //显示当前网络下载速度

    /**
     * True from onStartTrackingTouch until onStopTrackingTouch; while set, onPositionUpdate
     * neither stores the player position nor moves the thumb, so it is not pulled away from the
     * user's finger.
     */
    boolean mbIsDragging = false;
    /**
     * Latches after the first positive max so later setMax calls are ignored; clearViewContent
     * clears it for the next video.
     */
    private boolean isMaxSetted = false;

    private View.OnClickListener screenControlListener;
    private View.OnClickListener preListener;
    private View.OnClickListener nextListener;


    private Timer positionTimer; //定时更新提示时间的定时器
    /**
     * Last known position in ms, set by polling when not dragging and by the end of a drag; show
     * uses it to restore the seek bar.
     */
    private long currentPositionInMilliSeconds = 0; //当前视频的播放位置

    private void initUI() {

        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // Passing this as the root attaches the inflated views to this layout, so the findViewById
        // calls below find them.
        View layoutView = inflate.inflate(R.layout.bar_advanced_media_controller, this);

        playButton = (ImageButton) layoutView.findViewById(R.id.ibtn_play);
        playButton.setOnClickListener(this);
        screenControl = (ImageButton) layoutView.findViewById(R.id.ibtn_screen_control);
        screenControl.setOnClickListener(this);

        positionView = (TextView) layoutView.findViewById(R.id.tv_position);
        seekBar = (SeekBar) layoutView.findViewById(R.id.seekbar);
        durationView = (TextView) layoutView.findViewById(R.id.tv_duration);

        infoResolutionView = (TextView) layoutView.findViewById(R.id.tv_resolution);
        infoNetworkView = (TextView) layoutView.findViewById(R.id.tv_netspeed);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for user drags as well, so the position label previews the target time
                // before any seek happens.
                updatePostion(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mbIsDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // No seek is made while the duration is not positive; the dragging flag is still
                // cleared below.
                if (mVideoView.getDuration() > 0) {

                    // The seek bar max is the duration in ms, so progress is already a position in
                    // ms and goes straight to seekTo.
                    currentPositionInMilliSeconds = seekBar.getProgress();
                    //seek to position
                    if (mVideoView != null) {
                        mVideoView.seekTo(seekBar.getProgress());
                    }
                }
                mbIsDragging = false;
            }
        });
        // The seek bar and play button start disabled until enableControllerBar(true) is called.
        enableControllerBar(false);
    }

    private void startPositionTimer() {
        // Cancelling any existing timer first means a restart never leaves two timers polling.
        if (positionTimer != null) {
            positionTimer.cancel();
            positionTimer = null;
        }
        positionTimer = new Timer();
        positionTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // TimerTask.run executes on the Timer's background thread, so the view update is
                // posted to the main thread.
                mainThreadHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        onPositionUpdate();
                    }
                });
            }
        }, 0, POSITION_REFRESH_TIME);
    }

    private void stopPositionTimer() {
        if (positionTimer != null) {
            positionTimer.cancel();
            positionTimer = null;
        }
    }

    /**
     * Only stops the position timer; the player reference and listeners stay set.
     */
    public void release() {
        stopPositionTimer();
    }

    public void setMediaPlayerControl(BDCloudVideoView mediaPlayer) {
        this.mVideoView = mediaPlayer;
    }

    public void show() {
        // Without a player there is no progress to show, so visibility is left unchanged.
        if (mVideoView == null) {
            return;
        }
        // Restores the seek bar to the last stored position before the bar becomes visible.
        setProgress((int) currentPositionInMilliSeconds);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public boolean getIsDragging() {
        return mbIsDragging;
    }

    private void updateDuration(int time) {
        if (durationView != null) {
            durationView.setText(formatMilliSecond(time));
        }
    }

    private void updatePostion(int time) {

        if (positionView != null) {
            positionView.setText(formatMilliSecond(time));
        }
    }

    private String formatMilliSecond(int milliSecond) {
        // Truncates to whole seconds. Example: 3725000 ms gives 3725 s, so hour 1, minute 2,
        // second 5, giving "01:02:05"; 65000 ms gives "01:05" because the hour is 0.
        milliSecond = milliSecond / 1000;

        int hour = milliSecond / 3600;
        int minute = (milliSecond % 3600) / 60;
        int second = milliSecond % 60;
        if (hour != 0)
            return String.format("%02d:%02d:%02d", hour, minute, second);
        else return String.format("%02d:%02d", minute, second);
    }

    public void setMax(int max) {

        // Once a positive max is latched, later durations are ignored until clearViewContent.
        if (isMaxSetted) {
            return;
        }

        if (seekBar != null) {
            seekBar.setMax(max);
        }

        updateDuration(max);

        // A zero or negative max is still applied and shown, but it does not latch, so a later
        // real duration can take effect.
        if (max > 0) {
            isMaxSetted = true;
        }
    }

    public void setProgress(int progress) {
        if (seekBar != null) {
            seekBar.setProgress(progress);
        }
    }

    public void setCache(int cache) {
        // The call is skipped when the secondary progress already equals the new value.
        if (seekBar != null && cache != seekBar.getSecondaryProgress()) {
            seekBar.setSecondaryProgress(cache);
        }
    }

    public void enableControllerBar(boolean isEnabled) {
        // Both views are assigned in initUI, which every constructor calls, so they are non-null
        // here.
        seekBar.setEnabled(isEnabled);
        playButton.setEnabled(isEnabled);
    }

    //目前没有启用这个定时器
    public boolean onPositionUpdate() {
        // Always returns false. With no player, nothing is polled or updated.
        if (mVideoView == null) {
            return false;
        }

        long currentMilliSeconds = mVideoView.getCurrentPosition();
        long lastMilliSecond = currentPositionInMilliSeconds;

        // A position of 0 or less is not stored, so a player reporting 0 while loading does not
        // wipe the saved position.
        if (currentMilliSeconds > 0) {
            if (!getIsDragging()) {
                currentPositionInMilliSeconds = currentMilliSeconds;
            }
        }

        // While hidden, the position is still stored above so that show can restore it, but no
        // view is touched.
        if (getVisibility() != View.VISIBLE) {
            return false;
        }

        if (!getIsDragging()) {
            int duration = mVideoView.getDuration();
            if (duration > 0) {
                // After the first positive duration latches, this call returns at once on every
                // later tick.
                setMax(duration);
                // The thumb moves only when the position differs from the one stored before this
                // tick.
                if (lastMilliSecond != currentMilliSeconds) {
                    setProgress((int) currentMilliSeconds);
                }
            }
        }
        return false;
    }
    public void onTotalCacheUpdate(final long cacheInMilliSeconds) {
        // Posting means the seek bar is changed on the UI thread, whichever thread calls this.
        mainThreadHandler.post(new Runnable() {

            @Override
            public void run() {
                // Cache is shown as secondary progress on the same millisecond scale as the seek
                // bar max.
                setCache((int) cacheInMilliSeconds);
            }
        });
    }
    public void clearViewContent() {
        // Resets the position, the max latch, both labels, the seek bar range and the resolution
        // list; the timer, player and listeners are left as they are.
        currentPositionInMilliSeconds = 0;
        isMaxSetted = false;
        positionView.setText("00:00");
        durationView.setText("00:00");
        seekBar.setMax(0);
        seekBar.setProgress(0);
        availableResolution = null;
    }


    public View.OnClickListener getPreListener() {
        return preListener;
    }

    public void setPreListener(View.OnClickListener preListener) {
        this.preListener = preListener;
    }

    public View.OnClickListener getNextListener() {
        return nextListener;
    }

    //将分辨率字符串转换为描述，如720P
    public String getDescriptionOfResolution(String resolution) {

        // Only the text before the first comma is used. It must look like WIDTHxHEIGHT with x or
        // X, and the height picks a class by upper bound; any other form keeps this fallback
        // label.
        String result = "未知";
        try {
            String[] data = resolution.trim().split(",");
            if (data[0] != null && data[0].length() > 0) {
                //得到分辨率信息列表，如1280x720这种
                String[] substring = data[0].trim().split("[xX]");
                if (substring.length == 2) {
                    // Example: "1280x720" has height 720, which is above 480 but at most 800, so
                    // it gives "720P"; "1920x1080" is above 800, so it gives "1080P".
                    int realHeight = Integer.parseInt(substring[1]);
                    if (realHeight <= 0) {
                        result = "未知";
                    } else if (realHeight <= 120) {
                        result = "120P";
                    } else if (realHeight <= 240) {
                        result = "240P";
                    } else if (realHeight <= 360) {
                        result = "360P";
                    } else if (realHeight <= 480) {
                        result = "480P";
                    } else if (realHeight <= 800) {
                        result = "720P";
                    } else {
                        result = "1080P";
                    }
                }
            }
        } catch (Exception e) {
            // A non-numeric height (NumberFormatException) or a null input ends up here, and the
            // fallback label is returned.
            Log.d(TAG, "getDescriptionOfResolution exception:" + e.getMessage());
        }
        Log.d(TAG, "getDescriptionOfResolution orig=" + resolution + ";result=" + result);
        return result;

    }

    public View.OnClickListener getScreenControlListener() {
        return screenControlListener;
    }

    public void setScreenControlListener(View.OnClickListener screenControlListener) {
        this.screenControlListener = screenControlListener;
    }

    @Override
    public void onClick(View v) {
        
    }
}
