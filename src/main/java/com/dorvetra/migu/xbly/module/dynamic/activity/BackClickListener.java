/*
 * Closes TjDetailActivity from its close button. Each click becomes a join point that is passed to
 * handleClick. handleClick drops clicks that come within 500 ms of the last accepted one, plays a
 * key sound, and then finishes the activity unless the fast-click check of DoubleClickGuard stops
 * it. The last click time and the double-click mark are kept in the shared DoubleClickAspect
 * instance.
 */
package com.dorvetra.migu.xbly.module.dynamic.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

class BackClickListener implements View.OnClickListener {

  final TjDetailActivity activity;

  private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;

  private static void createJoinPoint() {
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("TjDetailActivity.java", BackClickListener.class);
    onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.dynamic.activity.TjDetailActivity$2", "android.view.View", "v", "", "void"), 141);
  }

  static {
    createJoinPoint();
  }

  BackClickListener(TjDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    org.aspectj.lang.JoinPoint jp = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, v);
    handleClick(this, v, jp, DoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) jp);
  }

  private static final void handleClick(BackClickListener backClickListener, View v,
                                        org.aspectj.lang.JoinPoint jp, DoubleClickAspect doubleClickAspect,
                                        org.aspectj.lang.ProceedingJoinPoint pjp) {

    // 500ms内的重复点击忽略
    long lastClickTime = DoubleClickAspect.getLastClickTime(doubleClickAspect);
    long cureentClickTime = System.currentTimeMillis();
    // Ignored clicks return before the time is stored, so the window counts from the last accepted
    // click: clicks at 1000, 1300 and 1600 ms give differences of 300 (dropped) and 600
    // (accepted).
    if (Math.abs(cureentClickTime - lastClickTime) < 500) {
      return;
    }

    DoubleClickAspect.setLastClickTime(doubleClickAspect, System.currentTimeMillis());

    // 点击时播放按键音，未设置时用默认音效
    Object arg = pjp.getArgs()[0];
    // The first argument is the v handed to makeJP in onClick, so the sound is played for the
    // clicked view.
    if (arg instanceof View) {
      View view = (View) arg;
      Object tag = view.getTag(R.id.tag_back);
      if (tag != null && tag instanceof Integer) {
        SoundPoolUtil.getInstance(view.getContext()).playSound((int) tag);
      } else {
        SoundPoolUtil.getInstance(view.getContext()).playSound(2);
      }
    }

    // Clearing the mark after finishing means only the first marked click skips the fast-click
    // check.
    if (DoubleClickAspect.isDoubleClickMarked(doubleClickAspect) || !DoubleClickGuard.isFastClick()) {
      finishActivity(backClickListener, v, pjp);
      DoubleClickAspect.setDoubleClickMarked(doubleClickAspect, false);
    }

  }

  private static final void finishActivity(BackClickListener backClickListener, View v, org.aspectj.lang.JoinPoint jp) {

    backClickListener.activity.finish();
  }
}
