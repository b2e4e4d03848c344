/*
 * Handles a click on the user guide with the same filtering as DoubleClickAspect.aroundClick, done
 * inline. onClick builds an AspectJ join point holding the clicked view and hands it, with the
 * shared aspect singleton, to handleClick. handleClick drops clicks within 500 ms of the last one
 * recorded on that singleton and plays a click sound. Then, only when the singleton's marked flag
 * is set or DoubleClickGuard.isFastClick() returns false, it calls markGuideShown, which stores
 * false under the guide preference key and hides the guide.
 */
package com.dorvetra.migu.xbly;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

class GuideClickListener implements View.OnClickListener {
    final HomeActivity activity;
    GuideClickListener(final HomeActivity activity) {
        this.activity = activity;
    }
    private static JoinPoint.StaticPart staticPart = null;
    static {
        initJoinPoints();
    }
    // Static join point describing the woven onClick execution
    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory joinPointFactory = new org.aspectj.runtime.reflect.Factory("HomeActivity.java", GuideClickListener.class);
        staticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.HomeActivity$24", "android.view.View", "v", "", "void"), 1327);
    }
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, view);
        handleClick(this, view, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
    private static final void handleClick(GuideClickListener output, View v, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint){
        // Example: last click at 10,000 ms and now 10,300 ms gives 300 < 500, so the click is
        // dropped with no sound and the stored time is left unchanged.
        if(Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object obj = proceedingJoinPoint.getArgs()[0];
        if (obj instanceof View) {
            View view = (View) obj;
            Object tag = view.getTag(R.id.tag_back);
            // A view without an Integer under R.id.tag_back gets sound 2; otherwise the tag's
            // value picks the sound.
            if (tag==null || !(tag instanceof Integer))
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            else
                SoundPoolUtil.getInstance(view.getContext()).playSound(((Integer) tag).intValue());
        }
        if(DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            markGuideShown(output, v, proceedingJoinPoint);
             // The flag is cleared only after the guide is hidden, so one mark lets one click
             // through.
             DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }
    private static final void markGuideShown(GuideClickListener output, View v, JoinPoint joinPoint){
        PreferenceUtil.putBoolean(XbApplication.getInstance(), "guide_need_show_4.1.2", false);
        output.activity.hideUserGuide();
    }
}
