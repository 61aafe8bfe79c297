/*
 * Robolectric tests that sign in through inherited helpers, list company folders on the drive
 * backend, and check the drive screens against what the listing returns. The note editor should
 * add or update a NOTE entry in its folder. The viewer screens should load files by the URLs the
 * listing reports. OkDownload and OkUpload transfers should report their callbacks and appear in
 * the transfer manager. The listing helpers feed most tests in order: folder fetches entries, item
 * picks one by name, and url reads its address, which then becomes an intent extra. Transfer
 * callbacks arrive on other threads, so results are recorded in an Events object and polled with
 * await.
 */
package cn.com.mivarel.rew.tn.skydrivemodule;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.OkUpload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.upload.UploadListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.com.mivarel.rew.tn.BackendTest;
import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.notemodule.activity.NewActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.activity.FolderVoiceActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.activity.ImageViewActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.activity.VideoActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.activity.WebViewActivity;
import cn.com.mivarel.rew.tn.skydrivemodule.manager.UpDownManagerActivity;
import cn.com.mivarel.rew.tn.widget.skydrive.ApkModel;
import cn.com.mivarel.rew.tn.widget.x5filemanager.FileDisplayActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DriveTest extends BackendTest {

    /**
     * The caller appends the folder id directly, for example LIST + 2 lists the children of folder
     * 2.
     */
    private static final String LIST = "/rest/au/netFile/file/directory/listDirAndFile?isCompany=1&parentId=";

    /** The items of a company folder as the drive lists them. */
    private static JSONArray folder(long id) throws Exception {
        return call(LIST + id, null).getJSONArray("list");
    }

    /**
     * Linear scan that returns the first entry whose name matches exactly, or null when none does.
     * Callers dereference the result at once, so a missing name fails with a NullPointerException
     * rather than an assertion.
     */
    private static JSONObject item(JSONArray items, String name) {
        for (Object o : items) {
            if (name.equals(((JSONObject) o).getString("name"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /**
     * The address sits in the nested metaEO object. The viewer and transfer tests pass this string
     * on as the url or path extra.
     */
    private static String url(JSONObject item) {
        return item.getJSONObject("metaEO").getString("url");
    }

    /**
     * Opens a fresh editor, fills it and clicks save, then returns without waiting. Callers learn
     * the outcome by polling isFinishing or the latest toast.
     */
    private NewActivity saveNote(Intent intent, String title, String content) {
        NewActivity note = open(NewActivity.class, intent);
        ((TextView) note.findViewById(R.id.note_title)).setText(title);
        ((TextView) note.findViewById(R.id.note_content)).setText(content);
        note.findViewById(R.id.note_save).performClick();
        return note;
    }

    @Test
    public void newNoteIsListedInItsFolderAndEditingChangesIt() throws Exception {
        signIn();
        // Counted before saving, so the last assertion can show that creating adds exactly one
        // entry and editing adds none.
        int before = folder(1).size();
        // flag 0 opens the editor for a new note in folder 1. The edit intent below uses flag 1
        // with the saved id.
        Intent create = new Intent().putExtra("flag", 0).putExtra("directoryId", 1L).putExtra("isCompany", true);
        final NewActivity note = saveNote(create, "培训计划", "周三下午安全培训。");
        // A successful save finishes the activity, so this waits for the server round trip before
        // listing again.
        await(() -> note.isFinishing());
        JSONObject saved = item(folder(1), "培训计划");
        assertEquals("NOTE", saved.getString("type"));
        assertEquals("周三下午安全培训。", saved.getString("content"));

        Intent edit = new Intent().putExtra("flag", 1).putExtra("id", saved.getLong("id")).putExtra("name", "培训计划")
                .putExtra("createTime", new Date()).putExtra("content", saved.getString("content"))
                .putExtra("directoryId", 1L).putExtra("isCompany", true);
        // Opened only to check that the editor shows the stored content; the save below uses a
        // separate instance.
        NewActivity opened = open(NewActivity.class, edit);
        assertEquals("周三下午安全培训。", text(opened.getWindow().getDecorView(), R.id.note_content));
        final NewActivity edited = saveNote(edit, "培训计划", "改到周四上午。");
        await(() -> edited.isFinishing());
        assertEquals("改到周四上午。", item(folder(1), "培训计划").getString("content"));
        // Creating adds one entry and editing adds none, so 4 entries before means 5 after.
        assertEquals(before + 1, folder(1).size());
    }

    @Test
    public void refusedNoteSaveKeepsTheNoteOpen() throws Exception {
        // 没有登录：保存被拒绝，显示服务器的消息
        Intent create = new Intent().putExtra("flag", 0).putExtra("directoryId", 1L).putExtra("isCompany", true);
        NewActivity note = saveNote(create, "培训计划", "内容");
        // Waits for any toast, then checks it carries the server's refusal. An activity that is
        // not finishing shows that the refusal left the editor open.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(note.isFinishing());
    }

    @Test
    public void viewersOpenTheDrivesFiles() throws Exception {
        signIn();
        // Folder 2 holds the media files; the text document is looked up in folder 1 instead.
        JSONArray training = folder(2);

        final ImageViewActivity image = open(ImageViewActivity.class, new Intent().putExtra("url", url(item(training, "公司标志.png"))));
        // The image loads asynchronously, so this polls until the ImageView has a drawable.
        await(() -> ((ImageView) image.findViewById(R.id.image_view)).getDrawable() != null);

        String video = url(item(training, "产品介绍.mp4"));
        VideoActivity player = open(VideoActivity.class, new Intent().putExtra("url", video).putExtra("name", "产品介绍.mp4"));
        assertEquals("产品介绍.mp4", text(player.getWindow().getDecorView(), R.id.video_title));
        assertEquals(video, shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());

        String audio = url(item(training, "欢迎词.mp3"));
        // ShadowMediaPlayer can prepare a data source only after media info is registered for it;
        // here that is a 3000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(3000, 0));
        final FolderVoiceActivity voice = open(FolderVoiceActivity.class, new Intent().putExtra("url", audio).putExtra("name", "欢迎词.mp3"));
        // The play button switching to the pause label shows that playback has started.
        await(() -> "暂停".equals(text(voice.getWindow().getDecorView(), R.id.voice_play)));
        assertEquals("欢迎词.mp3", text(voice.getWindow().getDecorView(), R.id.voice_name));

        final FileDisplayActivity document = open(FileDisplayActivity.class,
                new Intent().putExtra("path", url(item(folder(1), "员工手册.txt"))).putExtra("name", "员工手册.txt"));
        final WebView shown = document.findViewById(R.id.display_web_view);
        await(() -> shadowOf(shown).getLastLoadedUrl() != null);
        File kept = new File(shadowOf(shown).getLastLoadedUrl().substring("file://".length()));
        assertTrue(new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8).startsWith("员工手册"));

        String html = url(item(training, "操作指南"));
        WebViewActivity page = open(WebViewActivity.class, new Intent().putExtra("url", html));
        assertEquals(html, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** Records what a transfer's listener is told, in order. */
    private static class Events {
        /**
         * Filled on transfer threads and read on the test thread through await.
         */
        final List<String> seen = new ArrayList<>();
        /**
         * Holds the File from a download's onFinish, or the response string from an upload's.
         */
        Object result;

        /**
         * True once either terminal callback has fired. The transfer tests poll it before
         * asserting.
         */
        boolean ended() {
            return seen.contains("finish") || seen.contains("error");
        }
    }

    private static DownloadListener downloadEvents(final Events events) {
        // onRemove records nothing, so seen holds only start, progress and terminal events.
        return new DownloadListener("test") {
            public void onStart(Progress p) { events.seen.add("start"); }
            public void onProgress(Progress p) { events.seen.add("progress"); }
            public void onError(Progress p) { events.seen.add("error"); }
            public void onFinish(File f, Progress p) { events.seen.add("finish"); events.result = f; }
            public void onRemove(Progress p) { }
        };
    }

    /** Starts a download as SkyDriveActivity.download does. */
    private static Events download(String fileUrl, String name) {
        Events events = new Events();
        ApkModel apk = new ApkModel();
        apk.name = name;
        apk.url = fileUrl;
        // Downloads land in the 007 folder under external storage. The failed-download test checks
        // that no file appears there.
        OkDownload.getInstance().setFolder(Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/");
        GetRequest<File> request = OkGo.<File>get(apk.url).headers("aaa", "111").params("bbb", "222");
        // The URL doubles as the task tag. save() persists the task so the transfer manager can
        // list it later, and the listener is registered before start so the start event is caught.
        OkDownload.request(apk.url, request).extra1(apk).save().register(downloadEvents(events)).start();
        return events;
    }

    @Test
    public void downloadsAndUploadsAreDoneAndListedAsTransfers() throws Exception {
        signIn();
        final Events down = download(url(item(folder(1), "员工手册.txt")), "员工手册.txt");
        await(down::ended);
        // Progress may fire any number of times, so only the first and last entries are fixed.
        assertEquals("start", down.seen.get(0));
        assertEquals("finish", down.seen.get(down.seen.size() - 1));
        assertTrue(new String(Files.readAllBytes(((File) down.result).toPath()), StandardCharsets.UTF_8).startsWith("员工手册"));

        // 上传：与 SkyDriveActivity.initUp 相同的请求
        File local = new File(Environment.getExternalStorageDirectory(), "季度总结.txt");
        Files.write(local.toPath(), "第三季度总结".getBytes(StandardCharsets.UTF_8));
        PostRequest<String> request = OkGo.<String>post(url("/rest/au/netFile/file/file/uploadFile"))
                .params("file", local).converter(new StringConvert());
        final Events up = new Events();
        OkUpload.request(local.getPath(), request).save().register(new UploadListener<String>("test") {
            public void onStart(Progress p) { up.seen.add("start"); }
            public void onProgress(Progress p) { up.seen.add("progress"); }
            public void onError(Progress p) { up.seen.add("error"); }
            public void onFinish(String s, Progress p) { up.seen.add("finish"); up.result = s; }
            public void onRemove(Progress p) { }
        }).start();
        await(up::ended);
        // For this small upload the whole sequence is fixed, with exactly one progress event.
        assertEquals(java.util.Arrays.asList("start", "progress", "finish"), up.seen);
        // The response wraps the stored file's metadata in entity. Its url is fetched directly to
        // confirm the server kept the uploaded bytes.
        JSONObject meta = JSONObject.parseObject((String) up.result).getJSONObject("entity");
        assertEquals("季度总结.txt", meta.getString("name"));
        try (okhttp3.Response served = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(meta.getString("url")).build()).execute()) {
            assertEquals("第三季度总结", served.body().string());
        }

        // The manager lists the saved tasks, and the completed label must appear at least twice,
        // once per transfer.
        final UpDownManagerActivity transfers = open(UpDownManagerActivity.class, new Intent());
        await(() -> {
            List<String> shown = texts(transfers.getWindow().getDecorView());
            return shown.contains("handbook.txt") && shown.contains("季度总结.txt")
                    && shown.stream().filter("已完成"::equals).count() >= 2;
        });
    }

    @Test
    public void failedDownloadReachesItsListenersError() throws Exception {
        signIn();
        final Events events = download("http://203.0.113.10:9080/files/drive/missing.txt", "missing.txt");
        await(events::ended);
        // The failure arrives with no progress events, and no file is left in the download folder.
        assertEquals(java.util.Arrays.asList("start", "error"), events.seen);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "007/missing.txt").exists());
    }
}
