/*
 * Drives the QR scan from the home screen through CaptureActivity and back. scan grants the camera
 * permission when asked, builds the scanner from the intent the home screen started, and fires the
 * preview surface's callbacks so the camera opens and previews. It then feeds one NV21 frame per
 * text and hands the scanner's result back to the home screen. OpenedCamera keeps the camera the
 * scanner opened, so frames can be sized to its preview and delivered through the preview
 * callback. The tests check routed app links, unrecognised codes, TV sign-in tokens and web links.
 */
package com.dorvetra.migu.xbly.module.zxing;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.HomeActivity;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.module.web.activity.WebActivity;
import com.dorvetra.migu.xbly.module.web.activity.ReadingPlanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering OpenedCamera as a shadow replaces Camera.open for every test in this class.
 */
@Config(shadows = CaptureTest.OpenedCamera.class)
public class CaptureTest extends AppTest {

    /** Robolectric's camera, keeping the one the screen opened. */
    @Implements(Camera.class)
    public static class OpenedCamera extends ShadowCamera {
        /**
         * Static, so it holds the camera from the latest open; scan reads it only after the
         * preview surface is created.
         */
        static Camera opened;

        @Implementation
        protected static Camera open() {
            // Opens as Robolectric does and records the result.
            return opened = ShadowCamera.open();
        }
    }

    /** An NV21 preview frame of the camera's preview size: the luminance of the text's QR code (none for null), then grey chroma. */
    static byte[] frame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 is a full luminance plane followed by interleaved chroma at a quarter resolution,
        // giving 3/2 bytes per pixel; a 640x480 preview would need 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // Every byte starts at 128, which leaves the chroma plane neutral; the next fill
        // overwrites the luminance plane with white.
        Arrays.fill(nv21, (byte) 128);
        Arrays.fill(nv21, 0, size.width * size.height, (byte) 255);
        if (text != null) {
            // Encoding at the preview size makes each matrix cell line up with one luminance byte.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
            for (int y = 0; y < size.height; y++) {
                for (int x = 0; x < size.width; x++) {
                    // Dark modules become black pixels, at row-major index y * width + x.
                    if (matrix.get(x, y)) nv21[y * size.width + x] = 0;
                }
            }
        }
        return nv21;
    }

    /**
     * The mine tab's scan button; the camera permission is granted when asked. The camera hands the
     * screen a frame for each text (null: no code in view), the screen answers and the camera is released.
     */
    static HomeActivity scan(String... texts) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((QMUITabSegment) home.findViewById(R.id.tabs)).a(3);
        shadowOf(Looper.getMainLooper()).idle();
        tap(home.findViewById(R.id.tv_scan));
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // When nothing was asked, the scanner is expected to have started without a request.
        if (asked != null) { // the first scan
            assertEquals(104, asked.requestCode);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            // The grant is made on the application before the result is delivered, so a permission
            // check in the handler sees it.
            home.onRequestPermissionsResult(104, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        ShadowActivity.IntentForResult scanner = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(100, scanner.requestCode);
        while (shadowOf(home).getNextStartedActivity() != null) ; // the home screen's own starts, the scanner's
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, scanner.intent).setup();
        CaptureActivity capture = controller.get();
        SurfaceView preview = capture.findViewById(R.id.capture_preview);
        // The surface is never created by itself here, so its callbacks are called by hand; this
        // is what opens the camera and starts the preview.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        ShadowCamera camera = shadowOf(OpenedCamera.opened);
        assertTrue(camera.isPreviewing());
        for (String text : texts) {
            // Every frame before the last must leave the scanner running.
            assertFalse(capture.isFinishing());
            camera.invokePreviewCallback(frame(OpenedCamera.opened, text));
        }
        // After the last frame the scanner must be finishing.
        assertTrue(capture.isFinishing());
        controller.pause();
        // Pausing the scanner must release the camera, so the next scan can open it again.
        assertTrue(camera.isReleased());
        // The scanner's result code and intent reach the home screen as onActivityResult would
        // deliver them.
        shadowOf(home).receiveResult(scanner.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void scannedAppLinkIsRouted() throws Exception {
        // A blank frame first shows that a frame without a code leaves the scan going.
        HomeActivity home = scan(null, "xbmg://readingplan");
        assertEquals(ReadingPlanActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownCodeIsToldApart() throws Exception {
        HomeActivity home = scan("some text");
        assertTrue(ShadowToast.showedToast("无法识别该二维码。"));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void signedInCodesLogInTheTvAndOpenPages() throws Exception {
        login("13900000091");
        // Signed in, a TV login link sends its token to the server, and the reply's message is
        // shown as a toast.
        scan("http://tv.example/ott/toLogin?token=t123");
        await("the TV's token sent", () -> server.requests().contains("GET mgxbapp/scan/login?token=t123"));
        await("the answer shown", () -> ShadowToast.showedToast("二维码已失效"));
        scan("http://tv.example/ott/toLogin"); // no token in it
        assertTrue(ShadowToast.showedToast("无法识别该二维码。"));

        // A /v/ path becomes the exchange page with its code as the query, while any other web URL
        // is opened as is.
        Intent exchange = shadowOf(scan("https://b.books.example/v/ABC123")).getNextStartedActivity();
        assertEquals(AppConfig.H5_HOST + "app/vip-exchange/index.html?code=ABC123", exchange.getStringExtra(WebActivity.INTENT_URL));
        Intent page = shadowOf(scan("https://www.books.example/news/1.html")).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.books.example/news/1.html", page.getStringExtra(WebActivity.INTENT_URL));
    }
}
