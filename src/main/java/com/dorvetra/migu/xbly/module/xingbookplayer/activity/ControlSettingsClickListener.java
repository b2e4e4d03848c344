/*
 * Handles clicks on the settings button of DorvetraControlActivity. onClick wraps the click in an
 * AspectJ join point and gives it, with the DoubleClickAspect instance, to handleClick.
 * handleClick ignores taps within 500 ms of the last accepted tap, plays a click sound and, when
 * the fast-click checks allow, calls showControlSettings. That method rebuilds the settings
 * content from a fresh layout on every open and stores three of its buttons on the activity. It
 * then applies the loaded player settings and shows the popup for the tapped view.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.module.xingbookplayer.utils.PlayerSettingsManager;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ControlSettingsClickListener implements View.OnClickListener {

    /**
     * The owning activity, whose popup, button fields and settings helper showControlSettings
     * uses.
     */
    final DorvetraControlActivity activity;

    ControlSettingsClickListener(DorvetraControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        DoubleClickAspect doubleClickAspect = DoubleClickAspect.getInstance();
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        handleClick(this, v, joinPoint, doubleClickAspect, proceedingJoinPoint);
    }

    private static final void handleClick(ControlSettingsClickListener ptThis, View v,
                                          JoinPoint pt,
                                          DoubleClickAspect doubleClickAspect,
                                          ProceedingJoinPoint joinPoint) {
        long currentTimeMillis = System.currentTimeMillis();
        // The time comes from the DoubleClickAspect instance, not from this button alone. For
        // example, with the last accepted tap at 20000 ms, a tap at 20499 ms is ignored and one at
        // 20500 ms proceeds.
        long LastClickTime = DoubleClickAspect.getLastClickTime(doubleClickAspect);
        // 500 毫秒内的重复点击不处理
        if (Math.abs(currentTimeMillis - LastClickTime) < 500L) {
            return;
        }
        // This is written before the sound plays and before the guard is checked, so even a tap
        // the guard rejects resets the 500 ms window.
        DoubleClickAspect.setLastClickTime(doubleClickAspect, System.currentTimeMillis());
        Object[] args = joinPoint.getArgs();
        View view = null;
        // args[0] is the v that onClick put in the join point. Its Integer tag under R.id.tag_back
        // picks the sound; otherwise sound 2 plays.
        if (args[0] instanceof View) {
            view = (View) args[0];
            Object tag = view.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(view.getContext()).playSound((Integer) tag);
            } else {
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }

        // The popup opens if the aspect is marked or DoubleClickGuard sees no fast click. The mark
        // is then cleared so it covers this single action.
        if (DoubleClickAspect.isDoubleClickMarked(doubleClickAspect) || !DoubleClickGuard.isFastClick()) {
            showControlSettings(ptThis, v, joinPoint);
            DoubleClickAspect.setDoubleClickMarked(doubleClickAspect, false);
        }
    }

    /**
     * Filled by the static initializer before any instance exists and read by onClick on each tap.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DorvetraControlActivity.java", ControlSettingsClickListener.class);
        // Describes a public void onClick(View v) declared in DorvetraControlActivity$6.
        onClickStaticPart = factory
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick",
                                "com.dorvetra.migu.xbly.module.xingbookplayer.activity.DorvetraControlActivity$6",
                                "android.view.View", "v", "", "void"), 300);
    }

    private static final void showControlSettings(ControlSettingsClickListener ptThis, View v,
                                                  JoinPoint pt) {
        // Any open popups are hidden before this one is rebuilt.
        ptThis.activity.hideAllPopups();
        // Settings are loaded before getSettings is read further down, so applySettings receives
        // the freshly loaded values.
        PlayerSettingsManager.getInstance().loadSettings();
        ptThis.activity.settingsPopup.setAlignMode(3);
        ptThis.activity.settingsPopup.setDirection(1);
        LayoutInflater inflater = (LayoutInflater) ptThis.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view with no parent is inflated on each open, so the three button fields always
        // refer to the views in the popup about to be shown.
        View settingsView = inflater.inflate(R.layout.xingbookplayer_controlsettings_layout, null);
        ptThis.activity.searchButton = (QMUIRoundButton) settingsView.findViewById(R.id.tv_search);
        ptThis.activity.voiceButton = (QMUIRoundButton) settingsView.findViewById(R.id.voice_button);
        ptThis.activity.autoPlayButton = (QMUIRoundButton) settingsView.findViewById(R.id.autoplay_button);
        // Called only after the three buttons are assigned, with the activity and the loaded
        // settings.
        DorvetraControlActivity.applySettings(ptThis.activity, PlayerSettingsManager.getInstance().getSettings());
        ptThis.activity.settingsPopup.c(settingsView);
        ptThis.activity.settingsPopup.show(v);
        // The control panel is shown after the popup.
        ptThis.activity.showControlPanel();
    }
}
