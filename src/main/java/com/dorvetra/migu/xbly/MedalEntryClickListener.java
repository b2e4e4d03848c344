/*
 * Opens the current medal's page in a full-screen landscape web view, logs an OpenMyMedal action
 * and hides the medal container. onClick builds a join point from the static part set at class
 * load and hands it to onClickAspect. That method drops clicks within 500 ms, plays a sound and
 * only then calls performMedalEntryClick. This listener has no 2000 ms gate of its own.
 */
package com.dorvetra.migu.xbly;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.module.useraction.UserActionManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MedalEntryClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final HomeActivity activity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeActivity.java", MedalEntryClickListener.class);
        // Prepared once in the static initializer so every onClick can create its join point; the
        // signature names onClick with one View parameter.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.HomeActivity$22", "android.view.View", "v", "", "void"), 1222);
    }

    MedalEntryClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
        onClickAspect(this, view, makeJP, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) makeJP);
    }

    // Ignores clicks within 500 ms, plays the click sound, then runs the click body.
    private static final void onClickAspect(MedalEntryClickListener medalEntryClickListener, View view, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object obj = proceedingJoinPoint.getArgs()[0];
        if (obj instanceof View) {
            View clickedView = (View) obj;
            // An Integer in the tag_back tag picks the sound id; a missing or non-Integer tag
            // plays sound 2.
            obj = clickedView.getTag(R.id.tag_back);
            if (obj == null || !(obj instanceof Integer)) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) obj).intValue());
            }
        }
        // The page opens when the aspect's mark is set or no fast click is detected; the mark is
        // then cleared so it covers only this click.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            performMedalEntryClick(medalEntryClickListener, view, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    private static final void performMedalEntryClick(MedalEntryClickListener medalEntryClickListener, View view, JoinPoint joinPoint) {
        // The route is built from currentMedal's achievement id, so a medal must already be
        // current on the activity when this view is clicked.
        MoreLinkHelper.getInstance().dealUrlRoute(view.getContext(), "xbmg://fullScreenWeb?landscape=true&url=https://go.reading-app.example/WEg?themeId=" + medalEntryClickListener.activity.currentMedal.getAchv_id());
        UserActionManager.getInstance().addLog(new AliLogBean().setType("OpenMyMedal"));
        // The container hides once the page is opened.
        medalEntryClickListener.activity.medalContainer.setVisibility(View.GONE);
    }
}
