/*
 * Click listener for the play screen's collect button, run through AspectJ join-point handling
 * that debounces taps and plays a click sound. onClick builds a join point from a static part made
 * once when the class loads, then handleClick checks the timing, plays a sound and only then calls
 * toggleCollect. toggleCollect sends users who are not logged in to the user screen. Otherwise it
 * asks the activity to toggle collect for the current detail.
 */
package com.dorvetra.migu.xbly.module.ting.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.ting.play.TingRetriever;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** 收藏按钮点击监听器 */
        class CollectClickListener implements View.OnClickListener {

            /**
             * Filled once by the static initializer and reused for the join point of every click.
             */
            private static JoinPoint.StaticPart staticPart = null;
            final MiguTingPlayAct activity;

            static {
                initJoinPoints();
            }

            private static void initJoinPoints() {
                Factory factory =
                        new Factory("MiguTingPlayAct.java", CollectClickListener.class);
                // Describes the onClick signature and source position the join point reports; the
                // values are kept as given.
                staticPart = factory.makeSJP("method-execution",
                        factory.makeMethodSig(
                                "1", "onClick", "com.dorvetra.migu.xbly.module.ting.activity.MiguTingPlayAct$2",
                                "android.view.View", "v", "", "void"),
                        156);
            }

            @Override
            public void onClick(View v) {
                // The join point carries v as its only argument, which handleClick reads back
                // through getArgs.
                JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
                handleClick(this, v, joinPoint,
                        DoubleClickAspect.getInstance(),
                        (ProceedingJoinPoint) joinPoint);
            }

            private static final void handleClick(CollectClickListener listener, View v,
                                                  JoinPoint joinPoint, DoubleClickAspect aspect,
                                                  ProceedingJoinPoint pjp) {
                // 500毫秒内的重复点击直接忽略
                if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
                    return;
                }
                // Stores this tap as the new reference time on the DoubleClickAspect instance.
                // Example: taps at 1000 ms and 1400 ms differ by 400, so the second is dropped; a
                // tap at 1600 ms passes. Math.abs keeps the check working if the clock steps back.
                DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());

                Object[] args = pjp.getArgs();
                Object arg = args[0];
                if (arg instanceof View) {
                    View view = (View) arg;
                    // The sound id comes from the tag_back tag when it is an Integer; any other
                    // tag, or none, plays sound 2.
                    Object tag = view.getTag(R.id.tag_back);
                    if (tag != null && tag instanceof Integer) {
                        SoundPoolUtil.getInstance(view.getContext())
                                .playSound((Integer) tag);
                    } else {
                        SoundPoolUtil.getInstance(view.getContext())
                                .playSound(2);
                    }
                }

                // The action runs when the aspect holds a double-click mark or DoubleClickGuard
                // does not report a fast click; the mark is reset after each run.
                if (DoubleClickAspect.isDoubleClickMarked(aspect) ||
                        !DoubleClickGuard.isFastClick()) {
                    toggleCollect(listener, v, pjp);
                    DoubleClickAspect.setDoubleClickMarked(aspect, false);
                }
            }

            CollectClickListener(MiguTingPlayAct activity) {
                this.activity = activity;
            }

            /**
             * The join point argument is not read; only the listener's activity is used.
             */
            private static final void toggleCollect(CollectClickListener listener, View v, JoinPoint joinPoint) {
                // A user who is not logged in is sent to the user screen, and no request is made.
                if (!UserManager.getInstance().isLoggedIn()) {
                    UserManager.openUserActivity(listener.activity);
                    return;
                }
                ResourceDetailBean detail = TingRetriever.getInstance(listener.activity).getCurrentDetail();
                // With no current detail there is nothing to collect, so the tap ends here without
                // feedback.
                if (detail == null) {
                    return;
                }
                // Passes the current flag and id; the flag tells the activity whether to add or
                // remove.
                listener.activity.toggleCollect(detail.isCollectFlag(), detail.getId());
            }

        }
