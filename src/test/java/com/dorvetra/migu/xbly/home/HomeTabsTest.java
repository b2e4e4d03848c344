/*
 * Tests the home screen's four tabs against the backend server, with each test building a fresh
 * HomeActivity. Before each test the user is signed out, because UserManager keeps the signed-in
 * user across tests. After each test the server's failure mode is turned off, so an error test
 * does not leak into the next one. Tabs are reached through tab(), which selects an index and
 * returns its fragment. Content checks use shows(), which polls until all expected texts appear.
 * loadsMore drives a pull-up gesture and waits for the next page's last item to appear.
 */
package com.dorvetra.migu.xbly.home;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.HomeActivity;
import com.dorvetra.migu.xbly.home.ui.AddVipDialog;
import com.dorvetra.migu.xbly.home.ui.PopupDialog;
import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.user.activity.UserActivity;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's tabs, loaded from the backend stand-in (a tall screen shows whole pages). */
@Config(qualifiers = "w360dp-h2000dp")
public class HomeTabsTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedOut() {
        // The signed-in user lives on in UserManager from one test to the next: sign out as the app does.
        UserManager.getInstance().createDefaultUser();
        // The sign-out is awaited with the main looper running, up to await's 15 seconds, before
        // the test body runs.
        await("signed out", () -> !UserManager.getInstance().isLoggedIn());
    }

    @After
    public void serverBack() {
        // @After runs even when the test fails, so a failing error test cannot leave the server
        // refusing requests for later tests.
        server.failing(false);
    }

    /** The home screen as the splash opens it. */
    private HomeActivity start() {
        // windowFocusChanged(true) is needed because Robolectric's setup() does not give the
        // window focus by itself.
        return Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("needshow", false)).setup().windowFocusChanged(true).get();
    }

    /** Selects a tab as a tap on it does and answers its fragment. */
    private static <T extends Fragment> T tab(HomeActivity home, int index, Class<T> type) {
        ((QMUITabSegment) home.findViewById(R.id.tabs)).a(index);
        // Running the main looper commits the tab's fragment transaction before the fragment list
        // is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The first fragment of the requested class wins; if none exists the test fails with that
        // class name.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getName());
    }

    private static void shows(Fragment tab, String... texts) {
        try {
            // containsAll ignores order and extra texts, so only the presence of every expected
            // text is checked.
            await(Arrays.toString(texts), () -> texts(tab.getView()).containsAll(Arrays.asList(texts)));
        } catch (AssertionError e) {
            // Rethrows with the texts actually shown appended, so a timeout tells what the tab did
            // display.
            throw new AssertionError(e.getMessage() + " in " + texts(tab.getView()));
        }
    }

    private static void toEnd(RecyclerView list) {
        // Scrolls to the last adapter position, e.g. position 15 for 16 items; idling then lets
        // the layout pass bind it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls to the end of the list and pulls it up, as a finger does to load more; the next page shows at the end. */
    private static void loadsMore(Fragment tab, HomeHelper helper, String lastItem) {
        toEnd(helper.recyclerView);
        View layout = helper.refreshLayout;
        long t = SystemClock.uptimeMillis();
        // The gesture starts at the horizontal centre, 10 px above the layout's bottom edge.
        int x = layout.getWidth() / 2, y = layout.getHeight() - 10;
        // Down, two moves of 150 px each and up over 150 ms make a 300 px upward drag; on a layout
        // 1000 px high it goes from y 990 to 690.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 150, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y - 300, 0));
        await(lastItem, () -> {
            // Scrolls again on every poll, because new items are appended after the old end and
            // only bound rows show up in the view tree.
            toEnd(helper.recyclerView);
            return texts(tab.getView()).contains(lastItem);
        });
    }

    @Test
    public void recommendedTabListsTheSections() {
        HomeFragment tj = tab(start(), 0, HomeFragment.class);
        shows(tj, "推荐", "小熊的一天", "2024-07-02", "企鹅一家", "晚安电台", "2024-07-01", "月亮船", "2024-06-30", "父母课堂");
    }

    @Test
    public void watchAndListenTabsShowTheirPagesAndLoadMore() {
        HomeActivity home = start();
        SeeFragment see = tab(home, 1, SeeFragment.class);
        shows(see, "绘本", "动画", "课堂", "会员", "精选动画", "企鹅滑雪", "全部动画");
        loadsMore(see, see.controller.pageHelper, "彩虹小剧场16");
        ListenFragment listen = tab(home, 2, ListenFragment.class);
        shows(listen, "热门儿歌", "摇篮曲", "听故事", "新到音频");
        loadsMore(listen, listen.controller.refreshController, "晚风小曲16");
    }

    @Test
    public void mineTabShowsTheUserAndCounters() throws InterruptedException {
        login("13800000002"); // three favourites, 1.5 hours read
        ResourceDetailBean read = new ResourceDetailBean();
        read.setId("b101");
        read.setTitle("小熊起床");
        read.setResType("BOOK");
        // The database writes run on their own thread, and join ensures both rows exist before the
        // tab reads its counters.
        Thread db = new Thread(() -> {
            XbApplication.getDatabase().resourceDetailDao().insertHistory(read);
            XbApplication.getDatabase().downloadDao().insert(new DownLoadBean(read, 4));
        });
        db.start();
        db.join();
        MineFragment mine = tab(start(), 3, MineFragment.class);
        shows(mine, "小红爸爸");
        // Favourites come from the server (three for this user), while history and downloads each
        // count the single row inserted above.
        await("counters", () -> "3".equals(mine.controller.fragmentHomeCollectTv.getText().toString())
                && "1".equals(mine.controller.fragmentHomeHistoryTv.getText().toString())
                && "1".equals(mine.controller.fragmentHomeDownTv.getText().toString()));
        // 1.5 hours of reading is shown with two decimals as "1.50h".
        assertEquals("1.50h", mine.controller.fragmentHomeReadTimeTv.getText().toString());
    }

    @Test
    public void popupShowsOnceAndNotOnTheNextStart() {
        start();
        await("popup", () -> ShadowDialog.getLatestDialog() instanceof PopupDialog);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("登录即可领取7天会员"));
        ShadowDialog.getLatestDialog().dismiss();
        // The second start runs in the same process after the first popup was dismissed.
        start();
        // The dismissed dialog stays the latest until a new one shows, so waiting for a showing
        // dialog waits for the next popup.
        await("next popup", () -> ShadowDialog.getLatestDialog().isShowing());
        List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("月亮船上线啦"));
        assertFalse(shown.contains("登录即可领取7天会员"));
    }

    @Test
    public void vipPopupAsksForLoginThenGrantsVip() throws InterruptedException {
        start();
        await("popup", () -> ShadowDialog.getLatestDialog() instanceof PopupDialog);
        // Tapping the popup's background while signed out should start the login screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.pop_bg));
        await("login asked", () -> shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes this intent, so login() below picks up the login screen
        // it opens itself rather than this one.
        assertEquals(UserActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        login("13900001010");
        await("VIP granted", () -> ShadowDialog.getLatestDialog() instanceof AddVipDialog);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("获得7天会员"));
        // The server's own record of the new user must now carry vipFlag 1.
        assertEquals(1, server.user("13900001010").getAsJsonObject("info").get("vipFlag").getAsInt());
    }

    @Test
    public void newMedalShowsAndFliesToTheTabs() throws InterruptedException {
        login("13800000001"); // has read four books: the stand-in awards "阅读新星"
        HomeActivity home = start();
        // The medal view may not exist yet, so it is checked for null before its visibility is
        // read.
        await("medal", () -> home.findViewById(R.id.medal_temp) != null && home.findViewById(R.id.medal_temp).getVisibility() == View.VISIBLE);
        assertTrue(texts(home.findViewById(R.id.medal_temp)).contains("获得阅读新星贴纸，好棒呀！"));
        tap(home.findViewById(R.id.dialog_achieve_exit));
        // idleFor advances the main looper's clock by two seconds and runs what falls due, letting
        // the medal's exit finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, home.findViewById(R.id.medal_temp).getVisibility());
    }

    @Test
    public void serverErrorShowsTheErrorStateAndReloads() {
        // The server keeps failing every request until failing(false) is called.
        server.failing(true);
        SeeFragment see = tab(start(), 1, SeeFragment.class);
        shows(see, app.getString(R.string.net_connect_error));
        View retry = see.getView().findViewById(R.id.loading_ui_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        server.failing(false);
        retry.performClick();
        shows(see, "精选动画", "企鹅滑雪");
        // After a successful reload the loading and error layer is hidden.
        assertEquals(View.GONE, see.controller.loadParent.getVisibility());
    }
}
