/*
 * Checks HistoryActivity against history the app itself records. play opens the video player for
 * an id and waits until the history DAO returns that id. Other rows are inserted directly, as the
 * players would save them. The tests then read the screen's texts in order to check newest-first
 * history and the signed-in favourites above it. They also check where row taps lead, including an
 * audio row that hands the whole audio history to the audio player.
 */
package com.dorvetra.migu.xbly.module.history;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.ting.activity.MiguTingPlayAct;
import com.dorvetra.migu.xbly.module.ting.play.TingRetriever;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.user.api.UserApi;
import com.dorvetra.migu.xbly.module.videoplayer.VideoPlayActivity;
import com.dorvetra.migu.xbly.module.xingbookplayer.activity.BookPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HistoryActivityTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Plays a video as the app opens it; the player keeps it in the history once its address is known. */
    private void play(String id) throws Exception {
        dlnaBindable();
        Robolectric.buildActivity(VideoPlayActivity.class, routeLink("xbmg://babyclass/single?orid=" + id)).setup();
        // The DAO is queried on a pool thread and joined each time the condition is checked.
        await("history of " + id, () -> CompletableFuture.supplyAsync(
                () -> XbApplication.getDatabase().resourceDetailDao().getHistoryById(id)).join() != null);
    }

    private HistoryActivity open() throws InterruptedException {
        return openLink(HistoryActivity.class, "xbmg://history");
    }

    private static View row(View v, String text) {
        return (View) find(v, text).getParent();
    }

    @Test
    public void playedItemsListedNewestFirst() throws Exception {
        play("v101");
        // v201 is played second, so it is the newer entry and must come first.
        play("v201");
        HistoryActivity history = open();
        View decor = history.getWindow().getDecorView();
        await("two rows", () -> texts(decor).contains("企鹅滑雪"));
        List<String> shown = texts(decor);
        assertTrue(shown.indexOf("彩虹桥") < shown.indexOf("企鹅滑雪"));
        // indexOf gives -1 for a missing text, which would pass the check above on its own, so
        // presence is checked too.
        assertTrue(shown.indexOf("彩虹桥") >= 0);

        Thread.sleep(1000);
        row(decor, "彩虹桥").performClick(); // a video row opens its own link
        Intent next = nextStarted(history);
        assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("v201", next.getStringExtra("orid"));
    }

    @Test
    public void favouritesAboveHistoryAndAnAudioRowPlaysAllAudioHistory() throws Exception {
        // Signed in first; the favourites block is checked for this user.
        UserManager.getInstance().saveUser(RxHttpUtils.getInstance().createApi(UserApi.class).mdnLogin("13800000001", "123456").toBlocking().first().getResult());
        await("login", () -> UserManager.getInstance().isLoggedIn());
        for (String[] a : new String[][]{{"a101", "摇篮曲"}, {"a201", "龟兔赛跑"}}) { // as the audio player would keep them
            ResourceDetailBean b = new ResourceDetailBean();
            b.setId(a[0]);
            b.setTitle(a[1]);
            b.setResType("AUDIO");
            b.setDate(System.currentTimeMillis());
            CompletableFuture.runAsync(() -> XbApplication.getDatabase().resourceDetailDao().insertHistory(b)).join();
            // Five milliseconds apart, so a201 gets a later date than a101 and sorts before it.
            Thread.sleep(5);
        }
        HistoryActivity history = open();
        View decor = history.getWindow().getDecorView();
        await("favourites and history", () -> texts(decor).contains("宝宝最爱看") && texts(decor).contains("摇篮曲"));
        List<String> shown = texts(decor);
        // The favourites block must appear as this exact run of texts, starting at its header.
        assertEquals(Arrays.asList("宝宝最爱看", "已看3遍", "小熊起床", "已看1遍", "月亮船"), shown.subList(shown.indexOf("宝宝最爱看"), shown.indexOf("月亮船") + 1));
        assertTrue(shown.indexOf("月亮船") < shown.indexOf("龟兔赛跑"));
        assertTrue(shown.indexOf("龟兔赛跑") < shown.indexOf("摇篮曲"));

        Thread.sleep(1000);
        row(decor, "摇篮曲").performClick();
        Intent[] next = new Intent[1];
        // The audio player may start after the click returns; the array keeps the intent the
        // lambda found.
        await("the audio player", () -> (next[0] = nextStarted(history)) != null);
        assertEquals(MiguTingPlayAct.class.getName(), next[0].getComponent().getClassName());
        // Newest first, a201 sits at index 0 and the tapped a101 at 1, and the queue holds both
        // audio rows, hence a count of 2.
        assertEquals(1, shadowOf(app).getNextStartedService().getIntExtra("index", -1));
        assertEquals(2, TingRetriever.getInstance(app).getCount());

        Thread.sleep(1000);
        row(decor, "小熊起床").performClick(); // a favourite opens its book
        assertEquals(BookPlayer.class.getName(), nextStarted(history).getComponent().getClassName());
    }
}
