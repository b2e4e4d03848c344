/*
 * Routes a click on a big-image item to the link held by its adapter's model, behind a click
 * guard. onClick wraps v in a join point and passes it, with the single DoubleClickAspect
 * instance, to onClickAdvice. The last-click time lives on that shared instance, so a guarded
 * click on any other view within 500 ms also blocks this one. When the click passes, the advice
 * records the time, plays a sound and runs onClickBody unless DoubleClickGuard reports a fast
 * click.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BigImageClickListener implements View.OnClickListener {
    /**
     * Adapter whose context and model supply the link target when the body runs.
     */
    final BigImageNormalAdapter adapter;

    BigImageClickListener(BigImageNormalAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // v is the join point's only argument; the advice reads it back through getArgs()[0] to
        // pick the click sound.
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Click guard around onClick: drops clicks within 500 ms, plays the click sound, then runs the body
    private static final void onClickAdvice(BigImageClickListener listener, View v, JoinPoint joinPoint,
                                            DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Math.abs makes a backward clock jump count as recent too: last click at 10000 and now
        // 9800 gives 200, under 500, so the click is dropped.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        // The time is stored before the sound and body, so a second tap during a slow body is
        // still dropped.
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object arg = proceedingJoinPoint.getArgs()[0];
        if (arg instanceof View) {
            View clicked = (View) arg;
            SoundPoolUtil soundPoolUtil = SoundPoolUtil.getInstance(clicked.getContext());

            // A view can choose its own sound with an Integer under tag_back; any other tag value,
            // or none, falls back to sound 2.
            Object tag = clicked.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                int id = (int) tag;
                soundPoolUtil.playSound(id);
            } else {
                soundPoolUtil.playSound(2);
            }
        }
        // The sound has already played by now, even when this check goes on to skip the body.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            onClickBody(listener, v, proceedingJoinPoint);
            // doubleClickMarked lets one body run bypass isFastClick, and it is cleared after every
            // run.
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    private static final void onClickBody(BigImageClickListener listener, View v, JoinPoint joinPoint) {
        // Every argument is read from the adapter's model at click time, not captured when the
        // listener was built.
        MoreLinkHelper.getInstance().dealLink(listener.adapter.context, listener.adapter.model.getLinkType(), listener.adapter.model.getLinkValue(),listener.adapter.model.getResourceType(),listener.adapter.model,0,null,listener.adapter.model.getPosition());
    }

    private static JoinPoint.StaticPart staticPart = null;

    static {
        // The static part describes the onClick execution; it is built once per class and reused
        // by the join point of each click.
        Factory factory = new Factory("BigImageNormalAdapter.java", BigImageClickListener.class);
        staticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1",
                        "onClick",
                        "com.dorvetra.migu.xbly.module.dynamic.adapter.BigImageNormalAdapter$1",
                        "android.view.View",
                        "v", "", "void"),
                140);
    }

}
