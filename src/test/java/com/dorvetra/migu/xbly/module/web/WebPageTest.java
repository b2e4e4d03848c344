/*
 * Tests the web screens: routing links to WebActivity, WebFullScreenActivity and
 * ReadingPlanActivity, titles and back or close through the WebView history, keeping the session
 * cookie on the app's hosts, and the JavaScript bridge registered as kx. ShadowWebView loads
 * nothing, so the tests drive its clients by hand. follow() plays a navigation into the history.
 * fromPage() calls bridge methods on a thread named JavaBridge and then idles the main looper, so
 * answers sent back as javascript: URLs can be read from getLastLoadedUrl.
 */
package com.dorvetra.migu.xbly.module.web;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.module.web.activity.ReadingPlanActivity;
import com.dorvetra.migu.xbly.module.web.activity.WebActivity;
import com.dorvetra.migu.xbly.module.web.activity.WebFullScreenActivity;
import com.dorvetra.migu.xbly.module.web.js.BaseJsFunction;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;
import com.tencent.smtt.sdk.CookieManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPageTest extends AppTest {

    private static ShadowWebView page(android.app.Activity a) {
        // Finds the screen's WebView in its decor view tree.
        return shadowOf(webView(a.getWindow().getDecorView()));
    }

    /** Routes a link as the app's screens do, the router's guard cleared, and returns the screen it starts. */
    private static Intent route(String url) throws Exception {
        linkGuardOff();
        Application app = RuntimeEnvironment.getApplication();
        // The router starts the screen from the application context, so the intent is taken from
        // the application's started activities.
        MoreLinkHelper.getInstance().dealUrlRoute(app, url);
        return shadowOf(app).getNextStartedActivity();
    }

    private static WebActivity open(String url) throws Exception {
        return Robolectric.buildActivity(WebActivity.class, route(url)).setup().get();
    }

    /** Calls the bridge from another thread, as the page does through the JavaBridge thread, and lets the answer post. */
    private static void fromPage(Runnable call) throws InterruptedException {
        Thread t = new Thread(call, "JavaBridge");
        t.start();
        // join makes sure the bridge call has finished before the main looper is idled to run what
        // it posted.
        t.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The engine moves to a link the page opened: the web client loads it, the history grows, the title comes. */
    private static void follow(WebActivity a, String url, String title) {
        WebView wv = webView(a.getWindow().getDecorView());
        // Pushing the current URL first leaves two history entries after the new one is added,
        // which is what lets back go back instead of finishing.
        shadowOf(wv).pushEntryToHistory(shadowOf(wv).getLastLoadedUrl());
        // The web client is asked about the new URL as the engine would ask it.
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, url);
        shadowOf(wv).pushEntryToHistory(url);
        shadowOf(wv).getWebChromeClient().onReceivedTitle(wv, title);
    }

    @Test
    public void httpLinkOpensPageTitledByIt() throws Exception {
        String url = server.baseUrl() + "h5/news/1.html";
        WebActivity a = open(url);
        ShadowWebView page = page(a);
        assertEquals(url, page.getLastLoadedUrl());
        WebView wv = webView(a.getWindow().getDecorView());
        page.getWebChromeClient().onReceivedTitle(wv, "今日新闻");
        // The title bar shows the title the chrome client received.
        assertEquals("今日新闻", a.webTop.b().toString());
        shownBelowBar(a, R.id.web_top, a.findViewById(R.id.web_content));
        page.getWebViewClient().onPageFinished(wv, url);
        // Once the page finishes, the screen loads a javascript: script into it, checked here by
        // its prefix.
        assertTrue(page.getLastLoadedUrl().startsWith("javascript:(function"));
        assertTrue(page.getJavascriptInterface("kx") instanceof BaseJsFunction);
    }

    @Test
    public void xbmgLinksOpenTheirWebScreens() throws Exception {
        String game = server.baseUrl() + "h5/game.html";
        // The game URL is URL-encoded inside the link; the screen must load it with level=2
        // appended as a query and lock landscape.
        Intent full = route("xbmg://fullScreenWeb?url=" + URLEncoder.encode(game, "UTF-8") + "&landscape=true&level=2");
        WebFullScreenActivity fs = Robolectric.buildActivity(WebFullScreenActivity.class, full).setup().get();
        assertEquals(game + "?level=2", page(fs).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, fs.getRequestedOrientation());

        ReadingPlanActivity plan = Robolectric.buildActivity(ReadingPlanActivity.class, route("xbmg://readingplan")).setup().get();
        // The reading plan loads index.html under H5_HOST's readplan path with a fixed title.
        assertEquals(AppConfig.H5_HOST + "readplan/index.html", page(plan).getLastLoadedUrl());
        assertEquals("阅读计划", plan.webTop.b().toString());
        shownBelowBar(plan, R.id.web_top, plan.findViewById(R.id.web_content));
    }

    @Test
    public void backStepsThroughHistoryAndCloseFinishes() throws Exception {
        WebActivity a = open(server.baseUrl() + "h5/a.html");
        follow(a, server.baseUrl() + "h5/b.html", "B");
        // The close button shows once the history holds a second page.
        assertEquals(View.VISIBLE, a.closeButton.getVisibility());
        View back = a.findViewById(R.id.topbar_back_icon);
        tap(back);
        // The first back goes back once in the WebView and keeps the screen open.
        assertEquals(1, page(a).getGoBackInvocations());
        assertFalse(a.isFinishing());
        page(a).getWebChromeClient().onReceivedTitle(webView(a.getWindow().getDecorView()), "A");
        // Receiving title A hides the close button again, and the next back finishes the screen.
        assertEquals(View.INVISIBLE, a.closeButton.getVisibility());
        tap(back);
        assertTrue(a.isFinishing());

        WebActivity b = open(server.baseUrl() + "h5/a.html");
        follow(b, server.baseUrl() + "h5/b.html", "B");
        tap(b.closeButton);
        // Close finishes the screen at once without stepping back, even with history to go back
        // to.
        assertEquals(0, page(b).getGoBackInvocations());
        assertTrue(b.isFinishing());
    }

    @Test
    public void sessionCookieStaysWithTheAppsHosts() throws Exception {
        login("13900000132");
        WebActivity a = open(server.baseUrl() + "h5/a.html");
        // Navigates to an outside host so the cookie checks cover both hosts.
        follow(a, "https://shop.example.org/item.html", "Shop");
        CookieManager cookies = CookieManager.getInstance();
        assertTrue(String.valueOf(cookies.getCookie(server.baseUrl())).contains("XBSESSIONID="));
        // String.valueOf turns a null cookie into the text null, so a host with no cookies passes
        // the check.
        assertFalse(String.valueOf(cookies.getCookie("https://shop.example.org/item.html")).contains("XBSESSIONID="));
    }

    @Test
    public void bridgeAnswersUserAndConfirm() throws Exception {
        login("13900000131");
        WebActivity a = open(server.baseUrl() + "h5/a.html");
        ShadowWebView page = page(a);
        BaseJsFunction kx = (BaseJsFunction) page.getJavascriptInterface("kx");

        fromPage(() -> kx.getUserInfo("onUser"));
        // The answer is javascript:onUser with the user JSON in single quotes, holding the
        // logged-in phone number; the URL is the failure message.
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().matches("javascript:onUser\\('\\{.*\"mdn\":\"13900000131\".*\\}'\\)"));

        fromPage(() -> kx.confirm("{\"title\":\"提示\",\"content\":\"确定吗？\",\"callback\":\"onConfirm\"}"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定吗？"));
        tap(dialog.findViewById(R.id.yes));
        // Yes answers the callback with 1, no with 0.
        assertEquals("javascript:onConfirm('1')", page.getLastLoadedUrl());
        fromPage(() -> kx.confirm("{\"title\":\"提示\",\"content\":\"确定吗？\",\"callback\":\"onConfirm\"}"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.no));
        assertEquals("javascript:onConfirm('0')", page.getLastLoadedUrl());
    }

    @Test
    public void bridgeOpensLinksAddsShortcutsAndSavesImages() throws Exception {
        WebActivity a = open(server.baseUrl() + "h5/a.html");
        ShadowWebView page = page(a);
        BaseJsFunction kx = (BaseJsFunction) page.getJavascriptInterface("kx");

        linkGuardOff();
        // a link that no installed app handles is dropped, and the next link still opens
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        fromPage(() -> kx.openUrlByClient("weixin://dl/business"));
        // Each bridge call gets 500 ms of main-looper time so anything it posted or delayed runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        fromPage(() -> kx.openUrlByClient("xbmg://readingplan"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        await("the reading plan", () -> nextStarted(a) != null);
        // checkActivities is turned off again so later starts in this test are not checked.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertEquals(ReadingPlanActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        // a normal permission, granted at install on a device
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.android.launcher.permission.INSTALL_SHORTCUT");
        // An empty image is passed; the pinned shortcut's id must equal the name.
        fromPage(() -> kx.addShortcut("{\"name\":\"阅读计划\",\"url\":\"xbmg://readingplan\",\"image\":\"\"}"));
        assertEquals("阅读计划", a.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getId());

        // The PNG path is relative to the test's working directory.
        byte[] png = Files.readAllBytes(Paths.get("stubs/server/data/files/cover.png"));
        // The image goes to the bridge as a base64 data URL, and the answer names the onSaved
        // callback.
        fromPage(() -> kx.saveImageToLocal("data:image/png;base64," + Base64.getEncoder().encodeToString(png), "onSaved"));
        await("saved", () -> page.getLastLoadedUrl().startsWith("javascript:onSaved('"));
        // Strips the javascript:onSaved wrapper to leave the saved file's path, which must point
        // to a non-empty file.
        String path = page.getLastLoadedUrl().replaceAll("^javascript:onSaved\\('(.*)'\\)$", "$1");
        assertTrue(path, new File(path).length() > 0);
    }
}
