/*
 * Covers the control screen that DorvetraPlayerActivity starts, both at a book's end with
 * recommendations and a countdown and from its settings button with voice and collect controls.
 * Each test builds the player through h5Player, sends a page event or taps a view, then builds
 * DorvetraControlActivity from the intent the player started, so the control screen gets exactly
 * the extras the player passed. Results are read back from the player's recorded javascript:
 * calls, from the server, or from the view model the control screen holds.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.net.NetStatus;
import com.dorvetra.migu.xbly.module.user.ViewModelFactory;
import com.dorvetra.migu.xbly.module.xingbookplayer.activity.BookPlayer;
import com.dorvetra.migu.xbly.module.xingbookplayer.activity.DorvetraControlActivity;
import com.dorvetra.migu.xbly.module.xingbookplayer.activity.DorvetraPlayerActivity;
import com.dorvetra.migu.xbly.module.xingbookplayer.viewmodle.DorvetraPlayerViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DorvetraControlActivityTest extends PlayerTest {

    @Test
    public void endOfBookShowsRecommendationsAndPlaysTheFirstAfterTheCountdown() throws InterruptedException {
        DorvetraPlayerActivity player = h5Player("b201", null).get();
        send(player.getWindow().getDecorView(), "PLAY_END", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        // The end event makes the player start the control screen; that intent is checked before
        // it is used to build the screen.
        Intent intent = nextStarted(player);
        assertEquals(DorvetraControlActivity.class.getName(), intent.getComponent().getClassName());
        DorvetraControlActivity control = Robolectric.buildActivity(DorvetraControlActivity.class, intent).setup().get();
        TextView first = control.findViewById(R.id.recommend_title1);
        // The recommendation titles fill in only after a server reply, so the test waits on the
        // first one.
        await("the recommendations", () -> first.getText().length() > 0);
        // The whole list is compared as one string, so both the order in the layout (the back
        // label, then three titles) and the count matter.
        assertEquals("[返回, 小熊睡觉, 小熊起床, 小熊刷牙]", texts(control.getWindow().getDecorView()).toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the like-or-not dialog has spoken
        // The countdown label is checked at its starting value before the looper runs it out.
        assertEquals("5秒后播放下一本", ((TextView) control.findViewById(R.id.time)).getText().toString());
        Thread.sleep(1100); // the router drops a link within 1 s of the last one
        // Five seconds of looper time run the countdown down, after which the control screen
        // starts BookPlayer with the next book's orid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = nextStarted(control);
        assertEquals(BookPlayer.class.getName() + " b103", next.getComponent().getClassName() + " " + next.getStringExtra("orid"));
    }

    @Test
    public void voiceSwitchedOffOnTheControlScreenReachesThePage() throws InterruptedException {
        DorvetraPlayerActivity player = h5Player("b101", "s-b1").get();
        View root = player.getWindow().getDecorView();
        send(root, "BOOK_PAGE_LOAD_SUCCESS", "{}");
        // As in the test above, two seconds of looper time let the work after the page's load run
        // before settings are tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(player.findViewById(R.id.iv_settings));
        Intent intent = nextStarted(player);
        assertEquals(DorvetraControlActivity.class.getName(), intent.getComponent().getClassName());
        DorvetraControlActivity control = Robolectric.buildActivity(DorvetraControlActivity.class, intent).setup().get();
        tap(control.findViewById(R.id.control_settings));
        // The settings control opens a popup window, not a dialog, so the voice button is found
        // through the application's latest popup.
        View voice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.voice_button);
        assertEquals("声音:开", ((TextView) voice).getText().toString());
        Thread.sleep(600);
        List<String> loaded = loaded(root);
        // Only URLs loaded after this point count, so an earlier setSettings call cannot satisfy
        // the check below.
        int before = loaded.size();
        voice.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The call carries the whole settings object, with voice off and autoFlip sent along as
        // true.
        assertTrue(loaded.toString(), loaded.subList(before, loaded.size()).contains("javascript:dorvetra.api.setSettings('{\"voice\":false,\"autoFlip\":true}')"));
    }

    @Test
    public void collectOnTheControlScreenReachesTheServer() throws InterruptedException {
        // A signed-in user is needed for the favourite to be kept; PlayerTest's drain signs them
        // out afterwards.
        login("13900000071");
        DorvetraPlayerActivity player = h5Player("b101", "s-b1").get();
        send(player.getWindow().getDecorView(), "BOOK_PAGE_LOAD_SUCCESS", "{}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(player.findViewById(R.id.iv_settings));
        DorvetraControlActivity control = Robolectric.buildActivity(DorvetraControlActivity.class, nextStarted(player)).setup().get();
        TextView label = control.findViewById(R.id.collect_tv);
        assertEquals(control.getString(R.string.xb_uncollect), label.getText().toString());
        tap(control.findViewById(R.id.control_collect));
        // The server state is checked first, then the label, which changes only once the reply has
        // been handled.
        await("collected on the server", () -> favourite("13900000071", "b101") != null);
        await("label", () -> control.getString(R.string.xb_collected).equals(label.getText().toString()));
        // Providers asked with the same activity and factory return the instance the control
        // screen already holds, so createStatus shows the collect call's outcome.
        DorvetraPlayerViewModel model = ViewModelProviders.of(control, ViewModelFactory.getInstance(control.getApplication())).get(DorvetraPlayerViewModel.class);
        assertEquals(NetStatus.SUCCESS, model.createStatus.getValue());
    }
}
