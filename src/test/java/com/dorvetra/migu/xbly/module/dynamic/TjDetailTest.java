/*
 * Opens a recommendation through MoreLinkHelper.dealLink and checks TjDetailActivity. It verifies
 * the card texts taken from the model, the H5 page loaded for id c1, and the height the page
 * reports through its App bridge. resize is first called with a height the activity does not apply
 * at once, then with 300. After that, a forced layout must show the page and its row sized to 300
 * dp.
 */
package com.dorvetra.migu.xbly.module.dynamic;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.module.dynamic.activity.TjDetailActivity;
import com.dorvetra.migu.xbly.module.dynamic.bean.TJBean;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TjDetailTest extends AppTest {

    @Test
    public void recommendationShowsItsCardAndPageAndThePageResizesItsRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TJBean.ResultBean.ModelBean model = new TJBean.ResultBean.ModelBean();
        model.setSubtitle("今日推荐");
        model.setName("小熊的一天");
        model.setBrief("从起床到睡觉，跟小熊过好每一天");
        // The model supplies the card's texts; c1 becomes the id in the page address checked
        // below.
        MoreLinkHelper.getInstance().dealLink(app, "commend", "c1", null, model, 1, "TJ", 1);
        // dealLink only records a started activity, so Robolectric builds it from that intent.
        TjDetailActivity detail = Robolectric.buildActivity(TjDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View decor = detail.getWindow().getDecorView();
        assertTrue(texts(decor).containsAll(java.util.Arrays.asList("今日推荐", "小熊的一天", "从起床到睡觉，跟小熊过好每一天")));
        ((android.support.v7.widget.RecyclerView) detail.findViewById(R.id.tj_detail_recyclerview)).scrollBy(0, 2000); // down to the page
        WebView web = webView(decor);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(AppConfig.H5_HOST + "app/recommend/index.html?id=c1", shadow.getLastLoadedUrl());

        // The object registered under App is reached by reflection, through the public
        // resize(float) the page calls.
        Object bridge = shadow.getJavascriptInterface("App");
        Method resize = bridge.getClass().getMethod("resize", float.class);
        resize.invoke(bridge, 40f); // not laid out yet: asks the page again a second later
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The re-ask is a javascript URL that makes the page call resize with its body's height.
        assertEquals("javascript:App.resize(document.body.getBoundingClientRect().height)", shadow.getLastLoadedUrl());
        resize.invoke(bridge, 300f);
        ShadowLooper.idleMainLooper();
        // An exact 480 by 800 pixel measure and layout gives the views real sizes to compare.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        View page = (View) web.getParent(); // the X5 WebView, in its row
        // 300 is in dp: at density 1 the page is 300 px high, at density 2 it is 600 px.
        int height = (int) (300 * app.getResources().getDisplayMetrics().density);
        assertEquals(height, page.getHeight());
        // The row holding the page grows to the same height.
        assertEquals(height, ((View) page.getParent().getParent()).getHeight());
    }
}
