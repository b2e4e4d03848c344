package com.dorvetra.migu.xbly.module.useraction;

import android.app.Application;

import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.HomeActivity;
import com.dorvetra.migu.xbly.StartActivity;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class UserActionTest extends AppTest {

    /** Whether a log of this type, with this user id (null: any), reached the server. */
    private static boolean logged(String type, String suberId) {
        for (JsonObject k : server.kept("log")) {
            for (JsonElement e : new JsonParser().parse(k.get("text").getAsString()).getAsJsonArray()) {
                JsonObject log = e.getAsJsonObject();
                if (type.equals(log.get("type").getAsString()) && (suberId == null || log.has("suberId") && suberId.equals(log.get("suberId").getAsString()))) return true;
            }
        }
        return false;
    }

    /** Logs go out with the user's id once the app starts; the exit saved when home closed goes with them. */
    @Test
    public void usageLogsReachLogEndpoint() throws Exception {
        login("13900000041");
        String id = UserManager.getInstance().getUserData().getValue().getSuberId();
        Robolectric.buildActivity(HomeActivity.class).setup().destroy();
        Thread.sleep(5100); // a queued event wakes the upload at most once in 5 s
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(StartActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        await("start logged", () -> logged("StartApp", id));
        await("saved exit logged", () -> logged("ExitApp", null));
    }
}
