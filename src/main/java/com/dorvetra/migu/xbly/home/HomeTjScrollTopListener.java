/*
 * Handles clicks on HomeTJController's toTop control. onClick wraps the view in an AspectJ join
 * point. handleClick drops clicks too close to the last one and plays a click sound. Then, if the
 * DoubleClickAspect mark is set or DoubleClickGuard does not report a fast click, it smoothly
 * scrolls the recycler view back to position 0.
 */
package com.dorvetra.migu.xbly.home;

import com.dorvetra.migu.R;

class HomeTjScrollTopListener implements android.view.View.OnClickListener {
    static {
        initJoinPoints();
    }

    final com.dorvetra.migu.xbly.home.HomeTJController controller;
    // 点击防抖：500ms内的重复点击直接忽略
    private static final void handleClick(com.dorvetra.migu.xbly.home.HomeTjScrollTopListener listener, android.view.View v, org.aspectj.lang.JoinPoint jp, com.dorvetra.migu.xbly.a.DoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint pjp) {
        // Math.abs also treats a stored time ahead of now as recent. A dropped click plays no
        // sound and leaves the last click time unchanged.
        if ((Math.abs((long)((System.currentTimeMillis() - com.dorvetra.migu.xbly.a.DoubleClickAspect.getLastClickTime(aspect)))) < 500)) {
            return;
        }
        com.dorvetra.migu.xbly.a.DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object arg = ((Object)pjp.getArgs()[0]);
        android.view.View view;
        boolean b = ((boolean)(arg instanceof android.view.View));
        // The view is the join point's first argument, the v given to onClick. An Integer under
        // R.id.tag_back picks the sound id; anything else falls back to 2.
        if ((b != false) && (((view = (android.view.View)arg)) != null)) {
            Object tag = view.getTag(R.id.tag_back);
            if ((tag != null) && ((tag instanceof Integer))) {
                com.dorvetra.migu.xbly.utils.SoundPoolUtil.getInstance(view.getContext()).playSound(((int)((int)((Integer)tag))));
            } else {
                com.dorvetra.migu.xbly.utils.SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }
        // A set mark bypasses DoubleClickGuard, and it is cleared right after the action runs.
        if ((com.dorvetra.migu.xbly.a.DoubleClickAspect.isDoubleClickMarked(aspect)) || (!(com.dorvetra.migu.xbly.utils.DoubleClickGuard.isFastClick()))) {
            com.dorvetra.migu.xbly.home.HomeTjScrollTopListener.invokeControllerAction(listener, v, jp);
            com.dorvetra.migu.xbly.a.DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    private static final void invokeControllerAction(com.dorvetra.migu.xbly.home.HomeTjScrollTopListener listener, android.view.View v, org.aspectj.lang.JoinPoint jp) {
        // With two items or fewer in delegateAdapter, a click that passes the checks only plays
        // the sound.
        if ((listener.controller.delegateAdapter.getItemCount() > 2)) {
            listener.controller.recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * There is no initializer because the static block above runs first in textual order and
     * assigns this field. Adding "= null" here would reset that value, and every click would build
     * a join point with a null static part.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart joinPointStaticPart;

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory jpf = new org.aspectj.runtime.reflect.Factory("HomeTJController.java", HomeTjScrollTopListener.class);
        com.dorvetra.migu.xbly.home.HomeTjScrollTopListener.joinPointStaticPart = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.home.HomeTJController$2", "android.view.View", "v", "", "void"), 108);
    }

    HomeTjScrollTopListener(com.dorvetra.migu.xbly.home.HomeTJController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onClick(android.view.View v) {
        org.aspectj.lang.JoinPoint jp = ((org.aspectj.lang.JoinPoint)org.aspectj.runtime.reflect.Factory.makeJP(com.dorvetra.migu.xbly.home.HomeTjScrollTopListener.joinPointStaticPart, ((Object)this), ((Object)this), v));
        com.dorvetra.migu.xbly.home.HomeTjScrollTopListener.handleClick(this, v, jp, com.dorvetra.migu.xbly.a.DoubleClickAspect.getInstance(), ((org.aspectj.lang.ProceedingJoinPoint)jp));
    }
}
