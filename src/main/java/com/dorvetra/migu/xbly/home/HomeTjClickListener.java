/*
 * Handles clicks for HomeTJController. onClick wraps the clicked view in an AspectJ join point and
 * passes it to handleClick. handleClick drops taps that come too soon after the last one and plays
 * a click sound. Then, if the DoubleClickAspect mark is set or DoubleClickGuard does not report a
 * fast click, it calls the controller's reloadOnTabClick. The join point's static part is built
 * once when the class loads and is reused for every click.
 */
package com.dorvetra.migu.xbly.home;

import com.dorvetra.migu.R;

class HomeTjClickListener implements android.view.View.OnClickListener {
    final com.dorvetra.migu.xbly.home.HomeTJController controller;

    // 点击防抖：500ms内的重复点击直接忽略
    private static final void handleClick(com.dorvetra.migu.xbly.home.HomeTjClickListener listener, android.view.View v, org.aspectj.lang.JoinPoint jp, com.dorvetra.migu.xbly.a.DoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint pjp) {
        // Math.abs makes a stored time later than now count as recent too. Example: the last click
        // was at 1000 ms, so a tap at 1300 returns with no sound, and a tap at 1600 goes on and
        // becomes the new last click time.
        if ((Math.abs((long)((System.currentTimeMillis() - com.dorvetra.migu.xbly.a.DoubleClickAspect.getLastClickTime(aspect)))) < 500)) {
            return;
        }
        com.dorvetra.migu.xbly.a.DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        // The view is the join point's first argument, the v that onClick passed in. An Integer
        // tag under R.id.tag_back chooses the sound id; anything else plays sound 2.
        Object arg = ((Object)pjp.getArgs()[0]);
        android.view.View view;
        boolean b = ((boolean)(arg instanceof android.view.View));
        if ((b != false) && (((view = (android.view.View)arg)) != null)) {
            Object tag = view.getTag(R.id.tag_back);
            if ((tag != null) && ((tag instanceof Integer))) {
                com.dorvetra.migu.xbly.utils.SoundPoolUtil.getInstance(view.getContext()).playSound(((int)((int)((Integer)tag))));
            } else {
                com.dorvetra.migu.xbly.utils.SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }
        // A set mark lets the click through whatever DoubleClickGuard says. The mark is cleared
        // after each action it allows.
        if ((com.dorvetra.migu.xbly.a.DoubleClickAspect.isDoubleClickMarked(aspect)) || (!(com.dorvetra.migu.xbly.utils.DoubleClickGuard.isFastClick()))) {
            com.dorvetra.migu.xbly.home.HomeTjClickListener.invokeControllerAction(listener, v, jp);
            com.dorvetra.migu.xbly.a.DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    private static final void invokeControllerAction(com.dorvetra.migu.xbly.home.HomeTjClickListener listener, android.view.View v, org.aspectj.lang.JoinPoint jp) {
        listener.controller.reloadOnTabClick();
    }

    private static org.aspectj.lang.JoinPoint.StaticPart joinPointStaticPart; static {
        com.dorvetra.migu.xbly.home.HomeTjClickListener.initJoinPoints();
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory jpf = new org.aspectj.runtime.reflect.Factory("HomeTJController.java", HomeTjClickListener.class);
        com.dorvetra.migu.xbly.home.HomeTjClickListener.joinPointStaticPart = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.home.HomeTJController$1", "android.view.View", "v", "", "void"), 95);
    }

    HomeTjClickListener(com.dorvetra.migu.xbly.home.HomeTJController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onClick(android.view.View v) {
        org.aspectj.lang.JoinPoint jp = ((org.aspectj.lang.JoinPoint)org.aspectj.runtime.reflect.Factory.makeJP(com.dorvetra.migu.xbly.home.HomeTjClickListener.joinPointStaticPart, ((Object)this), ((Object)this), v));
        com.dorvetra.migu.xbly.home.HomeTjClickListener.handleClick(this, v, jp, com.dorvetra.migu.xbly.a.DoubleClickAspect.getInstance(), ((org.aspectj.lang.ProceedingJoinPoint)jp));
    }
}
