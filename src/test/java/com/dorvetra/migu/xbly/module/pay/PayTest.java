/*
 * Covers paying through WeChat from the app's screens with no WeChat client installed. events()
 * records RxBus event codes posted after it subscribes, and the tests use it to see which payment
 * events fire. answerFromWeChat fakes the client's reply: it builds the intent such a reply
 * arrives as, checks the manifest routes it to WXPayEntryActivity, and runs that activity until it
 * finishes. The tests cover a guest sent to sign in, an order recorded but left unpaid, the result
 * event posted only for errCode 0, and the video player turning a paid series into VIP.
 */
package com.dorvetra.migu.xbly.module.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.wxapi.WXPayEntryActivity;
import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.module.pay.activity.SunVipActivity;
import com.dorvetra.migu.xbly.module.pay.bean.WeiXinPayBean;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.user.activity.UserActivity;
import com.dorvetra.migu.xbly.module.videoplayer.VideoPlayActivity;
import com.dorvetra.migu.xbly.module.xingbookplayer.activity.BookPlayer;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends AppTest {

    /** The RxBus event codes posted from now on. */
    public static List<Integer> events() {
        // The list fills as events arrive because the subscription stays open; call this before
        // the action under test, since events posted earlier are not captured.
        List<Integer> codes = new ArrayList<>();
        RxBus.getInstance().toObservable(RxEven.class).subscribe(e -> codes.add(e.getEven()));
        return codes;
    }

    @Test
    public void vipScreenFromLinkAsksAGuestToSignIn() throws Exception {
        SunVipActivity vip = openLink(SunVipActivity.class, "xbmg://vipbuy");
        assertTrue(texts(vip.getWindow().getDecorView()).contains("立即开通"));
        tap(vip.findViewById(R.id.sun_vip_buy));
        // A guest tapping buy does not pay: the next started activity must be the sign-in screen,
        // UserActivity.
        assertEquals(UserActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void seriesPurchaseMakesAnOrderAndEndsUnpaid() throws Exception {
        String phone = "13900001801";
        login(phone);
        List<Integer> events = events();
        BookPlayer player = openLink(BookPlayer.class, "xbmg://dorvetra/detail?sorid=s-b2");
        await("the page", () -> webView(player.getWindow().getDecorView()) != null);
        // The page's JavaScript bridge is fetched under the name "tv" and invoked by reflection,
        // because its class is not known here; the NEED_PAY message comes before the series buy
        // button is awaited.
        Object tv = shadowOf(webView(player.getWindow().getDecorView())).getJavascriptInterface("tv");
        tv.getClass().getMethod("eventListener", String.class).invoke(tv, "{\"type\":\"NEED_PAY\",\"data\":{}}");
        View buy = player.findViewById(R.id.series_buy);
        await("the buy button", () -> buy.getVisibility() == View.VISIBLE);
        tap(buy);
        // The order shows up in the user's record on the server; only the first order is
        // inspected.
        await("the order", () -> server.user(phone).has("orders"));
        JsonObject order = server.user(phone).getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("seri", order.get("orderType").getAsString());
        assertEquals("s-b2", order.get("goodsId").getAsString());
        // Waiting for wxApi to be set shows the app reached the WeChat hand-off before the unpaid
        // state is asserted.
        await("WeChat asked", () -> WXPayEntryActivity.wxApi != null);
        // No WeChat here: nothing pays, nothing is bought, nobody becomes VIP.
        assertEquals(false, order.get("paid").getAsBoolean());
        assertEquals(0, server.user(phone).getAsJsonArray("purchased").size());
        // Neither 550002 nor 550003 may have been posted; the recorded codes are printed if either
        // was.
        assertTrue(events.toString(), !events.contains(550002) && !events.contains(550003));
        assertEquals(0, UserManager.getInstance().getVipFlag2());
    }

    /** WeChat answers a payment by starting <application id>.wxapi.WXPayEntryActivity with the response and its checksum. */
    static void answerFromWeChat(int errCode) {
        // toBundle writes the response fields, errCode among them, into the extras the entry
        // activity reads.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=wx0a1b2c3d4e5f6071";
        // The target is named by class string and resolved through the manifest; the extras carry
        // the response together with the message headers.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.dorvetra.huiben.huawei.wxapi.WXPayEntryActivity")
                .putExtras(extras).putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x27000d00).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000d00, "com.tencent.mm"));
        // resolveActivity returns the manifest entry, and its targetActivity names the real class,
        // so the assertion proves that entry points at WXPayEntryActivity.
        String target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.targetActivity;
        assertEquals(WXPayEntryActivity.class.getName(), target);
        // setup() runs the activity through create, start and resume; it must already be finishing
        // once it has handled the reply.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void weChatPayResultPostsItsEventOnlyWhenPaid() {
        WeiXinPayBean.PayInfo info = new WeiXinPayBean.PayInfo();
        info.appid = "wx0a1b2c3d4e5f6071";
        // The payment is sent first with type "seri" and the listener attached afterwards, so only
        // the replies below can post codes.
        PayUtils.sendWeiXinPay(info, "seri");
        List<Integer> events = events();
        // Replies -2 and -1 post nothing; after the main looper runs, the latest toast is the
        // failure text.
        answerFromWeChat(-2);
        answerFromWeChat(-1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, events.size());
        answerFromWeChat(0);
        // Only the success reply posts, and exactly one code: 550002.
        assertEquals("[550002]", events.toString());
    }

    @Test
    public void paidSeriesInTheVideoPlayerMakesTheUserVip() throws Exception {
        login("13900001804");
        dlnaBindable();
        // The video screen is kept as a controller so it can be destroyed at the end of the test.
        ActivityController<VideoPlayActivity> screen = Robolectric.buildActivity(VideoPlayActivity.class, routeLink("xbmg://babyclass/single?orid=v101")).setup();
        VideoPlayActivity video = screen.get();
        await("the video", () -> video.currentDetail != null);
        WeiXinPayBean.PayInfo info = new WeiXinPayBean.PayInfo();
        info.appid = "wx0a1b2c3d4e5f6071";
        PayUtils.sendWeiXinPay(info, "seri");
        answerFromWeChat(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, UserManager.getInstance().getVipFlag2()); // as every paid event in the video player does
        screen.destroy(); // its event subscriber (RxBus outlives the test) would upgrade the next test's user
        UserManager.getInstance().createDefaultUser(); // saved after the VIP user (one IO thread), before the next test
        await("signed out", () -> !UserManager.getInstance().isLoggedIn());
    }
}
