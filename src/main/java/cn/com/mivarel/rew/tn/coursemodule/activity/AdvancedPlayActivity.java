/*
 * Plays one video section, taking the title and video URL from the intent extras under sectionName
 * and videoUrl. The controller bar is wired to the video view first. Its maximum is set, and the
 * bar is enabled and shown, only once the player reports it is prepared and knows the duration.
 * Playback starts right after the path is set. On destroy the video is stopped and the controller
 * released.
 */
package cn.com.mivarel.rew.tn.coursemodule.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.widget.bdplayer.AdvancedMediaController;
import cn.com.mivarel.rew.tn.widget.bdplayer.widght.BDCloudVideoView;

/**
 * 视频小节：播放目录传来的 videoUrl
 */
public class AdvancedPlayActivity extends Activity {

    private BDCloudVideoView videoView;
    private AdvancedMediaController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_play);
        // The intent must carry extras, since both the title and the video path are read from this
        // bundle.
        Bundle bundle = getIntent().getExtras();
        ((TextView) findViewById(R.id.play_title)).setText(bundle.getString("sectionName"));
        findViewById(R.id.play_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoView = (BDCloudVideoView) findViewById(R.id.video_view);
        controller = (AdvancedMediaController) findViewById(R.id.media_controller_bar);
        controller.setMediaPlayerControl(videoView);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                controller.setMax(videoView.getDuration());
                controller.enableControllerBar(true);
                controller.show();
            }
        });
        videoView.setVideoPath(bundle.getString("videoUrl"));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
        controller.release();
    }
}
