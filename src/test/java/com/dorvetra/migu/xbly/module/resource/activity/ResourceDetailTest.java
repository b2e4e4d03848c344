/*
 * Opens a series link as a logged-in user and checks the screen that results. The web view must
 * load the album page URL built from AppConfig.H5_HOST with the series id and BOOK type, and the
 * top bar shows the series title with the content placed below it. Tapping the collect label must
 * record a series favourite on the server before the label switches to its collected text.
 */
package com.dorvetra.migu.xbly.module.resource.activity;


import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ResourceDetailTest extends AppTest {

    @Test
    public void seriesLinkOpensPageAndCollectsOnServer() throws Exception {
        String phone = "13900000061";
        login(phone);
        ResourceDetailActivity a = openLink(ResourceDetailActivity.class, "xbmg://dorvetra/series?orid=s-b1");
        String url = AppConfig.H5_HOST + "app/discovery/res-album.html?orid=s-b1&resType=BOOK";
        // Both conditions are needed: the web view can exist before it has loaded the expected
        // URL.
        await("page", () -> webView(a.getWindow().getDecorView()) != null
                && url.equals(shadowOf(webView(a.getWindow().getDecorView())).getLastLoadedUrl()));
        assertEquals("小熊的一天", a.webTop.b().toString());
        shownBelowBar(a, R.id.web_top, a.findViewById(R.id.web_content));
        assertEquals(a.getString(R.string.xb_uncollect), a.collectView.getText().toString());
        tap(a.collectView);
        await("collected on the server", () -> {
            JsonObject f = favourite(phone, "s-b1");
            return f != null && f.get("seriesFlag").getAsBoolean();
        });
        await("label", () -> a.getString(R.string.xb_collected).equals(a.collectView.getText().toString()));
    }
}
