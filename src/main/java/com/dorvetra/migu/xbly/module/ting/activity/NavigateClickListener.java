/*
 * Click listener that leaves the play screen, with the same debounce and click-sound handling as
 * the collect button. onClick builds a join point from a static part created when the class loads.
 * handleClick drops taps within 500 ms of the time recorded on the DoubleClickAspect instance and
 * plays the tagged sound or sound 2. Then, if the double-click mark is set or the tap is not fast,
 * it calls exitPlayer on the activity.
 */
package com.dorvetra.migu.xbly.module.ting.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** 退出播放页的点击监听器 */
        class NavigateClickListener implements View.OnClickListener {

            /**
             * Built once in the static block and shared by the join points of all clicks.
             */
            private static JoinPoint.StaticPart staticPart = null;
            final MiguTingPlayAct activity;

            static {
                initJoinPoints();
            }

            private static void initJoinPoints() {
                Factory factory =
                        new Factory("MiguTingPlayAct.java", NavigateClickListener.class);
                // The signature and source position reported by the join point; the values are
                // kept as given.
                staticPart = factory.makeSJP("method-execution",
                        factory.makeMethodSig(
                                "1", "onClick", "com.dorvetra.migu.xbly.module.ting.activity.MiguTingPlayAct$1",
                                "android.view.View", "v", "", "void"),
                        151);
            }

            @Override
            public void onClick(View v) {
                // v becomes args[0] of the join point, which handleClick reads for the sound
                // lookup.
                JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
                handleClick(this, v, joinPoint,
                        DoubleClickAspect.getInstance(),
                        (ProceedingJoinPoint) joinPoint);
            }

            private static final void handleClick(NavigateClickListener listener, View v,
                                                  JoinPoint joinPoint, DoubleClickAspect aspect,
                                                  ProceedingJoinPoint pjp) {
                // 500毫秒内的重复点击直接忽略
                if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
                    return;
                }
                // Records the time of this tap. Example: last tap at 2000 ms, this one at 2300 ms,
                // difference 300, so it is dropped above; at 2600 ms it reaches this line.
                DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());

                Object[] args = pjp.getArgs();
                Object arg = args[0];
                if (arg instanceof View) {
                    View view = (View) arg;
                    // An Integer tag under tag_back selects the sound; otherwise sound 2 plays.
                    Object tag = view.getTag(R.id.tag_back);
                    if (tag != null && tag instanceof Integer) {
                        SoundPoolUtil.getInstance(view.getContext())
                                .playSound((Integer) tag);
                    } else {
                        SoundPoolUtil.getInstance(view.getContext())
                                .playSound(2);
                    }
                }

                // Runs the exit when a double-click mark is set or DoubleClickGuard reports no
                // fast click, then resets the mark.
                if (DoubleClickAspect.isDoubleClickMarked(aspect) ||
                        !DoubleClickGuard.isFastClick()) {
                    performAction(listener, v, pjp);
                    DoubleClickAspect.setDoubleClickMarked(aspect, false);
                }
            }

            NavigateClickListener(MiguTingPlayAct activity) {
                this.activity = activity;
            }

            /**
             * The view and join point are not read; the only effect is exitPlayer.
             */
            private static final void performAction(NavigateClickListener listener, View v, JoinPoint joinPoint) {
                listener.activity.exitPlayer();
            }

        }
