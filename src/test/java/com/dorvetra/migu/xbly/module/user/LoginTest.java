/*
 * Checks SMS login against the server: a successful login stores a user row in the app database
 * and shows the default user name on the home screen's mine tab, and a wrong code leaves the login
 * screen open with the server's message as a toast.
 */
package com.dorvetra.migu.xbly.module.user;

import android.database.Cursor;
import android.widget.EditText;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.HomeActivity;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.user.activity.UserActivity;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    /** login() signs in through this screen; the user lands in Room and on the mine tab. */
    @Test
    public void smsLoginSavesUserAndMineTabShowsName() throws Exception {
        login("13900000011");
        // Reads usersInfo directly by its login column; try-with-resources closes the cursor even
        // when an assertion fails.
        try (Cursor row = XbApplication.getDatabase().query("SELECT mdn, userState FROM usersInfo WHERE login = ?", new Object[]{"login"})) {
            assertTrue(row.moveToFirst());
            assertEquals("13900000011", row.getString(0));
            // userState 1 is the value this logged-in row must hold.
            assertEquals(1, row.getInt(1));
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((QMUITabSegment) home.findViewById(R.id.tabs)).a(3);
        // The default name ends in the phone's last four digits, so 13900000011 shows as 用户0011.
        await("mine tab shows the name", () -> texts(home.getWindow().getDecorView()).contains("用户0011"));
    }

    @Test
    public void wrongCodeShowsServerMessage() throws Exception {
        UserActivity a = openLink(UserActivity.class, "xbmg://login");
        String phone = "13900000012";
        ((EditText) a.findViewById(R.id.et_phone_numb)).setText(phone);
        tap(a.findViewById(R.id.tv_sms_code));
        // Once the server has issued a code, the test enters one sure to differ from it: 111111 if
        // the real code is 000000, otherwise 000000.
        await("sms code", () -> server.lastSmsCode(phone) != null);
        ((EditText) a.findViewById(R.id.et_sms_code)).setText("000000".equals(server.lastSmsCode(phone)) ? "111111" : "000000");
        tap(a.findViewById(R.id.submit));
        await("server message", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // After the error the login screen must stay open.
        assertFalse(a.isFinishing());
    }
}
