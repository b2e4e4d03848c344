package com.dorvetra.migu.xbly.module.resource.activity;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ResourceDetailTest extends AppTest {

    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    private static boolean favourite(String phone, String id) {
        for (JsonElement f : server.user(phone).getAsJsonArray("favourites")) {
            JsonObject o = f.getAsJsonObject();
            if (id.equals(o.get("resId").getAsString()) && o.get("seriesFlag").getAsBoolean()) return true;
        }
        return false;
    }

    @Test
    public void seriesLinkOpensPageAndCollectsOnServer() throws Exception {
        String phone = "13900000061";
        login(phone);
        Thread.sleep(1100); // the link router drops links within 1 s
        Application app = RuntimeEnvironment.getApplication();
        MoreLinkHelper.getInstance().dealUrlRoute(app, "xbmg://dorvetra/series?orid=s-b1");
        ResourceDetailActivity a = Robolectric.buildActivity(ResourceDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        String url = AppConfig.H5_HOST + "app/discovery/res-album.html?orid=s-b1&resType=BOOK";
        await("page", () -> webView(a.getWindow().getDecorView()) != null
                && url.equals(shadowOf(webView(a.getWindow().getDecorView())).getLastLoadedUrl()));
        assertEquals("小熊的一天", a.webTop.b().toString());
        assertEquals(a.getString(R.string.xb_uncollect), a.collectView.getText().toString());
        Thread.sleep(600); // the click guard
        a.collectView.performClick();
        await("collected on the server", () -> favourite(phone, "s-b1"));
        await("label", () -> a.getString(R.string.xb_collected).equals(a.collectView.getText().toString()));
    }
}
