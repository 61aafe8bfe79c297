/*
 * Plays a video from the "url" extra in a VideoView with a standard MediaController for play,
 * pause and seeking, and shows the "name" extra as the title. Playback starts as soon as the
 * screen is created and is stopped when it is destroyed.
 */
package cn.com.mivarel.rew.tn.skydrivemodule.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;

/**
 * 播放网盘里的视频（url、name）
 */
public class VideoActivity extends BaseActivity {

    /**
     * Kept as a field because onDestroy needs it to stop playback.
     */
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ((TextView) findViewById(R.id.video_title)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.video_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Stops playback before the activity is torn down, so the player is not left running for a
        // finished screen.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
