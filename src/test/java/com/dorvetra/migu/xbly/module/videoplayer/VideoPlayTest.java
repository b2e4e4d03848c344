/*
 * Tests VideoPlayActivity: the series list with its playing row, play-mode handling on completion,
 * resume positions kept in the database history table, the VIP pay overlay, favourites toggled on
 * the server, casting to a DLNA device that appears while the picker is open, and offline play
 * from downloads. Screens open either through a routed link (open) or through the downloads extra
 * (openDownloaded), both after making the DLNA service bindable. Robolectric's VideoView never
 * prepares itself, so every test calls prepared(), which waits for the expected path, sets a
 * duration and fires the prepared listener before any state is checked. Database work runs through
 * CompletableFuture, on a pool thread that the test joins.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;
import com.dorvetra.migu.xbly.module.download.DownLoadActivity;
import com.dorvetra.migu.xbly.module.download.service.DownloadPaths;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.pay.activity.SunVipActivity;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.user.api.UserApi;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;

import org.fourthline.cling.UpnpServiceImpl;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.TransportState;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class VideoPlayTest extends AppTest {
    /**
     * Phone number used by login() and by the favourite lookups.
     */
    private static final String MDN = "13800000001";

    private String media(String id) {
        // Each video id maps to an mp4 under the server's media path, so a path check also
        // identifies the item.
        return server.baseUrl() + "media/" + id + ".mp4";
    }

    /** Opens the player from a link, as MoreLinkHelper routes it, with the DLNA service bindable. */
    private ActivityController<VideoPlayActivity> open(String link) throws InterruptedException {
        dlnaBindable();
        // routeLink turns the link into the intent the screen is built with.
        return Robolectric.buildActivity(VideoPlayActivity.class, routeLink(link)).setup();
    }

    /** Waits until the player opened this video, then lets it be prepared (Robolectric's VideoView does not). */
    private static ShadowVideoView prepared(VideoPlayActivity a, String path) {
        ShadowVideoView video = shadowOf(a.mVideoView);
        await("video " + path, () -> path.equals(video.getVideoPath()));
        // The duration is set to 30000 ms before the prepared listener runs, so the player sees a
        // non-zero length; a null player is passed to the listener.
        video.setDuration(30000);
        video.getOnPreparedListener().onPrepared(null);
        // Runs what onPrepared posted to the main looper before the caller checks state.
        ShadowLooper.idleMainLooper();
        return video;
    }

    /** A tap; what it posts runs. */
    private static void click(View v) throws InterruptedException {
        tap(v);
        // Idling after the tap lets posted work finish before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private static void login() {
        // Logs MDN in with code 123456 through the app's API, blocking, then saves the user;
        // isLoggedIn is polled because it need not turn true at once.
        UserManager.getInstance().saveUser(RxHttpUtils.getInstance().createApi(UserApi.class).mdnLogin(MDN, "123456").toBlocking().first().getResult());
        await("login", () -> UserManager.getInstance().isLoggedIn());
    }

    /** The resume position kept in the history table, or -2 without a row. */
    private static int history(String id) {
        // The DAO call runs on a pool thread and join waits for it; no row gives -2, so it cannot
        // be confused with -1, the value a finished item saves.
        ResourceDetailBean h = CompletableFuture.supplyAsync(() -> XbApplication.getDatabase().resourceDetailDao().getHistoryById(id)).join();
        return h == null ? -2 : h.getSkiposition();
    }

    /** A row of the episode list: its title, or "playing" for the row marked as playing. */
    private static String row(ListView list, int i) {
        // A null convertView makes the adapter build a fresh row; a visible rl_playing wins over
        // the title.
        View row = list.getAdapter().getView(i, null, list);
        return row.findViewById(R.id.rl_playing).getVisibility() == View.VISIBLE ? "playing" : ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void seriesOfResourceListedWithCurrentPlaying() throws Exception {
        VideoPlayActivity a = open("xbmg://babyclass/single?orid=v101").get();
        ShadowVideoView video = prepared(a, media("v101"));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(3, a.mLvList.getAdapter().getCount()); // two items and the load-more footer
        assertEquals("playing", row(a.mLvList, 0));
        assertEquals("企鹅捕鱼", row(a.mLvList, 1));
        assertEquals("企鹅一家 企鹅滑雪", a.mTvTitle.getText().toString());
    }

    @Test
    public void completionPlaysNextInListLoop() throws Exception {
        VideoPlayActivity a = open("xbmg://babyclass/single?orid=v101").get();
        // In the default list-loop mode, completing v101 must start v102, the next row.
        prepared(a, media("v101")).getOnCompletionListener().onCompletion(null);
        prepared(a, media("v102"));
        assertEquals("playing", row(a.mLvList, 1));
        // Finishing v101 saves -1 as its resume position.
        await("finished v101 saved", () -> history("v101") == -1);
    }

    @Test
    public void singleRepeatReplaysTheItem() throws Exception {
        VideoPlayActivity a = open("xbmg://babyclass/single?orid=v101").get();
        ShadowVideoView video = prepared(a, media("v101"));
        // One tap on the play-mode button switches to single cycle, checked through the button
        // label.
        click(a.mIvPlaymode);
        assertEquals(a.getString(R.string.xb_single_cycle), a.mIvPlaymode.getText().toString());
        // In single cycle, completion keeps the same item and path and plays it again from START.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals("v101", a.currentDetail.getId());
        assertEquals(media("v101"), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void resumePositionReadBackAfterReopening() throws Exception {
        ActivityController<VideoPlayActivity> first = open("xbmg://babyclass/single?orid=v101");
        prepared(first.get(), media("v101"));
        first.get().mVideoView.seekTo(12000);
        // Runs one second of main-looper time so the per-second position read records 12000 before
        // the screen is torn down.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the player reads its position each second
        // pause, stop and destroy in this order, the way a closing screen goes, so the position is
        // saved.
        first.pause().stop().destroy();
        await("position saved", () -> history("v101") == 12000);
        VideoPlayActivity again = open("xbmg://babyclass/single?orid=v101").get();
        prepared(again, media("v101"));
        // The reopened player must have sought to the saved 12000 ms.
        assertEquals(12000, again.mVideoView.getCurrentPosition());
    }

    @Test
    public void vipItemShowsPayOverlayWithoutVip() throws Exception {
        // v102 within series s-v1 is a VIP item, and no user is logged in here, so the overlay
        // shows and playback pauses.
        VideoPlayActivity a = open("xbmg://babyclass/single?orid=v102&sorid=s-v1").get();
        ShadowVideoView video = prepared(a, media("v102"));
        assertEquals(View.VISIBLE, a.mRlTvPaycontrol.getVisibility());
        assertEquals("后面的内容更精彩,开通VIP免费看", a.mTvPayTitile.getText().toString());
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertEquals("企鹅捕鱼", a.currentDetail.getTitle());
        click(a.mTvTvpayPay);
        // The pay button must start SunVipActivity.
        assertEquals(SunVipActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void collectTogglesOnServer() throws Exception {
        // Favourites are kept on the server per user, looked up by MDN, so a login is needed
        // first.
        login();
        VideoPlayActivity a = open("xbmg://babyclass/single?orid=v101").get();
        prepared(a, media("v101"));
        click(a.mIvCollect);
        // The server state is polled first, then the button label, since both change
        // asynchronously.
        await("collected", () -> favourite(MDN, "v101") != null);
        await("label", () -> a.getString(R.string.xb_collected).equals(a.mIvCollect.getText().toString()));
        click(a.mIvCollect);
        await("uncollected", () -> favourite(MDN, "v101") == null);
        await("label", () -> a.getString(R.string.xb_uncollect).equals(a.mIvCollect.getText().toString()));
    }

    @Test
    public void pickedDeviceGetsTheVideo() throws Exception {
        login();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The same Wi-Fi info is set both as the active network and for the Wi-Fi type.
        shadowOf(cm).setActiveNetworkInfo(wifi); // casting is offered on Wi-Fi
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        VideoPlayActivity a = open("xbmg://babyclass/single?orid=v101").get();
        prepared(a, media("v101"));
        click(a.mButton0);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_devices);
        // No device is known when the picker opens, so the list starts empty.
        assertEquals(0, list.getAdapter().getCount());
        Service tv = new Service(Service.AV_TRANSPORT);
        Device device = new Device("客厅电视", tv);
        // The device with an AV_TRANSPORT service is added only after the dialog shows, so the
        // list must update live.
        UpnpServiceImpl.addNetworkDevice(device); // a TV comes on while the list shows
        try {
            await("device listed", () -> list.getAdapter().getCount() == 1);
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("客厅电视", ((TextView) row).getText().toString());
            // Picking the row must set the service's transport URI to the current video and leave
            // it PLAYING.
            list.performItemClick(row, 0, 0);
            assertEquals(media("v101"), tv.getTransportURI());
            assertEquals(TransportState.PLAYING, tv.getTransportState());
            // isCastPlaying is set asynchronously, so it is polled before the device-name label is
            // checked.
            await("casting", () -> a.isCastPlaying);
            assertEquals("客厅电视", a.mTvDeviceName.getText().toString());
        } finally {
            // Removed in finally so a failed assertion does not leave the device visible to later
            // tests.
            UpnpServiceImpl.removeNetworkDevice(device);
        }
    }

    /** Opens the player as the downloads screen does, for a downloaded id. */
    private static VideoPlayActivity openDownloaded(String id) {
        dlnaBindable();
        // Only the download id extra is set, as the downloads screen sends it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra(DownLoadActivity.INTENT_DOWN_LOAD_SELECTED_ID_KEY, id);
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
    }

    /**
     * Inserts a DownLoadBean row with down state 4 and writes a one-byte file at the local path
     * derived from the media URL.
     */
    private void downloaded(String id, String title, long date) throws Exception {
        DownLoadBean b = new DownLoadBean();
        b.setId(id);
        b.setTitle(title);
        b.setResType("VIDEO");
        b.setGetWay("free");
        b.setPlayUrl(media(id));
        // The date orders the list: the larger date is listed first.
        b.setDate(date);
        b.setDownState(4);
        CompletableFuture.runAsync(() -> XbApplication.getDatabase().downloadDao().insert(b)).join();
        File file = new File(DownloadPaths.getLocalPath(media(id)));
        file.getParentFile().mkdirs();
        // Robolectric's VideoView does not decode media, so one byte is enough for the file to
        // exist at the local path.
        Files.write(file.toPath(), new byte[]{0});
    }

    @Test
    public void finishedDownloadsPlayOffline() throws Exception {
        downloaded("v101", "企鹅滑雪", 1);
        downloaded("v201", "彩虹桥", 2);
        VideoPlayActivity a = openDownloaded("v101");
        // With both the row and the file present, the player must open the local path rather than
        // the URL.
        prepared(a, DownloadPaths.getLocalPath(media("v101")));
        assertEquals(3, a.mLvList.getAdapter().getCount()); // the two downloads, newest first
        // v201 with date 2 is above v101 with date 1, which is the playing row.
        assertEquals("彩虹桥", row(a.mLvList, 0));
        assertEquals("playing", row(a.mLvList, 1));
    }

    @Test
    public void withoutDownloadsPlaysFromNetwork() {
        VideoPlayActivity a = openDownloaded("v101");
        // With no download rows the player falls back to the network URL and still lists the
        // series' two items plus the footer.
        prepared(a, media("v101"));
        assertEquals(3, a.mLvList.getAdapter().getCount());
    }
}
