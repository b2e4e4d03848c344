/*
 * Checks MoreLinkHelper's routing of app links and link types to screens and their extras. route
 * clears the router's one-second guard, routes a link against the application, idles the main
 * looper and returns the next started intent, so each call sees only its own screen. started polls
 * for intents that appear only after a server reply. Cases cover registered routes, sign-in gated
 * routes, web links, toasts for bad links, the drop of a quick second link, loading dialogs, and
 * dealLink's link types.
 */
package com.dorvetra.migu.xbly.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.module.collect.activity.CollectActivity;
import com.dorvetra.migu.xbly.module.dynamic.activity.DynamicpageActivity;
import com.dorvetra.migu.xbly.module.dynamic.activity.TjDetailActivity;
import com.dorvetra.migu.xbly.module.dynamic.bean.TJBean;
import com.dorvetra.migu.xbly.module.history.HistoryActivity;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.newest.NewestActivity;
import com.dorvetra.migu.xbly.module.order.MyorderActivity;
import com.dorvetra.migu.xbly.module.pay.activity.SunVipActivity;
import com.dorvetra.migu.xbly.module.resource.activity.ResourceDetailActivity;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.module.setttings.SettingsActivity;
import com.dorvetra.migu.xbly.module.ting.activity.MiguTingPlayAct;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.user.activity.ProfileActivity;
import com.dorvetra.migu.xbly.module.user.activity.UserActivity;
import com.dorvetra.migu.xbly.module.user.api.UserApi;
import com.dorvetra.migu.xbly.module.videoplayer.VideoPlayActivity;
import com.dorvetra.migu.xbly.module.web.activity.ReadingPlanActivity;
import com.dorvetra.migu.xbly.module.web.activity.WebActivity;
import com.dorvetra.migu.xbly.module.web.activity.WebFullScreenActivity;
import com.dorvetra.migu.xbly.module.xingbookplayer.activity.BookPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoreLinkHelperTest extends AppTest {
    /**
     * Short aliases for the extra keys checked in assertDetail.
     */
    private static final String RESTYPE = MoreLinkHelper.INTENT_RESTYPE, SERIES = MoreLinkHelper.INTENT_IS_SERIES;
    /**
     * Links are routed from the application context, so started screens are read from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Routes the link (the router drops links within 1 s of the last one, so that stamp is cleared) and answers the screen it started. */
    private Intent route(String link) throws Exception {
        linkGuardOff();
        MoreLinkHelper.getInstance().dealUrlRoute(app, link);
        // Idling runs posted work, so a screen started from a main-thread handler is seen.
        ShadowLooper.idleMainLooper();
        // Null when the link started no screen, which the error cases assert.
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent started() {
        // A one-slot array lets the lambda keep the intent it found, since a local variable cannot
        // be assigned from inside it.
        Intent[] next = new Intent[1];
        // Each poll consumes one started intent, and the first non-null one is returned.
        await("a screen", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void assertScreen(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static void assertDetail(Intent i, String orid, String resType, boolean series) {
        assertScreen(ResourceDetailActivity.class, i);
        assertEquals(orid, i.getStringExtra("orid"));
        assertEquals(resType, i.getStringExtra(RESTYPE));
        // The default is the opposite of the expected flag, so a missing extra fails instead of
        // passing by default.
        assertEquals(series, i.getBooleanExtra(SERIES, !series));
    }

    @Test
    public void registeredRoutesReachTheirScreensWithTheirExtras() throws Exception {
        Intent i = route("xbmg://dynamicpage?pageType=books&name=绘本馆");
        assertScreen(DynamicpageActivity.class, i);
        assertEquals("books", i.getStringExtra(DynamicpageActivity.INTENT_TYPE));
        assertEquals("绘本馆", i.getStringExtra(DynamicpageActivity.INTENT_TITLE));
        // viparea takes no query, yet it reaches the dynamic page with type vip and the VIP flag
        // set.
        i = route("xbmg://viparea");
        assertEquals("vip", i.getStringExtra(DynamicpageActivity.INTENT_TYPE));
        assertTrue(i.getBooleanExtra(DynamicpageActivity.INTENT_IS_VIP, false));

        // The path's first part sets the type (parentclass P_CLASS, dorvetra BOOK, babyclass
        // VIDEO, pkg PKG), and series or list sets the series flag while single or detail leaves
        // it false.
        assertDetail(route("xbmg://parentclass/single?orid=p101"), "p101", "P_CLASS", false);
        assertDetail(route("xbmg://parentclass/series?orid=s-p1"), "s-p1", "P_CLASS", true);
        assertDetail(route("xbmg://dorvetra/series?orid=s-b1"), "s-b1", "BOOK", true);
        assertDetail(route("xbmg://babyclass/series?orid=s-v1"), "s-v1", "VIDEO", true);
        assertDetail(route("xbmg://pkg/list?orid=s-k1"), "s-k1", "PKG", true);
        assertDetail(route("xbmg://pkg/detail?orid=k101"), "k101", "PKG", false);

        // A book detail link goes straight to BookPlayer, carrying both orid and sorid.
        i = route("xbmg://dorvetra/detail?orid=b102&sorid=s-b1");
        assertScreen(BookPlayer.class, i);
        assertEquals("b102", i.getStringExtra("orid"));
        assertEquals("s-b1", i.getStringExtra("sorid"));
        i = route("xbmg://babyclass/single?orid=v101&t=9");
        assertScreen(VideoPlayActivity.class, i);
        assertEquals("v101", i.getStringExtra("orid"));
        // Query parameters other than orid travel in a SerializableMap; here t=9 arrives as the
        // string "9".
        assertEquals("9", ((SerializableMap<String>) i.getParcelableExtra(MoreLinkHelper.INTENT_SERIALIZABLE_MAP)).getMap().get("t"));

        i = route("xbmg://fullScreenWeb?url=" + server.baseUrl() + "h5/game.html&landscape=true&level=2");
        assertScreen(WebFullScreenActivity.class, i);
        assertEquals(server.baseUrl() + "h5/game.html", i.getStringExtra(WebFullScreenActivity.INTENT_URL));
        // url travels as its own extra and landscape is not in the map, leaving only level=2
        // there.
        assertEquals("{level=2}", ((SerializableMap<String>) i.getParcelableExtra(MoreLinkHelper.INTENT_SERIALIZABLE_MAP)).getMap().toString());

        assertScreen(NewestActivity.class, route("xbmg://newest"));
        assertScreen(ReadingPlanActivity.class, route("xbmg://readingplan"));
        assertScreen(CollectActivity.class, route("xbmg://collect"));
        assertScreen(HistoryActivity.class, route("xbmg://history"));
        assertScreen(SunVipActivity.class, route("xbmg://vippay/page"));
        assertScreen(SunVipActivity.class, route("xbmg://vipbuy"));
        assertScreen(UserActivity.class, route("xbmg://login"));
        for (String gated : new String[]{"profile", "accountmanage", "order", "exchange"})
            assertScreen(UserActivity.class, route("xbmg://" + gated)); // signed out: the sign-in screen

        // Audio links start nothing at once; the player starts after the detail arrives, and the
        // series link also starts the music service with the selected action.
        assertNull(route("xbmg://audioplay?orid=a101"));
        assertScreen(MiguTingPlayAct.class, started()); // after the detail arrives
        assertNull(route("xbmg://music/series?orid=s-a1"));
        assertScreen(MiguTingPlayAct.class, started());
        assertEquals("com.dorvetra.migu.musicservice.action.ACTION_SELECTED", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void parentClassSingleOpensItsScreen() throws Exception {
        // The routed intent builds the detail screen, which fetches the lesson and shows its
        // title.
        ResourceDetailActivity detail = Robolectric.buildActivity(ResourceDetailActivity.class,
                route("xbmg://parentclass/single?resType=P_CLASS&orid=p101")).setup().get();
        await("the lesson", () -> texts(detail.getWindow().getDecorView()).contains("如何陪孩子阅读"));
        // The resType given in the link is carried into the page URL after orid.
        assertEquals(AppConfig.H5_HOST + "app/discovery/class-room.html?orid=p101&resType=P_CLASS", detail.getUrl());
    }

    @Test
    public void signedInRoutesOpenTheirOwnScreens() throws Exception {
        // Signing in through the user API and saving the result to UserManager puts the gated
        // routes in reach.
        UserManager.getInstance().saveUser(RxHttpUtils.getInstance().createApi(UserApi.class).mdnLogin("13800000001", "123456").toBlocking().first().getResult());
        await("login", () -> UserManager.getInstance().isLoggedIn());
        assertScreen(ProfileActivity.class, route("xbmg://profile"));
        assertScreen(SettingsActivity.class, route("xbmg://accountmanage"));
        assertScreen(MyorderActivity.class, route("xbmg://order"));
        Intent i = route("xbmg://exchange");
        assertScreen(WebActivity.class, i);
        assertEquals(AppConfig.H5_HOST + "app/vip-exchange/index.html", i.getStringExtra(WebActivity.INTENT_URL));
        // A default of true makes a missing extra fail, so sharing must be explicitly off.
        assertFalse(i.getBooleanExtra(WebActivity.INTENT_NEED_SHARE, true));
        UserManager.getInstance().createDefaultUser(); // signed out again for the other tests
        await("logout", () -> !UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void webLinksAndLinksNoScreenServes() throws Exception {
        // A web URL opens in WebActivity unchanged.
        Intent i = route("https://example.org/page?x=1");
        assertScreen(WebActivity.class, i);
        assertEquals("https://example.org/page?x=1", i.getStringExtra(WebActivity.INTENT_URL));
        // area with a name becomes a page on the H5 host carrying the same query.
        i = route("xbmg://area?name=summer");
        assertEquals(AppConfig.H5_HOST + "area?name=summer", i.getStringExtra(WebActivity.INTENT_URL));

        // Each bad link starts nothing and leaves its own toast: a missing area name, an
        // unsupported scheme, an unregistered path, a missing pageType, condition/list, and
        // fullScreenWeb without a url.
        assertNull(route("xbmg://area"));
        assertEquals("缺少专区名称", ShadowToast.getTextOfLatestToast());
        assertNull(route("ftp://host/file"));
        assertEquals("error SCHEME: ftp", ShadowToast.getTextOfLatestToast());
        assertNull(route("xbmg://nowhere/page"));
        assertEquals("nowhere/page 该方法还为注册", ShadowToast.getTextOfLatestToast());
        assertNull(route("xbmg://dynamicpage?name=x"));
        assertEquals("请填写pageType", ShadowToast.getTextOfLatestToast());
        assertNull(route("xbmg://condition/list"));
        assertEquals("不支持的协议", ShadowToast.getTextOfLatestToast());
        assertNull(route("xbmg://fullScreenWeb"));
        assertEquals("url 未设置或者 url 为空", ShadowToast.getTextOfLatestToast());

        // a second link within a second of the first is dropped
        route("xbmg://newest");
        // Called directly, without route's guard reset, right after a routed link, so it falls
        // within the second and starts nothing.
        MoreLinkHelper.getInstance().dealUrlRoute(app, "xbmg://history");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void twoQuickResourceLinksLeaveNoLoadingDialog() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get(); // the spinner shows only over a screen
        // Both links without a type wait for the server's detail; after both screens start, every
        // dialog shown must be closed, so neither spinner is left open.
        MoreLinkHelper.getInstance().dealLink(screen, "resource", "b201", null);
        MoreLinkHelper.getInstance().dealLink(screen, "resource", "b101", null);
        started();
        started();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
    }

    @Test
    public void linkTypesOpenPagesResourcesSeriesAndRecommendations() throws Exception {
        MoreLinkHelper links = MoreLinkHelper.getInstance();
        links.dealLink(app, "page", "books", null);
        assertEquals("books", shadowOf(app).getNextStartedActivity().getStringExtra(DynamicpageActivity.INTENT_TYPE));
        // The guard is cleared before each of the next three calls, which could otherwise land
        // within a second of the one before.
        linkGuardOff();
        links.dealLink(app, "link", "xbmg://newest", null);
        assertScreen(NewestActivity.class, shadowOf(app).getNextStartedActivity());
        linkGuardOff();
        links.dealLink(app, "resource", "p101", "P_CLASS"); // with its type: the type's route
        assertDetail(shadowOf(app).getNextStartedActivity(), "p101", "P_CLASS", false);
        linkGuardOff();
        links.dealLink(app, "series", "s-b1", "BOOK");
        assertDetail(shadowOf(app).getNextStartedActivity(), "s-b1", "BOOK", true);

        links.dealLink(app, "resource", "b201", null); // without: the server's detail names it
        Intent i = started();
        assertScreen(BookPlayer.class, i);
        assertEquals("b201", i.getStringExtra("orid"));
        links.dealLink(app, "series", "s-v1", null);
        i = started();
        assertDetail(i, "s-v1", "VIDEO", true);
        // The series fetched from the server travels as a parcelable, so the detail screen
        // receives its name.
        assertEquals("企鹅一家", ((ResourceSeriesBean) i.getParcelableExtra("ResourceDetailActivity.INTENT_SERIES")).getName());

        TJBean.ResultBean.ModelBean model = new TJBean.ResultBean.ModelBean();
        // commend opens TjDetailActivity with the id and the model passed in, which must come back
        // equal.
        links.dealLink(app, "commend", "c1", null, model, 1, "TJ", 1);
        i = shadowOf(app).getNextStartedActivity();
        assertScreen(TjDetailActivity.class, i);
        assertEquals("c1", i.getStringExtra("TjDetailActivity.INTENT_COMMEND_ID"));
        assertEquals(model, i.getSerializableExtra("TjDetailActivity.INTENT_INFO"));

        // An unknown link type shows its toast once posted work has run, and starts nothing.
        links.dealLink(app, "video", "x", null);
        ShadowLooper.idleMainLooper();
        assertEquals("不支持的linkType", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
