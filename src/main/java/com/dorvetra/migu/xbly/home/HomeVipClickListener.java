/*
 * Handles clicks for HomeVipController. onClick wraps the view in an AspectJ join point, and
 * handleClick applies the 500 ms gap check, plays a click sound, and then checks the
 * DoubleClickAspect mark and DoubleClickGuard. emptyAction has no body, so a click that passes
 * only plays the sound and clears the mark.
 */
package com.dorvetra.migu.xbly.home;

import com.dorvetra.migu.R;

class HomeVipClickListener implements android.view.View.OnClickListener {
    final com.dorvetra.migu.xbly.home.HomeVipController controller;

    // 点击防抖：500ms内的重复点击直接忽略
    private static final void handleClick(com.dorvetra.migu.xbly.home.HomeVipClickListener listener, android.view.View v, org.aspectj.lang.JoinPoint jp, com.dorvetra.migu.xbly.a.DoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint pjp) {
        // Math.abs counts a stored time ahead of now as recent too. Example: the last click was at
        // 2000 ms, so a click at 2400 returns before any sound, and one at 2600 goes on and stores
        // 2600.
        if ((Math.abs((long)((System.currentTimeMillis() - com.dorvetra.migu.xbly.a.DoubleClickAspect.getLastClickTime(aspect)))) < 500)) {
            return;
        }
        com.dorvetra.migu.xbly.a.DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object arg = ((Object)pjp.getArgs()[0]);
        android.view.View view;
        boolean b = ((boolean)(arg instanceof android.view.View));
        // The view comes from the join point's first argument. An Integer tag under R.id.tag_back
        // selects the sound; otherwise sound 2 plays.
        if ((b != false) && (((view = (android.view.View)arg)) != null)) {
            Object tag = view.getTag(R.id.tag_back);
            if ((tag != null) && ((tag instanceof Integer))) {
                com.dorvetra.migu.xbly.utils.SoundPoolUtil.getInstance(view.getContext()).playSound(((int)((int)((Integer)tag))));
            } else {
                com.dorvetra.migu.xbly.utils.SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }
        // A set mark bypasses DoubleClickGuard once, because it is reset right after the action.
        if ((com.dorvetra.migu.xbly.a.DoubleClickAspect.isDoubleClickMarked(aspect)) || (!(com.dorvetra.migu.xbly.utils.DoubleClickGuard.isFastClick()))) {
            com.dorvetra.migu.xbly.home.HomeVipClickListener.emptyAction(listener, v, jp);
            com.dorvetra.migu.xbly.a.DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    private static final void emptyAction(com.dorvetra.migu.xbly.home.HomeVipClickListener listener, android.view.View v, org.aspectj.lang.JoinPoint jp) {
    }

    private static org.aspectj.lang.JoinPoint.StaticPart joinPointStaticPart; static {
        com.dorvetra.migu.xbly.home.HomeVipClickListener.initJoinPoints();
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory jpf = new org.aspectj.runtime.reflect.Factory("HomeVipController.java", HomeVipClickListener.class);
        // Built once by the static initializer and shared by every instance's clicks.
        com.dorvetra.migu.xbly.home.HomeVipClickListener.joinPointStaticPart = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.home.HomeVipController$1", "android.view.View", "v", "", "void"), 112);
    }

    HomeVipClickListener(com.dorvetra.migu.xbly.home.HomeVipController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onClick(android.view.View v) {
        org.aspectj.lang.JoinPoint jp = ((org.aspectj.lang.JoinPoint)org.aspectj.runtime.reflect.Factory.makeJP(com.dorvetra.migu.xbly.home.HomeVipClickListener.joinPointStaticPart, ((Object)this), ((Object)this), v));
        com.dorvetra.migu.xbly.home.HomeVipClickListener.handleClick(this, v, jp, com.dorvetra.migu.xbly.a.DoubleClickAspect.getInstance(), ((org.aspectj.lang.ProceedingJoinPoint)jp));
    }
}
