package com.dorvetra.migu.xbly.module.user;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.base.ui.ProfileDateDialog;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.user.activity.ProfileActivity;
import com.dorvetra.migu.xbly.utils.OssUploader;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    private static ProfileActivity openProfile() throws InterruptedException {
        return openLink(ProfileActivity.class, "xbmg://profile");
    }

    @Test
    public void profileSavedAndReadBack() throws Exception {
        String phone = "13900000021";
        login(phone);
        ProfileActivity a = openProfile();
        // A new user's default name is 用户 followed by the phone's last four digits, here 0021.
        assertEquals("用户0021", ((TextView) a.findViewById(R.id.username)).getText().toString());
        ((EditText) a.findViewById(R.id.username)).setText("小红");
        a.findViewById(R.id.ll_age).performClick();
        ProfileDateDialog picker = (ProfileDateDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 is May; this is why the server check expects
        // Calendar.MAY and the reopened screen shows 05.
        picker.getDatePicker().updateDate(2020, 4, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the dialog's positive button posted before submit is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.submit_profile).performClick();
        await("profile saved", a::isFinishing);

        JsonObject info = server.user(phone).getAsJsonObject("info");
        Calendar birthday = Calendar.getInstance();
        // childBirthday is epoch milliseconds and is read back in the JVM's default time zone.
        birthday.setTimeInMillis(info.get("childBirthday").getAsLong());
        assertEquals("小红", info.get("nickName").getAsString());
        assertEquals(2020, birthday.get(Calendar.YEAR));
        assertEquals(Calendar.MAY, birthday.get(Calendar.MONTH));

        // the saved user reaches the app's memory from the IO thread
        await("user kept", () -> "小红".equals(UserManager.getInstance().getUserData().getValue().getNickName()));
        // A fresh screen shows what the app kept, not what the first screen's fields still held.
        ProfileActivity again = openProfile();
        assertEquals("小红", ((TextView) again.findViewById(R.id.username)).getText().toString());
        assertEquals("2020", ((TextView) again.findViewById(R.id.year)).getText().toString());
        assertEquals("05", ((TextView) again.findViewById(R.id.month)).getText().toString());
    }

    @Test
    public void avatarUploadedAndSaved() throws Exception {
        String phone = "13900000022";
        login(phone);
        ProfileActivity a = openProfile();
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(a.findViewById(R.id.user_icon));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择"));
        // The screen must ask for an ACTION_PICK result; the test answers it below with a file
        // URI.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A 640x480 single-colour bitmap, saved as a JPEG in the screen's cache dir, stands in for
        // the photo picked from the gallery.
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(250, 180, 40));
        File picked = jpeg(photo, new File(a.getCacheDir(), "photo.jpg"));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The crop app writes a 480x480 crop of the picked picture where it is told to.
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        // The crop source is read from the crop intent's data path and scaled to 480x480, so the
        // screen must pass a file URI there.
        Bitmap square = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(crop.getData().getPath()), 480, 480, true);
        // The crop is written to the file named by EXTRA_OUTPUT, so the screen finds it only
        // through that file.
        File cropped = jpeg(square, new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // The result intent is empty; any data the screen uses must come from the output file.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        tap(a.findViewById(R.id.submit_profile));
        await("profile saved", a::isFinishing);

        String key = OssUploader.getUploadedUrl();
        // The object stored under the OSS host (scheme stripped) plus the uploaded key must equal
        // the cropped file byte for byte.
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), server.object(System.getProperty("xbmg.oss").replace("http://", "") + "/" + key));
        // The user's icon field on the server holds the same key, not a full URL.
        assertEquals(key, server.user(phone).getAsJsonObject("info").get("icon").getAsString());
    }

    /**
     * Compresses at JPEG quality 90 and returns the same file for chaining; the stream is closed
     * even if compress throws.
     */
    private static File jpeg(Bitmap bitmap, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
