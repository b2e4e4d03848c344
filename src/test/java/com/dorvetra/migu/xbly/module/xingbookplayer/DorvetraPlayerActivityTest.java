/*
 * Checks DorvetraPlayerActivity started straight from an intent holding a book and its series. The
 * tests cover the first page URL, the read time posted on pause, the series purchase dialog on
 * NEED_PAY, and page settings saved to preferences. h5Player returns only once a page is loaded,
 * so loaded(root).get(0) is there in every test.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer;

import android.os.Looper;
import android.view.View;

import com.dorvetra.migu.xbly.module.xingbookplayer.activity.DorvetraPlayerActivity;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DorvetraPlayerActivityTest extends PlayerTest {

    @Test
    public void bookLoadsItsPageAndReportsReadTime() throws InterruptedException {
        ActivityController<DorvetraPlayerActivity> controller = h5Player("b101", "s-b1");
        View root = controller.get().getWindow().getDecorView();
        String page = loaded(root).get(0);
        // Unlike BookPlayerTest's pattern, nothing may follow v=2 here, so the URL must end at the
        // version.
        assertTrue(page, page.matches(Pattern.quote(server.baseUrl() + "h5/player/index.html?namespace=tv&listener=eventListener&orid=book-b101&resid=b101&uid=")
                + "[^&]*" + Pattern.quote("&m=app&permit=true&v=2")));
        send(root, "PLAYER_LOADED", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        // Just over a second passes between load and pause, matching the readTime=1 expected in
        // the request.
        Thread.sleep(1100);
        controller.pause();
        await("the read time", () -> server.requests().contains("POST mgxbapp/read/plan/record?isOk=0&readTime=1&orid=b101"));
    }

    @Test
    public void seriesPricedBookAsksToBuyTheSeries() {
        View root = h5Player("b202", "s-b2").get().getWindow().getDecorView();
        // An unbought series book gets permit=false in its page URL.
        assertTrue(loaded(root).get(0), loaded(root).get(0).contains("&resid=b202&") && loaded(root).get(0).contains("&permit=false&"));
        send(root, "NEED_PAY", "{}");
        await("the series dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // This dialog's prompt holds a line break, unlike the pay controls BookPlayerTest reads,
        // so the two strings differ.
        assertTrue(shown.toString(), shown.contains("购买专辑《恐龙王国》\n即可完整观看") && shown.contains("¥3 购买"));
    }

    @Test
    public void settingsChangedOnThePageAreKept() {
        View root = h5Player("b101", "s-b1").get().getWindow().getDecorView();
        send(root, "ON_SETTING_CHANGED", "{\"voice\":false}");
        // Only voice was sent, yet the stored value also holds autoFlip true: the page's change is
        // stored as a full settings object.
        assertEquals("{\"voice\":false,\"autoFlip\":true}", PreferenceUtil.getString4(RuntimeEnvironment.getApplication(), "playersettings"));
    }
}
