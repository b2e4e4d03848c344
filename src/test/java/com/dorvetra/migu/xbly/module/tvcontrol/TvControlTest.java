/*
 * Drives the TV remote-control screens end to end against a TV box started fresh for each test,
 * and checks which commands and book ids the box receives. Before each test a box with the device
 * label is started, and its discovery address goes into the xbmg.tvbox system property. After each
 * test the TvTcpClient connection is dropped and the box is stopped. openRemote and pickTheBox go
 * from a book's control screen through the device search dialog to the remote. nextBookAtTheEnd
 * reports the book's end from the TV side, and each test then compares the box's recorded commands
 * or books in order.
 */
package com.dorvetra.migu.xbly.module.tvcontrol;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.resource.api.ResourceApi;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.tvcontrol.activity.BookPlayerTvControlActivity;
import com.dorvetra.migu.xbly.module.tvcontrol.activity.TvControlActivity;
import com.dorvetra.migu.xbly.module.xingbookplayer.activity.BookPlayer;
import com.dorvetra.migu.xbly.module.xingbookplayer.activity.DorvetraControlActivity;
import com.dorvetra.stub.tvbox.TvBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TvControlTest extends AppTest {
    private Application app;
    private TvBox box;
    /**
     * Set by openRemote and read by the tests that call it.
     */
    private TvControlActivity remote;

    @Before
    public void box() {
        app = RuntimeEnvironment.getApplication();
        box = TvBox.start("客厅电视");
        // aBoxThatLeftDoesNotPassItsBookToTheNextBox calls box() again mid-test, which starts a
        // new box and overwrites this property with the new box's address.
        System.setProperty("xbmg.tvbox", box.discoveryAddress());
    }

    @After
    public void stopBox() {
        TvTcpClient.getInstance().disconnect(); // the link outlives a test's screens
        box.stop();
    }

    /** Book b101 (series s-b1) from the book player's control screen: search, pick the box, the remote opens. */
    private void openRemote() throws InterruptedException {
        // Fetches b101's detail through the app's own HTTP API and blocks the test thread until
        // the first result arrives.
        ResourceDetailBean book = RxHttpUtils.getInstance().createApi(ResourceApi.class).getDetailApi("b101").toBlocking().first().getResult();
        // The intent carries the detail bean plus the book id and series id under the extra keys
        // used here.
        Intent intent = new Intent(app, DorvetraControlActivity.class)
                .putExtra("com.zhexinit.utils.INTENT_SERIALIZABLE_DETALDATA", book).putExtra("orid", "b101").putExtra("sorid", "s-b1");
        DorvetraControlActivity control = Robolectric.buildActivity(DorvetraControlActivity.class, intent).setup().get();
        // The settings button opens a popup, and its tv_search item opens the device search dialog
        // that pickTheBox reads.
        tap(control.findViewById(R.id.control_settings));
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_search));

        pickTheBox();
        // Robolectric records the start but does not create the screen, so the started intent is
        // captured and built by hand below.
        Intent open = shadowOf(control).getNextStartedActivity();
        assertEquals(new ComponentName(app, TvControlActivity.class), open.getComponent());
        remote = Robolectric.buildActivity(TvControlActivity.class, open).setup().get();
        // The book reaches the box asynchronously, so books(1) is polled; exactly one entry means
        // only b101 was sent.
        await("the book on the box", () -> box.books(1).size() == 1);
        assertEquals("b101", box.books(1).get(0));
    }

    /** The search dialog lists the box that answered; a tap picks it. */
    private static void pickTheBox() {
        ListView devices = ShadowDialog.getLatestDialog().findViewById(R.id.device_list);
        // The adapter can be null or empty until discovery answers, so both are checked; exactly
        // one row is expected because only one box runs.
        await("the box found", () -> devices.getAdapter() != null && devices.getAdapter().getCount() == 1);
        assertEquals("客厅电视", devices.getAdapter().getItem(0).toString());
        // Clicking position 0 with a null view picks the box; the caller then reads the activity
        // start this causes.
        devices.performItemClick(null, 0, 0);
    }

    /** The book ends on the TV; once the end panel shows, its next-book button is tapped. */
    private void nextBookAtTheEnd(Activity screen) throws InterruptedException {
        box.report(6, null);
        // The same tv_next view is the next-page button before the end panel, which is why
        // openRemote's callers can tap it as next page; the wait is for its label to change.
        await("the end panel", () -> "下一本".equals(((TextView) screen.findViewById(R.id.tv_next)).getText().toString()));
        tap(screen.findViewById(R.id.tv_next));
    }

    @Test
    public void nextPageVoiceOffAndExitReachTheBoxInOrder() throws InterruptedException {
        openRemote();
        // Next page, voice toggle and exit, tapped in this order, must reach the box as 1, 7 and
        // 10.
        tap(remote.findViewById(R.id.tv_next));
        tap(remote.findViewById(R.id.voice_button));
        tap(remote.findViewById(R.id.tvcontrol_exit));
        // The exit confirmation dialog's button is found by its text in the dialog's view tree.
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出"));
        // Waits up to 5000 ms on the box before reading commands(), so the assertion does not race
        // the sends.
        box.await(4, 5000);
        assertEquals(Arrays.asList("1", "7", "10"), box.commands());
    }

    @Test
    public void nextBookAtTheEndSendsTheNextBookUntilTheSeriesEnds() throws InterruptedException {
        openRemote();
        nextBookAtTheEnd(remote);
        // Each end report adds one book: two after the first report, three after the second.
        box.await(2, 5000);
        assertEquals(Arrays.asList("b101", "b102"), box.books(1));
        nextBookAtTheEnd(remote);
        box.await(3, 5000);
        // The third report finds no book after b103, so a last-book toast shows and no fourth book
        // is sent.
        nextBookAtTheEnd(remote); // b103 is the series' last book
        await("the last-book toast", () -> "亲！已经是专辑最后一本啦！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("b101", "b102", "b103"), box.books(1));
    }

    @Test
    public void aBoxThatLeftDoesNotPassItsBookToTheNextBox() throws InterruptedException {
        openRemote();
        // Stopping the box must close the remote; box() then starts a new box and points the app
        // at it.
        box.stop();
        await("the remote closed", () -> remote.isFinishing());
        box();
        openRemote();
        // Gives a second book 300 ms to arrive at the new box; only the book sent by the new
        // openRemote may be there.
        Thread.sleep(300);
        assertEquals(Arrays.asList("b101"), box.books(1));
    }

    @Test
    public void bookPlayerCastButtonRemotesTheSeries() throws InterruptedException {
        // Only the series id is in the link, so the test waits for the player's view model to load
        // a current book.
        BookPlayer player = openLink(BookPlayer.class, "xbmg://dorvetra/detail?sorid=s-b1");
        await("the book loaded", () -> player.viewModel.currentDetail.getValue() != null);
        // Here the cast button opens the search dialog directly, without the settings popup used
        // by openRemote.
        tap(player.findViewById(R.id.vote_ll));
        pickTheBox();
        Intent open = shadowOf(player).getNextStartedActivity();
        assertEquals(new ComponentName(app, BookPlayerTvControlActivity.class), open.getComponent());
        // This screen is BookPlayerTvControlActivity, not TvControlActivity; nextBookAtTheEnd
        // takes any Activity so it serves both.
        Activity screen = Robolectric.buildActivity(BookPlayerTvControlActivity.class, open).setup().get();
        await("the book on the box", () -> box.books(1).size() == 1);
        nextBookAtTheEnd(screen);
        box.await(2, 5000);
        assertEquals(Arrays.asList("b101", "b102"), box.books(1));
    }
}
