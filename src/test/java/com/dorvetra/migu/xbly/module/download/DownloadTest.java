/*
 * Runs the download feature end to end: a VIP user taps download in the video player, the
 * DownloadService fetches v101's media from the test server, and the download_table row and the
 * files on disk are checked. downloadFromPlayer sets up the user, storage, service and player in
 * the order the download needs, and can make the server cut the media answer short. Later tests go
 * on from a finished or failed row through DownLoadActivity, checking resume, playback from the
 * local file, deletion, and refresh after the list changes behind a stopped screen. State 4 is
 * awaited as finished and 3 as failed.
 */
package com.dorvetra.migu.xbly.module.download;

import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.widget.VideoView;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.home.api.PopupApi;
import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;
import com.dorvetra.migu.xbly.module.download.service.DownloadPaths;
import com.dorvetra.migu.xbly.module.download.service.DownloadService;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.user.UserInfoFetcher;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.videoplayer.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class DownloadTest extends AppTest {
    private static final String V101 = "v101";

    /**
     * The media address of v101 on the test server. The temp, final and local paths checked below
     * are all derived from this address, so it has to be the address the player downloads.
     */
    private static String media() {
        return server.baseUrl() + "media/" + V101 + ".mp4";
    }

    /**
     * The bytes a complete download is compared with.
     */
    private static byte[] sample() throws Exception {
        return Files.readAllBytes(Paths.get("stubs/server/data/files/sample.mp4"));
    }

    /** The download_table state of v101, or null without a row. */
    private static Integer row() {
        // Reads the table directly with SQL rather than through the DAO. Try-with-resources closes
        // the cursor even when no row is found.
        try (Cursor c = XbApplication.getDatabase().query("SELECT downState FROM download_table WHERE id = ?", new Object[]{V101})) {
            return c.moveToFirst() ? c.getInt(0) : null;
        }
    }

    /** Signs in a VIP (downloads are for VIPs), starts the download service and taps download in v101's player. */
    private static void downloadFromPlayer(String phone) throws Exception {
        downloadFromPlayer(phone, -1);
    }

    /** The same; the media answer breaks off after dropAfter bytes (-1: whole). */
    private static void downloadFromPlayer(String phone, int dropAfter) throws Exception {
        login(phone);
        // Makes the user a VIP on the server, then refetches the user info so the local flag
        // follows. The await holds the download back until it does.
        RxHttpUtils.getInstance().createApi(PopupApi.class).addVip().toBlocking().first();
        UserInfoFetcher.getInstance().fetchUserInfo();
        await("vip", () -> UserManager.getInstance().getVipFlag2() == 1);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device has its storage
        Robolectric.buildService(DownloadService.class).create(); // Robolectric does not create started services
        dlnaBindable();
        VideoPlayActivity player = openLink(VideoPlayActivity.class, "xbmg://babyclass/single?orid=" + V101);
        // Set before the tap, since the tap is what starts the media request this cut applies to.
        server.dropMediaAfter = dropAfter;
        tap(player.findViewById(R.id.button_down));
    }

    private static DownLoadActivity openDownloads() {
        DownLoadActivity a = Robolectric.buildActivity(DownLoadActivity.class).setup().get();
        // Waits for v101's title so the row exists before tests tap it.
        await("listed", () -> texts(a.getWindow().getDecorView()).contains("企鹅滑雪"));
        return a;
    }

    @Test
    public void videoDownloadedToItsFileAndRowFinished() throws Exception {
        downloadFromPlayer("13900000051");
        // Once the row reaches state 4, the final file must match the sample byte for byte.
        await("row finished", () -> Integer.valueOf(4).equals(row()));
        assertArrayEquals(sample(), Files.readAllBytes(Paths.get(DownloadPaths.getFinalPath(media()))));
    }

    /** A download broken off by the network fails; tapped on the downloads screen, it goes on from the bytes it has. */
    @Test
    public void interruptedDownloadResumesWhereItStopped() throws Exception {
        downloadFromPlayer("13900000052", 3000);
        await("row failed", () -> Integer.valueOf(3).equals(row()));
        // The partial file holds exactly the 3000 bytes the server sent before breaking off.
        File part = new File(DownloadPaths.getTempPath(media()));
        assertEquals(3000, part.length());
        byte[] kept = new byte[3000];
        Arrays.fill(kept, (byte) 'x'); // marks the bytes already there: a restart would overwrite them
        Files.write(part.toPath(), kept);

        DownLoadActivity a = openDownloads();
        tap(a.findViewById(R.id.down_load_ll));
        await("row finished", () -> Integer.valueOf(4).equals(row()));
        byte[] expected = sample();
        // The expected file is the 3000 marker bytes followed by the sample from offset 3000 on.
        // For example, byte 2999 is 'x' and byte 3000 is the sample's own byte 3000; a restart
        // from zero would leave no 'x' at all.
        System.arraycopy(kept, 0, expected, 0, kept.length);
        assertArrayEquals(expected, Files.readAllBytes(Paths.get(DownloadPaths.getFinalPath(media()))));
    }

    @Test
    public void finishedDownloadOpensPlayerOnLocalFile() throws Exception {
        downloadFromPlayer("13900000053");
        await("row finished", () -> Integer.valueOf(4).equals(row()));
        DownLoadActivity a = openDownloads();
        tap(a.findViewById(R.id.down_load_ll));
        // Tapping a finished row is expected to start the player rather than another download.
        Intent play = nextStarted(a);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
        // The player must point its VideoView at the local path derived from the same media
        // address, not at the server.
        await("plays the file", () -> DownloadPaths.getLocalPath(media()).equals(video.getVideoPath()));
    }

    @Test
    public void downloadsScreenDeletesRowAndFile() throws Exception {
        downloadFromPlayer("13900000054");
        await("row finished", () -> Integer.valueOf(4).equals(row()));
        DownLoadActivity a = openDownloads();
        tap(a.manageButton);
        tap(a.findViewById(R.id.down_delete));
        await("row deleted", () -> row() == null);
        // Deleting must remove the finished file as well as the row.
        assertFalse(new File(DownloadPaths.getFinalPath(media())).exists());
        // With no rows left, the screen shows its empty view.
        await("list empty", () -> a.findViewById(R.id.empty_ll).getVisibility() == View.VISIBLE);
    }

    /** Saves a finished download as a row, as the player leaves it, in place of the row removed (or none). */
    private static void saveFinished(String removed, String id, String title) throws InterruptedException {
        // Built by hand with state 4 and type VIDEO, so it is listed as a finished video without
        // any download having run.
        DownLoadBean bean = new DownLoadBean();
        bean.setId(id);
        bean.setTitle(title);
        bean.setResType("VIDEO");
        bean.setDownState(4);
        Thread db = new Thread(() -> { // Room refuses the main thread
            XbApplication.getDatabase().downloadDao().deleteById(removed);
            XbApplication.getDatabase().downloadDao().insert(bean);
        });
        db.start();
        // join makes the swap complete before the caller builds or resumes the screen.
        db.join();
    }

    /** One download put in another's place while the screen is away is the one listed on return. */
    @Test
    public void downloadsScreenListsASwappedDownloadOnReturn() throws InterruptedException {
        saveFinished("", "v201", "第一个视频");
        ActivityController<DownLoadActivity> screen = Robolectric.buildActivity(DownLoadActivity.class).setup();
        await("listed", () -> texts(screen.get().getWindow().getDecorView()).contains("第一个视频"));
        // The screen is stopped before the swap, so only the return through start and resume can
        // bring the new title in.
        screen.pause().stop();
        saveFinished("v201", "v202", "第二个视频");
        screen.start().resume();
        // The list must reload on return; a screen that loaded only once would still show the
        // first title.
        await("swapped", () -> texts(screen.get().getWindow().getDecorView()).contains("第二个视频"));
    }
}
