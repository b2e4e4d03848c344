/*
 * Handles taps on the share control of the recommend detail screen: onClick wraps the click in a
 * join point and hands it to onClickWithAdvice, which debounces it through the shared
 * DoubleClickAspect instance, plays a click sound, and only then calls share. The last-click time
 * and the double-click mark live on that aspect instance, so every listener using it shares one
 * 500 ms window.
 */
package com.dorvetra.migu.xbly.module.dynamic.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.ShareManager;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

class ShareClickListener implements View.OnClickListener {
        /**
         * Static description of the onClick join point, built once in the static initializer and
         * reused for every click.
         */
        private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart;
        final TjDetailActivity activity;

        static {
            initStaticParts();
        }

        ShareClickListener(TjDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, v);
            onClickWithAdvice(this, v, joinPoint, DoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
        }

        /**
         * Shares only when the activity has loaded its model; the link is AppConfig.H5_HOST plus
         * the recommend page path with the activity's commendId as the id parameter.
         */
        private static final void share(ShareClickListener shareClickListener, View v, org.aspectj.lang.JoinPoint joinPoint) {
            if (shareClickListener.activity.model != null) {
                ShareManager.getInstance().shareDefault(shareClickListener.activity, shareClickListener.activity.model.getName(), shareClickListener.activity.model.getBrief(), shareClickListener.activity.model.getBackground(), AppConfig.H5_HOST + "app/recommend/index.html?id=" + shareClickListener.activity.commendId);
            }
        }

        private static void initStaticParts() {
            org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("TjDetailActivity.java", ShareClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.dynamic.activity.TjDetailActivity$3", "android.view.View", "v", "", "void"), 147);
        }

        // Ignores clicks within 500 ms of the previous one and plays the click sound before sharing
        private static final void onClickWithAdvice(ShareClickListener shareClickListener, View v, org.aspectj.lang.JoinPoint thisJoinPoint, DoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint joinPoint) {
            // Math.abs keeps the check working if the stored time is ahead of the clock; the
            // stored time is updated before the sound and share so a second tap inside 500 ms is
            // dropped.
            if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) >= 500L) {
                DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
                Object target = joinPoint.getArgs()[0];
                if (target instanceof View) {
                    View clickedView = (View) target;
                    // A view tagged with an Integer under R.id.tag_back picks its own sound id;
                    // any other tag, or none, falls back to sound 2.
                    Object obj = clickedView.getTag(R.id.tag_back);
                    if (obj == null || !(obj instanceof Integer)) {
                        SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
                    } else {
                        SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) obj).intValue());
                    }
                }
                // Shares when the aspect has marked the click or DoubleClickGuard does not report
                // a fast click; the mark is cleared only after sharing.
                if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
                    share(shareClickListener, v, joinPoint);
                    DoubleClickAspect.setDoubleClickMarked(aspect, false);
                }
            }
        }
    }
