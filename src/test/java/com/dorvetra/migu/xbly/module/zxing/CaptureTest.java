package com.dorvetra.migu.xbly.module.zxing;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.HomeActivity;
import com.dorvetra.migu.xbly.module.newest.NewestActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CaptureTest extends AppTest {

    static Bitmap qrImage(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return image;
    }

    /** The mine tab's scan button; the camera permission is granted at the first ask and the camera sees the code. */
    static HomeActivity scan(String text) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((QMUITabSegment) home.findViewById(R.id.tabs)).a(3);
        shadowOf(Looper.getMainLooper()).idle();
        tap(home.findViewById(R.id.tv_scan));
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(104, asked.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.onRequestPermissionsResult(104, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult scanner = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(100, scanner.requestCode);
        while (shadowOf(home).getNextStartedActivity() != null) ; // the home screen's own starts, the scanner's
        CaptureActivity.cameraFrame = qrImage(text);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanner.intent).setup().get();
        assertTrue(capture.isFinishing());
        shadowOf(home).receiveResult(scanner.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void scannedAppLinkIsRouted() throws Exception {
        HomeActivity home = scan("xbmg://newest");
        assertEquals(NewestActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownCodeIsToldApart() throws Exception {
        HomeActivity home = scan("some text");
        assertTrue(ShadowToast.showedToast("无法识别该二维码。"));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
