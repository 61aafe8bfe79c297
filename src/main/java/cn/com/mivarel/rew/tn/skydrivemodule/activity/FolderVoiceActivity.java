/*
 * Streams one audio address through MediaPlayer. onCreate starts asynchronous preparation, and the
 * prepared callback sets a flag and starts playback. The play button toggles between pause and
 * resume only after that flag is set. Completion resets the button label, and onDestroy releases
 * the player.
 */
package cn.com.mivarel.rew.tn.skydrivemodule.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.base.BaseActivity;

/**
 * 播放网盘里的音频（url、name）：准备好后自动播放，按钮暂停或继续
 */
public class FolderVoiceActivity extends BaseActivity implements View.OnClickListener {

    private MediaPlayer mediaPlayer;
    private TextView voicePlay;
    /**
     * False until onPrepared runs; it guards the toggle because starting or pausing an unprepared
     * MediaPlayer is an illegal state.
     */
    private boolean prepared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_voice);
        ((TextView) findViewById(R.id.voice_name)).setText(getIntent().getStringExtra("name"));
        voicePlay = (TextView) findViewById(R.id.voice_play);
        voicePlay.setOnClickListener(this);
        findViewById(R.id.voice_back).setOnClickListener(this);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.start();
                voicePlay.setText(R.string.voice_pause);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After completion the player is not playing, so the next click calls start, which
                // plays the audio from the beginning again.
                voicePlay.setText(R.string.voice_play);
            }
        });
        try {
            mediaPlayer.setDataSource(getIntent().getStringExtra("url"));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            showToast("音频无法播放");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voice_back:
                finish();
                break;
            case R.id.voice_play:
                if (!prepared) {
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    voicePlay.setText(R.string.voice_play);
                } else {
                    mediaPlayer.start();
                    voicePlay.setText(R.string.voice_pause);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy; the player must not be used after this call.
        mediaPlayer.release();
        super.onDestroy();
    }
}
