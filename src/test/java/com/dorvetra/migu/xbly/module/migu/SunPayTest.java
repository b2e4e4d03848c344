/*
 * Follows a VIP purchase that ends unpaid, starting from the H5 VIP page in WebActivity and
 * calling its kx bridge as the page would. call runs each bridge method on a thread named
 * JavaBridge and waits for it, and answers come back as javascript URLs loaded into the WebView.
 * The SDK is started and asked for readiness, sunVipPay opens SunPayActivity, and a code is
 * requested and entered. Paying then closes the progress dialog without a purchase. The test
 * checks that nothing changed in the app or on the server, and that the page's Alipay path also
 * ends unpaid.
 */
package com.dorvetra.migu.xbly.module.migu;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.webkit.WebView;

import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.module.migu.activity.SunPayActivity;
import com.dorvetra.migu.xbly.module.pay.PayTest;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.web.activity.WebActivity;
import com.google.gson.JsonObject;
import com.migu.sdk.api.MiguSdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SunPayTest extends AppTest {

    /** A page's call on the bridge: WebView runs it on its own JavaBridge thread. */
    static void call(Object bridge, String method, String... args) throws Exception {
        Thread t = new Thread(() -> {
            try {
                // Every argument is passed as a String, so the method is looked up with that many
                // String parameters.
                Class<?>[] types = new Class<?>[args.length];
                java.util.Arrays.fill(types, String.class);
                bridge.getClass().getMethod(method, types).invoke(bridge, (Object[]) args);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }, "JavaBridge");
        t.start();
        // join makes the call finish before the test checks its effects.
        t.join();
    }

    @Test
    public void sunVipPayReachesThePayScreenAndEndsUnpaid() throws Exception {
        String phone = "13900001803";
        login(phone);
        // The list the later checks search for event codes.
        List<Integer> events = PayTest.events();
        WebActivity page = openLink(WebActivity.class, server.baseUrl() + "h5/app/vip/index.html");
        WebView web = webView(page.getWindow().getDecorView());
        Object kx = shadowOf(web).getJavascriptInterface("kx");
        MiguSdk.setPolicy(8); // the carrier offers payment by SMS code
        call(kx, "sunInitState", "onInit");
        // The SDK answers through the callback name given to the call, with '1' as its argument.
        await("the SDK started", () -> "javascript:onInit('1')".equals(shadowOf(web).getLastLoadedUrl()));
        call(kx, "sunInitState", "onReady"); // asked again once started
        await("the SDK ready", () -> "javascript:onReady('1')".equals(shadowOf(web).getLastLoadedUrl()));
        call(kx, "sunVipPay", "onPaid");
        // nextStarted is asked first for null and then for the started class.
        await("the pay screen", () -> nextStarted(page) != null && SunPayActivity.class.getName().equals(nextStarted(page).getComponent().getClassName()));
        SunPayActivity pay = Robolectric.buildActivity(SunPayActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        View root = pay.getWindow().getDecorView();
        assertTrue(texts(root).toString(), texts(root).contains("15元/月"));
        tap(find(root, "获取验证码"));
        // Either countdown text counts, since a second may pass before the check.
        await("the code is on its way", () -> find(root, "59秒后重发") != null || find(root, "60秒后重发") != null);
        ViewGroup verifyRow = root.findViewById(223456);
        // Each EditText in the row found by that id gets the code.
        for (int i = 0; i < verifyRow.getChildCount(); i++) {
            if (verifyRow.getChildAt(i) instanceof EditText) ((EditText) verifyRow.getChildAt(i)).setText("123456");
        }
        tap(find(root, "立即支付"));
        Dialog paying = ShadowDialog.getLatestDialog();
        assertTrue(paying instanceof ProgressDialog);
        // The progress dialog closing marks the end of the SDK's answer.
        await("the SDK's answer", () -> !paying.isShowing());
        // Unpaid: the screen stays for another try, nothing is bought and the user is not VIP.
        assertFalse(pay.isFinishing());
        assertFalse(events.toString(), events.contains(540025));
        assertEquals(0, UserManager.getInstance().getVipFlag2());
        JsonObject user = server.user(phone);
        // The server holds the order but keeps it unpaid, and gives the user no expiry time.
        assertEquals(false, user.getAsJsonArray("orders").get(0).getAsJsonObject().get("paid").getAsBoolean());
        assertFalse(user.getAsJsonObject("info").has("vipExpiryTime"));
        // The page's other way to pay for VIP, Alipay, ends unpaid too.
        call(kx, "pay", "{\"payType\":\"alipay\",\"resType\":1,\"info\":\"out_trade_no=o1&total_amount=15.00\"}", "onBought");
        await("Alipay's answer", () -> ShadowToast.showedToast("支付失败"));
        assertFalse(events.toString(), events.contains(550003));
        assertEquals(0, UserManager.getInstance().getVipFlag2());
    }
}
