/*
 * Robolectric tests that open course sections in their player screens: a video, an audio clip, a
 * live room and a document. Each test signs in, reads one section from the course returned by
 * course/getById/1 through section, and builds the launch Intent from sectionBundle plus the
 * extras that screen type reads. It then checks the shadowed player or the downloaded file. The
 * audio test registers media info with ShadowMediaPlayer before opening the screen, because
 * Robolectric's shadow player only prepares data sources it has info for. The document test copies
 * a served file under a name holding an ampersand and deletes that copy in a finally block.
 */
package cn.com.mivarel.rew.tn.coursemodule;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import backend.BackendServer;
import cn.com.mivarel.rew.tn.BackendTest;
import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.coursemodule.activity.AdvancedPlayActivity;
import cn.com.mivarel.rew.tn.coursemodule.activity.FilesSectionActivity;
import cn.com.mivarel.rew.tn.coursemodule.activity.VoiceActivity;
import cn.com.mivarel.rew.tn.livebroadcastmodule.LivePlayActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SectionPlayerTest extends BackendTest {
    /**
     * Every REST path in this class is built by appending to this prefix.
     */
    private static final String P = "/rest/au/newRetail/training/";

    /** A section of the seeded course, as the catalogue reads it from the stand-in. */
    private JSONObject section(int chapter, int section) throws Exception {
        // Walks entity.childList[chapter].sectionList[section] with zero-based indexes, so
        // section(0, 2) is the third section of the first chapter.
        return call(P + "course/getById/1", null).getJSONObject("entity").getJSONArray("childList")
                .getJSONObject(chapter).getJSONArray("sectionList").getJSONObject(section);
    }

    /** The extras the catalogue gives every section it opens. */
    private static Intent sectionBundle(JSONObject section) {
        // The courseId is fixed at 1 to match the course read by section. The chapter name is the
        // same fixed string whichever chapter the section comes from.
        return new Intent().putExtra("sectionIdKey", section.getLongValue("id")).putExtra("courseId", 1L)
                .putExtra("sectionName", section.getString("name")).putExtra("chapterName", "企业文化与制度");
    }

    @Test
    public void aVideoSectionPlaysItsUrl() throws Exception {
        signIn();
        JSONObject video = section(0, 2);
        // The video screen gets its URL only through the extra "videoUrl", added on top of the
        // common bundle.
        AdvancedPlayActivity play = open(AdvancedPlayActivity.class, sectionBundle(video).putExtra("videoUrl", video.getString("videoUrl")));
        assertEquals("企业宣传片", text(play.getWindow().getDecorView(), R.id.play_title));
        ShadowVideoView player = shadowOf((VideoView) play.findViewById(R.id.video_view));
        // Matching the exact string shows the screen hands the URL to the VideoView unchanged.
        assertEquals("http://203.0.113.10:9080/files/drive/intro.mp4", player.getVideoPath());
        // START means the screen called start() on the view, not just setVideoPath.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }

    @Test
    public void anAudioSectionPlaysAndPauses() throws Exception {
        signIn();
        JSONObject voice = section(0, 1);
        // MediaInfo(60000, 0) gives a 60 s clip with no preparation delay, so the player can
        // prepare and start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getString("voiceUrl")), new ShadowMediaPlayer.MediaInfo(60000, 0));
        final VoiceActivity play = open(VoiceActivity.class, sectionBundle(voice)
                .putExtra("videoUrl", voice.getString("voiceUrl")).putExtra("voiceId", voice.getString("voiceId")));
        final MediaPlayer player = player(play);
        // Playback begins only after the asynchronous prepare step, so the test polls instead of
        // asserting straight away.
        await(player::isPlaying);
        // voice_play toggles: the first click pauses and the second resumes the same player.
        play.findViewById(R.id.voice_play).performClick();
        assertFalse(player.isPlaying());
        play.findViewById(R.id.voice_play).performClick();
        assertTrue(player.isPlaying());
    }

    private static MediaPlayer player(VoiceActivity play) throws Exception {
        // The private field named mediaPlayer is read by reflection, so renaming it makes this
        // throw NoSuchFieldException.
        java.lang.reflect.Field field = VoiceActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(play);
    }

    @Test
    public void theLiveRoomOpensWithTheCataloguesExtras() throws Exception {
        signIn();
        // This first confirms that room 122 exists on the server, so the playUrl below points at a
        // real room.
        assertEquals("制度答疑直播", call(P + "liveCourse/studentEnterLiveRoom?id=122", null).getJSONObject("entity").getString("name"));
        // section(1, 1) is the second section of the second chapter. The key "personNumer" is
        // spelled exactly as the screen reads it.
        LivePlayActivity live = open(LivePlayActivity.class, sectionBundle(section(1, 1))
                .putExtra("playUrl", url(P + "liveCourse/studentEnterLiveRoom?id=122"))
                .putExtra("personNumer", 36).putExtra("lecturerName", "李老师"));
        // The only check is that the screen did not finish itself while starting with these
        // extras.
        assertFalse(live.isFinishing());
    }

    @Test
    public void aDocumentWhosePathHoldsAnAmpersandIsDownloaded() throws Exception {
        signIn();
        // The download writes to external storage, so the permission is granted before the screen
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Files in the drive resource folder next to BackendServer are the ones the server serves.
        File drive = new File(BackendServer.class.getResource("drive").toURI());
        File served = new File(drive, "Q&A.pdf");
        // REPLACE_EXISTING keeps a copy left over from an earlier run from making the copy throw.
        Files.copy(new File(drive, "handbook.pdf").toPath(), served.toPath(), StandardCopyOption.REPLACE_EXISTING);
        try {
            // The stored course is edited before section reads it, so section(1, 0) now returns
            // "Q&A.pdf" as its path.
            backend.find("courses", 1).getJSONArray("childList").getJSONObject(1).getJSONArray("sectionList")
                    .getJSONObject(0).put("docFilePath", "Q&A.pdf");
            JSONObject doc = section(1, 0);
            open(FilesSectionActivity.class, sectionBundle(doc).putExtra("SectionPDF", doc.getString("docFilePath")));
            File saved = new File(Environment.getExternalStorageDirectory(), "Q&A.pdf");
            // The download is done when the saved file matches the served file's length. A name
            // cut at the ampersand would not be found under "Q&A.pdf".
            await(() -> saved.length() == served.length());
        } finally {
            served.delete();
        }
    }
}
