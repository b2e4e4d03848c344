/*
 * Switches the player's voice setting on and off from a click. onClick builds a join point for the
 * click, and handleClick filters it: first the shared 500 ms throttle, then a click sound.
 * handleClick then calls toggleVoice unless DoubleClickGuard reports a fast click while no
 * double-click mark is set. toggleVoice inverts the voice entry of the PlayerSettingsManager map,
 * saves the map as JSON in preferences and calls loadSettings.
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

class VoiceClickListener implements View.OnClickListener {

    /**
     * Activity whose jsonConverter turns the settings map into JSON.
     */
    final DorvetraControlActivity activity;


    private static org.aspectj.lang.JoinPoint.StaticPart clickStaticPart;

    static {
        initJoinPoint();
    }

    @Override
    public void onClick(View v) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickStaticPart, this, this, v);
        DoubleClickAspect aspect = DoubleClickAspect.getInstance();
        org.aspectj.lang.ProceedingJoinPoint proceedingPoint = (org.aspectj.lang.ProceedingJoinPoint) joinPoint;
        handleClick(this, v, joinPoint, aspect, proceedingPoint);
    }

    private static final void handleClick(VoiceClickListener outer, View v, org.aspectj.lang.JoinPoint joinPoint, DoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint proceedingPoint) {
        long currentTime = System.currentTimeMillis();
        // The last-click time is shared through DoubleClickAspect's single instance. A click less than
        // 500 ms after the previous accepted one is dropped.
        if (Math.abs(currentTime - DoubleClickAspect.getLastClickTime(aspect)) < (long) 500) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        // getArgs returns the arguments given to makeJP, so objects[0] is v.
        Object[] objects = proceedingPoint.getArgs();

        if (objects[0] instanceof View) {
            View view = (View) objects[0];
            // An Integer tag under R.id.tag_back selects the sound; a missing or non-Integer tag
            // plays sound 2.
            Object tag = view.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(view.getContext()).playSound((Integer) tag);
            } else {
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }

        // Either branch resets the mark after toggling. A fast click with no mark leaves both the
        // setting and the mark as they were.
        if (DoubleClickAspect.isDoubleClickMarked(aspect)) {
                toggleVoice(outer, v, proceedingPoint);
                DoubleClickAspect.setDoubleClickMarked(aspect, false);
        } else {
            if (DoubleClickGuard.isFastClick()) {
                // repeated click, ignored
            } else {
                toggleVoice(outer, v, proceedingPoint);
                DoubleClickAspect.setDoubleClickMarked(aspect, false);
            }
        }
    }

    /**
     * Runs once from the static block, so clickStaticPart is set before any onClick builds a join
     * point from it.
     */
    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("DorvetraControlActivity.java", VoiceClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.xingbookplayer.activity.DorvetraControlActivity$15", "android.view.View", "v", "", "void"), 531);
    }

    VoiceClickListener(DorvetraControlActivity dorvetraControlActivity) {
        this.activity = dorvetraControlActivity;
    }



    private static final void toggleVoice(VoiceClickListener outer, View v, org.aspectj.lang.JoinPoint joinPoint) {
        // The voice entry must be present, since unboxing a missing value throws
        // NullPointerException. true becomes false and false becomes true.
        if (PlayerSettingsManager.getInstance().getSettings().get("voice").booleanValue()) {
            PlayerSettingsManager.getInstance().getSettings().put("voice", false);
        } else {
            PlayerSettingsManager.getInstance().getSettings().put("voice", true);
        }
        // The entire map is serialized and written under playersettings, and only then is
        // loadSettings called.
        PreferenceUtil.putString(XbApplication.getInstance(), "playersettings", outer.activity.jsonConverter.toJson(PlayerSettingsManager.getInstance().getSettings()));
        PlayerSettingsManager.getInstance().loadSettings();
    }
}
