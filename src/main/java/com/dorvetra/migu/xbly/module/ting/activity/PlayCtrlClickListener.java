/*
 * Click handler for the playctrl button, attached by MiguTingPlayAct_ViewBinding. ButterKnife's
 * DebouncingOnClickListener filters taps before calling doClick. doClick then builds an AspectJ
 * join point, and handleClick applies a 500 ms check and plays a click sound. If the double-click
 * rules allow it, the tap is handed to the activity's onClick.
 */
package com.dorvetra.migu.xbly.module.ting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PlayCtrlClickListener extends DebouncingOnClickListener {

          private static JoinPoint.StaticPart staticPart = null;
          final MiguTingPlayAct_ViewBinding binding;

          final MiguTingPlayAct activity;

          static {
            // Runs once when the class loads, before any doClick can use the static part.
            initJoinPoints();
          }
          private static void initJoinPoints() {
            Factory factory =
                new Factory("MiguTingPlayAct_ViewBinding.java", PlayCtrlClickListener.class);
            // The signature and source position reported by the join point; the values are kept as
            // given.
            staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig(
                    "1", "doClick", "com.dorvetra.migu.xbly.module.ting.activity.MiguTingPlayAct_ViewBinding$1",
                    "android.view.View", "p0", "", "void"),
                56);
          }

          @Override
          public void doClick(View p0) {
            // p0 becomes the single argument that handleClick reads back from the join point.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, p0);
            handleClick(this, p0, joinPoint,
                DoubleClickAspect.getInstance(),
                (ProceedingJoinPoint) joinPoint);
          }
          
          private static final void handleClick(PlayCtrlClickListener listener, View p0,
              JoinPoint joinPoint, DoubleClickAspect aspect,
              ProceedingJoinPoint pjp) {
            // 500毫秒内的重复点击直接忽略
            if (Math.abs(
                System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
              return;
            }
            // Saves the time of this tap for the next comparison. Example: last 5000 ms, now 5400
            // ms, gap 400 < 500, so it is dropped; at 5600 ms it is recorded here.
            DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());

            Object[] args = pjp.getArgs();
            Object arg = args[0];
            if (arg instanceof View) {
              View view = (View) arg;
              // Plays the Integer under tag_back when present, otherwise sound 2.
              Object tag = view.getTag(R.id.tag_back);
              if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(view.getContext()).playSound((Integer) tag);
              } else {
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
              }
            }

            // The action runs when a double-click mark is set or DoubleClickGuard reports no fast
            // click; the mark is cleared afterwards.
            if (DoubleClickAspect.isDoubleClickMarked(aspect) ||
                !DoubleClickGuard.isFastClick()) {
              performClick(listener, p0, pjp);
              DoubleClickAspect.setDoubleClickMarked(aspect, false);
            }
          }
          
          PlayCtrlClickListener(MiguTingPlayAct_ViewBinding viewBinding,
              MiguTingPlayAct activity) {
            this.binding = viewBinding;
            this.activity = activity;
          }
          
          private static final void performClick(PlayCtrlClickListener listener, View p0, JoinPoint joinPoint) {
            // Passes the tapped view on to the activity's onClick.
            listener.activity.onClick(p0);
          }
          
        }
