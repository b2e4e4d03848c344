/*
 * Drives DynamicpageActivity on pages built from the test server's component data and checks what
 * they show and where their taps lead. open routes a link to the activity and waits until its
 * RecyclerView has items and laid-out rows. row and the parent walks then find the clickable view
 * for a given text. Each click is checked through the next started intent: its target activity and
 * its orid extra. History rows are written to the database before the page opens, and the VIP area
 * is followed through signed-out, member and monthly-member states saved through UserManager.
 */
package com.dorvetra.migu.xbly.module.dynamic;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.dynamic.activity.DynamicpageActivity;
import com.dorvetra.migu.xbly.module.history.HistoryActivity;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.pay.activity.SunVipActivity;
import com.dorvetra.migu.xbly.module.resource.activity.ResourceDetailActivity;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.user.activity.UserActivity;
import com.dorvetra.migu.xbly.module.user.api.UserApi;
import com.dorvetra.migu.xbly.module.videoplayer.VideoPlayActivity;
import com.dorvetra.migu.xbly.module.xingbookplayer.activity.BookPlayer;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.concurrent.CompletableFuture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DynamicpageTest extends AppTest {

    private static DynamicpageActivity open(String link) throws InterruptedException {
        DynamicpageActivity page = openLink(DynamicpageActivity.class, link);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Both item count and child count are needed: the adapter can hold items before any row is
        // laid out, and the tests search views, not adapter data.
        await("components", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return page;
    }

    /** The list row holding this view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // Precondition: v sits inside a RecyclerView. The loop stops at the list's direct child,
        // which is the row that takes the click.
        return v;
    }

    @Test
    public void watchPageShowsTheServersComponents() throws Exception {
        DynamicpageActivity page = open("xbmg://dynamicpage?pageType=watch");
        // Titles of tabs, sections and items as the server sends them for the watch page.
        assertTrue(texts(page.getWindow().getDecorView()).containsAll(Arrays.asList(
                "看", "绘本", "动画", "课堂", "会员", "精选动画", "企鹅滑雪", "企鹅捕鱼")));
    }

    @Test
    public void itemAndTitleClicksOpenTheScreensTheirLinksName() throws Exception {
        DynamicpageActivity page = open("xbmg://dynamicpage?pageType=watch");
        View decor = page.getWindow().getDecorView();
        Thread.sleep(1000);
        row(find(decor, "企鹅滑雪")).performClick(); // a resource with its type: its player
        Intent next = nextStarted(page);
        assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
        // The player gets the item's id in the orid extra.
        assertEquals("v101", next.getStringExtra("orid"));
        Thread.sleep(1000);
        ((View) find(decor, "精选动画").getParent()).findViewById(R.id.dynamic_title_link).performClick(); // the section's series
        next = nextStarted(page);
        assertEquals(ResourceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s-v1", next.getStringExtra("orid"));
        // A section title link opens the series detail with s-v1 as its id, flagged as a series
        // through MoreLinkHelper.INTENT_IS_SERIES.
        assertTrue(next.getBooleanExtra(MoreLinkHelper.INTENT_IS_SERIES, false));
    }

    /**
     * A 2000dp-tall screen so that rows as far down as the history block are laid out as views the
     * test can find.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void historyBlockShowsTheLatestWatchedAndOpensThem() throws Exception {
        for (String[] h : new String[][]{{"b202", "霸王龙的蛋", "BOOK"}, {"a101", "摇篮曲", "AUDIO"}}) { // as the players keep them
            ResourceDetailBean b = new ResourceDetailBean();
            b.setId(h[0]);
            b.setTitle(h[1]);
            b.setResType(h[2]);
            b.setDate(System.currentTimeMillis());
            // Written on a pool thread and joined, so each row is stored before the page opens and
            // reads it.
            CompletableFuture.runAsync(() -> XbApplication.getDatabase().resourceDetailDao().insertHistory(b)).join();
        }
        DynamicpageActivity page = open("xbmg://dynamicpage?pageType=watch");
        View decor = page.getWindow().getDecorView();
        await("the history block", () -> texts(decor).contains("霸王龙的蛋"));
        assertFalse(texts(decor).contains("摇篮曲")); // the watch page keeps books and videos
        Thread.sleep(1000);
        ((View) find(decor, "霸王龙的蛋").getParent()).performClick();
        Intent next = nextStarted(page);
        // A BOOK history row opens the book player with its id.
        assertEquals(BookPlayer.class.getName(), next.getComponent().getClassName());
        assertEquals("b202", next.getStringExtra("orid"));
        Thread.sleep(1000);
        ((View) find(decor, "阅读记录").getParent()).findViewById(R.id.dynamic_title_link).performClick();
        // The history block's title link leads to the full history screen.
        assertEquals(HistoryActivity.class.getName(), nextStarted(page).getComponent().getClassName());
    }

    @Test
    public void bannerTapOpensItsPage() throws Exception {
        DynamicpageActivity page = open("xbmg://dynamicpage?pageType=watch");
        View decor = page.getWindow().getDecorView();
        // The banner's text may appear later than the components open waits for, so it gets its
        // own wait.
        await("yesterday's favourite", () -> find(decor, "小熊起床") != null);
        View banner = find(decor, "小熊起床");
        while (!(banner.getParent() instanceof ViewPager)) banner = (View) banner.getParent();
        Thread.sleep(1000);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at one point make a tap. The pair is sent to the
        // ViewPager's page, found by climbing up from the text.
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent next = nextStarted(page);
        assertEquals(BookPlayer.class.getName(), next.getComponent().getClassName());
        assertEquals("b101", next.getStringExtra("orid"));
    }

    @Test
    public void vipAreaShowsThePanelForEachMembership() throws Exception {
        DynamicpageActivity page = open("xbmg://viparea");
        View decor = page.getWindow().getDecorView();
        // The signed-out panel texts together with the member sections.
        await("the vip page", () -> texts(decor).containsAll(Arrays.asList("会员专区", "开通VIP，享会员特权！", "开通VIP", "会员绘本", "开通会员", "会员课堂")));
        View button = page.findViewById(R.id.dynamic_vip_button);
        button.performClick(); // signed out: the sign-in screen
        assertEquals(UserActivity.class.getName(), nextStarted(page).getComponent().getClassName());

        // Signs in on the test server directly and edits the returned user before saving it, so
        // the panel is driven by the saved user alone.
        UserInfo user = RxHttpUtils.getInstance().createApi(UserApi.class).mdnLogin("13800000001", "123456").toBlocking().first().getResult();
        user.setVipFlag(1);
        // Month 0 is January in GregorianCalendar, so the expiry is 31 January 2030, the date the
        // panel shows below.
        user.setVipExpiryTime(new GregorianCalendar(2030, 0, 31).getTimeInMillis());
        UserManager.getInstance().saveUser(user);
        await("a member", () -> texts(decor).containsAll(Arrays.asList("小明妈妈", "2030年01月31日到期", "续费")));
        button.performClick();
        assertEquals(SunVipActivity.class.getName(), nextStarted(page).getComponent().getClassName());

        user.setVipType(1); // a monthly member may unsubscribe: the order is asked for first
        UserManager.getInstance().saveUser(user);
        await("monthly", () -> texts(decor).contains("退订") && !texts(decor).contains("2030年01月31日到期"));
        button.performClick();
        await("the server's answer", () -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        // After the server's answer arrives as a toast, no dialog stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
