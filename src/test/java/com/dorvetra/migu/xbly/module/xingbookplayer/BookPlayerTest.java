/*
 * Drives BookPlayer the way a routed link opens it, then checks what follows from page events sent
 * over the WebView bridge. Each test opens the player through open, which routes the link, builds
 * the activity from the routed intent and waits until the WebView has loaded a URL matching the
 * pattern built by page. Events are then sent with send, and the main looper is idled so their
 * handlers run before the views, dialogs or server records are checked.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.xingbookplayer.activity.BookPlayer;
import com.dorvetra.migu.xbly.module.xingbookplayer.ui.FeedBackDialog;
import com.dorvetra.migu.xbly.module.xingbookplayer.ui.PlayerEndDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookPlayerTest extends PlayerTest {

    /** The pattern of the player page's URL for a book (the user's id and host vary). */
    static String page(String book, int version, boolean permit) {
        // Only the fixed parts are quoted, uid may be any run of non-ampersand characters and
        // anything may follow res=, so page("b101", 2, true) matches
        // ...orid=book-b101&resid=b101&uid=<any>&m=app&permit=true&v=2&res=<anything>.
        return Pattern.quote(server.baseUrl() + "h5/player/index.html?namespace=tv&listener=eventListener&orid=book-" + book + "&resid=" + book)
                + "&uid=[^&]*" + Pattern.quote("&m=app&permit=" + permit + "&v=" + version + "&res=") + ".*";
    }

    /** Opens the player as the link router does and waits for the page of its book. */
    static View open(String link, String page) throws InterruptedException {
        Intent intent = routeLink(link);
        // Fails early if the router sent the link to another screen, before an activity is built
        // from that intent.
        assertEquals(BookPlayer.class.getName(), intent.getComponent().getClassName());
        View root = Robolectric.buildActivity(BookPlayer.class, intent).setup().get().getWindow().getDecorView();
        // Loading is asynchronous, so the recorded URLs are polled rather than the first one read;
        // any later load matching the pattern also ends the wait.
        await("the page", () -> loaded(root).stream().anyMatch(u -> u.matches(page)));
        return root;
    }

    @Test
    public void detailLinkOpensTheSeriesOnItsFirstBook() throws InterruptedException {
        View root = open("xbmg://dorvetra/detail?sorid=s-b1", page("b101", 2, true));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("小熊起床", "小熊刷牙", "小熊睡觉")));
    }

    @Test
    public void playEndShowsTheEndDialogThenTheNextBookPlays() throws InterruptedException {
        View root = open("xbmg://dorvetra/detail?sorid=s-b1", page("b101", 2, true));
        send(root, "PLAYER_LOADED", "{}");
        // Two seconds of looper time let delayed work scheduled after the load run before the end
        // event arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        send(root, "PLAY_END", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof PlayerEndDialog && dialog.isShowing());
        // Clicking the dialog's background is what moves on; the wait then asks for b102's page,
        // whose pattern expects version 1.
        dialog.findViewById(R.id.rl_dialog_bg).performClick();
        await("the next book", () -> loaded(root).stream().anyMatch(u -> u.matches(page("b102", 1, true))));
    }

    @Test
    public void seriesPricedBookShowsThePayControlsToWhoHasNotBoughtIt() throws InterruptedException {
        login("13800000001"); // a seeded user: the stand-in seeds no purchase
        View root = open("xbmg://dorvetra/detail?sorid=s-b2", page("b202", 1, false));
        send(root, "NEED_PAY", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        // Only texts under the pay-control layout count, so the same strings elsewhere on screen
        // would not pass.
        List<String> shown = texts(root.findViewById(R.id.rl_paycontrol));
        assertTrue(shown.toString(), shown.contains("购买专辑《恐龙王国》即可完整观看") && shown.contains("¥3 购买"));
    }

    @Test
    public void seriesPricedBookOpensToWhoBoughtTheSeries() throws InterruptedException {
        login("13800000002");
        // With the series purchase recorded for this user, the page URL must carry permit=true,
        // unlike the unbought case above; open's wait is the whole assertion.
        server.purchase("13800000002", "s-b2");
        open("xbmg://dorvetra/detail?sorid=s-b2", page("b202", 1, true));
    }

    @Test
    public void feedbackReachesTheServer() throws InterruptedException {
        View root = open("xbmg://dorvetra/detail?sorid=s-b1", page("b101", 2, true));
        root.findViewById(R.id.feedback_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof FeedBackDialog);
        ViewGroup tags = dialog.findViewById(R.id.fload_layout);
        // The second tag is chosen; its label is what the kept feedback reports as its type.
        tap(tags.getChildAt(1));
        ((EditText) dialog.findViewById(R.id.feedback_edit)).setText("第二页没有声音");
        tap(dialog.findViewById(R.id.feedback_button));
        await("the feedback", () -> !server.kept("feedback").isEmpty());
        JsonObject kept = server.kept("feedback").get(0);
        // Resource id, chosen type and typed text are joined into one string, so a failure shows
        // all three at once.
        assertEquals("b101 声音和画面不同步 第二页没有声音", kept.get("resId").getAsString() + " " + kept.get("type").getAsString() + " " + kept.get("feedback").getAsString());
        await("the dialog closing", () -> !dialog.isShowing());
    }
}
