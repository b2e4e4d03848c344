package com.dorvetra.migu.xbly.module.user;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.base.ui.ProfileDateDialog;
import com.dorvetra.migu.xbly.module.user.activity.ProfileActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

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
        assertEquals("用户0021", ((TextView) a.findViewById(R.id.username)).getText().toString());
        ((EditText) a.findViewById(R.id.username)).setText("小红");
        a.findViewById(R.id.ll_age).performClick();
        ProfileDateDialog picker = (ProfileDateDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(2020, 4, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.submit_profile).performClick();
        await("profile saved", a::isFinishing);

        JsonObject info = server.user(phone).getAsJsonObject("info");
        Calendar birthday = Calendar.getInstance();
        birthday.setTimeInMillis(info.get("childBirthday").getAsLong());
        assertEquals("小红", info.get("nickName").getAsString());
        assertEquals(2020, birthday.get(Calendar.YEAR));
        assertEquals(Calendar.MAY, birthday.get(Calendar.MONTH));

        ProfileActivity again = openProfile();
        assertEquals("小红", ((TextView) again.findViewById(R.id.username)).getText().toString());
        assertEquals("2020", ((TextView) again.findViewById(R.id.year)).getText().toString());
        assertEquals("05", ((TextView) again.findViewById(R.id.month)).getText().toString());
    }
}
