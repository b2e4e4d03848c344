package com.dorvetra.migu.xbly.module.xingbookplayer;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.resource.api.ResourceApi;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.xingbookplayer.activity.DorvetraPlayerActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the book players' tests. Robolectric's WebView runs no script: the page's events are sent
 * to the "tv" bridge as the page would, and the URLs loaded into the WebView (pages and javascript:
 * calls) are kept in order.
 */
@Config(shadows = PlayerTest.RecordingWebView.class)
public abstract class PlayerTest extends AppTest {

    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        final List<String> loaded = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            loaded.add(url);
            super.loadUrl(url);
        }
    }

    /** A signed-in user signs out, and work posted to the main thread runs, before the test ends (singletons outlive it). */
    @After
    public void drain() {
        if (UserManager.getInstance().isLoggedIn()) {
            UserManager.getInstance().createDefaultUser();
            await("signed out", () -> !UserManager.getInstance().isLoggedIn());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A book as the backend gives it. */
    static ResourceDetailBean book(String id) {
        return RxHttpUtils.getInstance().createApi(ResourceApi.class).getDetailApi(id).toBlocking().first().getResult();
    }

    /** DorvetraPlayerActivity started with a book and its series, as an intent carries them; the page is loaded. */
    static ActivityController<DorvetraPlayerActivity> h5Player(String id, String sorid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DorvetraPlayerActivity.class)
                .putExtra("com.zhexinit.utils.INTENT_SERIALIZABLE_DETALDATA", book(id)).putExtra("sorid", sorid);
        ActivityController<DorvetraPlayerActivity> controller = Robolectric.buildActivity(DorvetraPlayerActivity.class, intent).setup();
        View root = controller.get().getWindow().getDecorView();
        await("the page", () -> !loaded(root).isEmpty());
        return controller;
    }

    /** The URLs loaded into the first WebView under the view, or an empty list when there is none. */
    static List<String> loaded(View view) {
        WebView web = webView(view);
        return web == null ? new ArrayList<>() : ((RecordingWebView) Shadow.extract(web)).loaded;
    }

    /** The page sends an event to the "tv" bridge, as its script calls tv.eventListener(json). */
    static void send(View view, String type, String data) {
        Object bridge = ((ShadowWebView) Shadow.extract(webView(view))).getJavascriptInterface("tv");
        try {
            bridge.getClass().getMethod("eventListener", String.class).invoke(bridge, "{\"type\":\"" + type + "\",\"data\":" + data + "}");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
