/*
 * Produces one device identifier and keeps it in a static field shared by all instances. The first
 * construction reads a saved UUID from the private "device_id.xml" preferences. If none exists, it
 * derives one from the Android ID and saves it, and later constructions reuse the static value.
 * getDeviceId needs some constructor to have run first, whether through getInstance or directly.
 */
package com.dorvetra.migu.xbly.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceUuidFactory {

    protected static final String PREFS_FILE = "device_id.xml";
    protected static final String PREFS_DEVICE_ID = "device_id";
    protected static UUID uuid;
    static DeviceUuidFactory mInstance = null;

    public static DeviceUuidFactory getInstance(Application application) {
        if (mInstance == null) {
            synchronized (DeviceUuidFactory.class) {
                if (mInstance == null) {
                    mInstance = new DeviceUuidFactory(application);
                }
            }
        }
        return mInstance;
    }

    public DeviceUuidFactory(Context context) {

        // The check is repeated under the class lock, so concurrent first calls compute and save
        // the UUID only once.
        if (uuid == null) {
            synchronized (DeviceUuidFactory.class) {
                if (uuid == null) {
                    final SharedPreferences prefs = context
                            .getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                    final String id = prefs.getString(PREFS_DEVICE_ID, null);
                    if (id != null) {
                        uuid = UUID.fromString(id);
                    } else {
                        final String androidId = Settings.Secure.getString(
                                context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        try {
                            // A name-based UUID from the Android ID bytes gives the same value for
                            // the same ID; one fixed ID value gets a random UUID instead.
                            if (!"9774d56d682e549c".equals(androidId)) {
                                uuid = UUID.nameUUIDFromBytes(androidId
                                        .getBytes("utf8"));
                            } else {
                                uuid = UUID.randomUUID();
                            }
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }
                        // commit writes synchronously, so the saved value is on disk before the
                        // constructor returns.
                        prefs.edit()
                                .putString(PREFS_DEVICE_ID, uuid.toString())
                                .commit();
                    }
                }
            }
        }
    }

    public String getDeviceId() {
        return uuid.toString();
    }

}
