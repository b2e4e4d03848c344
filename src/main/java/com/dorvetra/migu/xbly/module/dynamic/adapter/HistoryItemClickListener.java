/*
 * Handles a click on one history entry, behind the same click guard as the other listeners in this
 * package. onClick wraps v in a join point and passes it to onClickAdvice. The advice drops clicks
 * within 500 ms of the last guarded click, plays a sound, and runs onClickBody unless
 * DoubleClickGuard reports a fast click. Audio entries are handed to HistoryPlayRunnable on the IO
 * executor, where the history database is read. Other entries route their own link with a
 * click-position string made from the owner's position, the fixed name History and the 1-based
 * slot.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.base.AppExecutors;
import com.dorvetra.migu.xbly.module.resource.ResourceType;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HistoryItemClickListener implements View.OnClickListener {

    /**
     * The bind step that created this listener; its holder leads to the owning adapter's position
     * and context.
     */
    final HistoryBindRunnable parent;
    final ResourceDetailBean resource;
    /**
     * 0-based slot index, reported as position + 1.
     */
    final int position;

    HistoryItemClickListener(HistoryBindRunnable parent, ResourceDetailBean resource, int position) {
        this.parent = parent;
        this.resource = resource;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // v is the join point's only argument and is read back by the advice to choose the click
        // sound.
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Click guard around onClick: drops clicks within 500 ms, plays the click sound, then runs the body
    private static final void onClickAdvice(HistoryItemClickListener listener, View v, JoinPoint joinPoint,
                                            DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The last-click time is shared through the aspect instance, so a click here within 500 ms
        // of any other guarded click is dropped, whichever view that was.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object arg = proceedingJoinPoint.getArgs()[0];
        if (arg instanceof View) {
            View clicked = (View) arg;
            SoundPoolUtil soundPoolUtil = SoundPoolUtil.getInstance(clicked.getContext());

            // An Integer under tag_back chooses the sound; otherwise sound 2 plays.
            Object tag = clicked.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                int id = (int) tag;
                soundPoolUtil.playSound(id);
            } else {
                soundPoolUtil.playSound(2);
            }
        }
        // The sound has already played, even if this check skips the body.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            onClickBody(listener, v, proceedingJoinPoint);
            // doubleClickMarked allows one bypass of isFastClick and is cleared after each run.
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    private static final void onClickBody(HistoryItemClickListener listener, View v, JoinPoint joinPoint) {
        if (ResourceType.isAudio(listener.resource.getResType())) {
            // The runnable reads this listener's resource, parent and position when it runs, not
            // when it is queued.
            AppExecutors.getInstance().getIoExecutor().execute(new HistoryPlayRunnable(listener));
        } else {
            // Example: owner position 4 and slot index 0 give getClickPositionString(4, "History",
            // 1).
            MoreLinkHelper.getInstance().dealUrlRoute(v.getContext(),listener.resource.getLink(),
                    MoreLinkHelper.getClickPositionString(listener.parent.holder.owner.position,"History",listener.position + 1));
        }
    }

    private static JoinPoint.StaticPart staticPart = null;

    static {
        // The static part for the onClick execution is built once and shared by every join point
        // this class makes.
        Factory factory = new Factory("HistoryModuleAdapter.java", HistoryItemClickListener.class);
        staticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1",
                        "onClick",
                        "com.dorvetra.migu.xbly.module.dynamic.adapter.HistoryModuleAdapter$HistoryModuleViewHolder$1$2",
                        "android.view.View",
                        "v", "", "void"),
                214);
    }

}
