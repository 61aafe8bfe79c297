/*
 * Plays one audio track for a course section; the intent extras give the title under sectionName
 * and the audio address under videoUrl. A MediaPlayer is prepared in the background and starts by
 * itself once ready. Until then the play button does nothing; afterwards each tap toggles pause
 * and resume and swaps the icon. The player is released when the activity is destroyed.
 */
package cn.com.mivarel.rew.tn.coursemodule.activity;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import cn.com.mivarel.rew.tn.R;

/**
 * 音频小节：播放目录传来的 videoUrl（音频地址），点击按钮暂停、继续
 */
public class VoiceActivity extends Activity {

    private MediaPlayer mediaPlayer;
    private ImageView playButton;
    /**
     * Set only by the prepared callback; it guards the button because calling start on a
     * MediaPlayer that is not yet prepared is an invalid state.
     */
    private boolean prepared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);
        Bundle bundle = getIntent().getExtras();
        ((TextView) findViewById(R.id.voice_title)).setText(bundle.getString("sectionName"));
        findViewById(R.id.voice_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        playButton = (ImageView) findViewById(R.id.voice_play);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!prepared) {
                    return;
                }
                // The icon shows what the next tap will do: the play image while paused, the pause
                // image while playing.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playButton.setImageResource(R.mipmap.voice_play);
                } else {
                    mediaPlayer.start();
                    playButton.setImageResource(R.mipmap.voice_pause);
                }
            }
        });
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.start();
                playButton.setImageResource(R.mipmap.voice_pause);
            }
        });
        try {
            mediaPlayer.setDataSource(bundle.getString("videoUrl"));
            // prepareAsync returns at once and loading runs in the background; onPrepared above
            // then marks the player ready and starts playback.
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            // A rejected address ends up here; prepared stays false, so the play button stays
            // inert while the screen is open.
            Toast.makeText(this, "音频地址无效", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources, whether or not preparation ever finished.
        mediaPlayer.release();
    }
}
