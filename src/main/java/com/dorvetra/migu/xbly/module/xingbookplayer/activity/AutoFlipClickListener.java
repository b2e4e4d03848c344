/*
 * Toggles the player's autoFlip setting when its view is clicked. onClick wraps the click in a
 * join point and hands it to handleClick. handleClick drops clicks inside the shared 500 ms
 * window, plays a click sound, then runs toggleAutoFlip if the double-click mark is set or
 * DoubleClickGuard does not report a fast click. toggleAutoFlip flips the flag in the
 * PlayerSettingsManager map, stores the map in preferences and calls loadSettings. The throttle
 * time and the mark live on the single DoubleClickAspect instance, so every listener that uses it
 * shares them.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.xingbookplayer.utils.PlayerSettingsManager;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

class AutoFlipClickListener implements View.OnClickListener {

    /**
     * Owning activity; only its jsonConverter is read, to serialize the settings map.
     */
    final DorvetraControlActivity activity;

    private static org.aspectj.lang.JoinPoint.StaticPart clickStaticPart;

    static {
        initJoinPoint();
    }

    /**
     * Runs once from the static block when the class loads, so clickStaticPart describes an
     * onClick(View) execution before any click reuses it.
     */
    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("DorvetraControlActivity.java", AutoFlipClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.xingbookplayer.activity.DorvetraControlActivity$14", "android.view.View", "v", "", "void"), 518);
    }

    @Override
    public void onClick(View v) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickStaticPart, this, this, v);
        DoubleClickAspect aspect = DoubleClickAspect.getInstance();
        org.aspectj.lang.ProceedingJoinPoint proceedingPoint = (org.aspectj.lang.ProceedingJoinPoint) joinPoint;
        handleClick(this, v, joinPoint, aspect, proceedingPoint);
    }

    private static final void handleClick(AutoFlipClickListener outer, View v, org.aspectj.lang.JoinPoint joinPoint, DoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint proceedingPoint) {
        long currentTime = System.currentTimeMillis();
        // Shared 500 ms throttle: a click within 500 ms of the last accepted click from any
        // listener using DoubleClickAspect is dropped.
        if (Math.abs(currentTime - DoubleClickAspect.getLastClickTime(aspect)) < (long) 500) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        // getArgs gives back the arguments passed to makeJP, so objects[0] is the clicked view v.
        Object[] objects = proceedingPoint.getArgs();

        if (objects[0] instanceof View) {
            View view = (View) objects[0];
            // An Integer stored under R.id.tag_back picks the sound to play; any other tag, or
            // none, plays sound 2.
            Object tag = view.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(view.getContext()).playSound((Integer) tag);
            } else {
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }

        // A set mark bypasses DoubleClickGuard, and the mark is cleared once the toggle runs. When
        // the guard drops the click, the mark stays as it was.
        if (DoubleClickAspect.isDoubleClickMarked(aspect)) {
                toggleAutoFlip(outer, v, proceedingPoint);
                DoubleClickAspect.setDoubleClickMarked(aspect, false);
        } else {
            if (DoubleClickGuard.isFastClick()) {
                // repeated click, ignored
            } else {
                toggleAutoFlip(outer, v, proceedingPoint);
                DoubleClickAspect.setDoubleClickMarked(aspect, false);
            }
        }
    }

    AutoFlipClickListener(DorvetraControlActivity dorvetraControlActivity) {
        this.activity = dorvetraControlActivity;
    }




    private static final void toggleAutoFlip(AutoFlipClickListener outer, View v, org.aspectj.lang.JoinPoint joinPoint) {
        // The settings map must hold an autoFlip entry, since a missing key unboxes null and
        // throws NullPointerException.
        if (PlayerSettingsManager.getInstance().getSettings().get("autoFlip").booleanValue()) {
            PlayerSettingsManager.getInstance().getSettings().put("autoFlip", false);
        } else {
            PlayerSettingsManager.getInstance().getSettings().put("autoFlip", true);
        }
        // The whole map, not only the changed key, is serialized as JSON and written under
        // playersettings before loadSettings is called.
        PreferenceUtil.putString(XbApplication.getInstance(), "playersettings", outer.activity.jsonConverter.toJson(PlayerSettingsManager.getInstance().getSettings()));
        PlayerSettingsManager.getInstance().loadSettings();
    }
}
