/*
 * Drives the audio player end to end. playSeries asks MiguTingPlayAct to play series s-a1, takes
 * the MusicService start intent and the player-activity intent the app sent, and builds both under
 * Robolectric. Later start intents are not run on their own, so deliver() feeds each one to the
 * same service in order, and awaitPlaying polls that loop until TingRetriever reports Playing at
 * the wanted index. Time moves only by idling the main looper: frame() advances 100 ms,
 * finishItem() 4 s. Setup pauses the choreographer and releases TingRetriever; teardown destroys
 * the service if one was built.
 */
package com.dorvetra.migu.xbly.module.ting;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.module.history.HistoryActivity;
import com.dorvetra.migu.xbly.module.ting.activity.MiguTingPlayAct;
import com.dorvetra.migu.xbly.module.ting.play.MusicIntentReceiver;
import com.dorvetra.migu.xbly.module.ting.play.MusicService;
import com.dorvetra.migu.xbly.module.ting.play.TingRetriever;
import com.dorvetra.migu.xbly.module.ting.ui.PlayingUI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MusicPlayerTest extends AppTest {
    private Application app;
    /**
     * Set by playSeries and reused by deliver(); it stays null in a test that never plays, which
     * stop() checks before destroying it.
     */
    private ServiceController<MusicService> service;
    private MiguTingPlayAct player;

    /** Series s-a1 (a101 摇篮曲, a102 小星星) played as the link router plays it; the player opened. */
    private void playSeries() {
        MiguTingPlayAct.openSeriesOrDetail("a101", "AUDIO", app, "s-a1");
        await("MusicService started", () -> shadowOf(app).peekNextStartedService() != null);
        Intent start = shadowOf(app).getNextStartedService();
        // The first start command must target index 0, the first item a101.
        assertEquals(0, start.getIntExtra("index", -1));
        // The first intent is delivered with start id 1; deliver() uses id 2 for every later one.
        service = Robolectric.buildService(MusicService.class, start).create().startCommand(0, 1);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, MiguTingPlayAct.class), open.getComponent());
        player = Robolectric.buildActivity(MiguTingPlayAct.class, open).setup().get();
        awaitPlaying(0);
    }

    /** Hands the service the commands the app started since, in order; then a frame passes. */
    private void deliver() {
        Intent intent;
        // getNextStartedService removes each intent it returns, so the loop drains the queue and
        // no command is delivered twice.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            service.withIntent(intent).startCommand(0, 2);
        }
        frame();
    }

    private void awaitPlaying(int index) {
        // deliver() runs inside the poll because the state can depend on commands the app queues
        // while the looper runs.
        await("playing item " + index, () -> {
            deliver();
            return TingRetriever.getInstance(app).state == MusicService.PlayerState.Playing
                    && TingRetriever.getInstance(app).getCurrentIndex() == index;
        });
        // One more frame lets the UI catch up with the new item before titles are read.
        frame();
    }

    /** A tap on the player, then a frame passes (layout and what waits behind it run). */
    private void tap(int id) throws InterruptedException {
        tap(player.findViewById(id));
        frame();
    }

    private static void frame() {
        // idleFor advances the looper clock by 100 ms and runs everything due within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private String title() {
        return ((TextView) player.findViewById(R.id.ting_fragment_play_name)).getText().toString();
    }

    /** The media player reaches the end of the item. */
    private void finishItem() {
        // Four seconds of looper time run whatever the media player scheduled within them, which
        // the tests rely on to reach the item's end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Before
    public void frames() {
        // The spinning cover never ends: frames (and layout passes) wait for the clock instead of pushing it on.
        ShadowChoreographer.setPaused(true);
        // release clears the retriever singleton so index, cycle mode and state from an earlier
        // test do not carry over.
        TingRetriever.release();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void playSeriesPlaysTheFirstItemAndOpensThePlayer() {
        playSeries();
        assertEquals("a101", TingRetriever.getInstance(app).getCurrentDetail().getId());
        assertTrue(service.get().getPlayer().isPlaying());
        assertEquals("摇篮曲", title());
    }

    @Test
    public void nextPlaysTheSecondItem() throws InterruptedException {
        playSeries();
        tap(R.id.ting_fragment_play_bottom_img_next);
        awaitPlaying(1);
        assertEquals("小星星", title());
    }

    @Test
    public void completionWrapsInListLoopAndRepeatsInSingleMode() throws InterruptedException {
        playSeries();
        // Mode 0 is the starting mode; after skipping to item 1, finishing it wraps to item 0, the
        // last-to-first wrap of a list loop.
        assertEquals(0, TingRetriever.getInstance(app).getCycleMode());
        tap(R.id.ting_fragment_play_bottom_img_next);
        awaitPlaying(1);
        finishItem();
        awaitPlaying(0);

        // list loop -> no loop -> single
        tap(R.id.ting_fragment_play_bottom_img_cycle);
        tap(R.id.ting_fragment_play_bottom_img_cycle);
        // Two taps move from mode 0 to mode 1; finishing item 0 in that mode starts item 0 again.
        assertEquals(1, TingRetriever.getInstance(app).getCycleMode());
        finishItem();
        awaitPlaying(0);
        assertTrue(service.get().getPlayer().isPlaying());
    }

    @Test
    public void removingAnItemTakesItOffThePlaylist() throws InterruptedException {
        playSeries();
        tap(R.id.ting_fragment_play_bottom_img_list);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.ting_pop_listview);
        // The adapter builds row 1 (a102) directly, without layout, and its close button removes
        // that item.
        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.ting_item_play_list_img_close).performClick();
        // deliver() hands any command the removal queued to the service before the counts are
        // checked.
        deliver();
        assertEquals(1, TingRetriever.getInstance(app).getCount());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("a101", TingRetriever.getInstance(app).getCurrentDetail().getId());
        // The popup title ends with the number of remaining items, here 1.
        assertTrue(((TextView) popup.getContentView().findViewById(R.id.ting_pop_title_text)).getText().toString().endsWith("(1首)"));
    }

    @Test
    public void pauseHidesTheFloatingIcon() throws InterruptedException {
        playSeries();
        // A second screen is opened to check the floating icon shown on other screens while audio
        // plays.
        Activity other = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        frame();
        PlayingUI icon = find((ViewGroup) other.getWindow().getDecorView());
        assertEquals(View.VISIBLE, icon.getVisibility());
        tap(R.id.ting_fragment_play_bottom_img_playctrl);
        deliver();
        assertEquals(MusicService.PlayerState.Paused, TingRetriever.getInstance(app).state);
        assertEquals(View.GONE, icon.getVisibility());
    }

    @Test
    public void mediaButtonReachesTheService() {
        playSeries();
        Intent press = new Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(new ComponentName(app, MusicIntentReceiver.class))
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        // The broadcast is addressed to MusicIntentReceiver by component; frame() lets it run, and
        // deliver() passes on any service command it started.
        app.sendBroadcast(press);
        frame();
        deliver();
        assertEquals(MusicService.PlayerState.Paused, TingRetriever.getInstance(app).state);
    }

    /**
     * Only direct children of the given group are searched; the test fails with an AssertionError
     * if no PlayingUI sits there.
     */
    private static PlayingUI find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof PlayingUI) {
                return (PlayingUI) v;
            }
        }
        throw new AssertionError("no floating icon");
    }
}
