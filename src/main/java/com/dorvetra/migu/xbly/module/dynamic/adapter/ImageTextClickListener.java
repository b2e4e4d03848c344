/*
 * Routes a click on an image-text item to its entry's link, behind the shared click guard. onClick
 * wraps v in a join point and passes it, with the shared DoubleClickAspect instance, to
 * onClickAdvice. The advice drops clicks within 500 ms of the last guarded click, records the
 * time, plays a sound, and runs onClickBody unless DoubleClickGuard reports a fast click. The body
 * looks up the entry by the stored position in the adapter's dataList at click time. It reports
 * the content's position and component type together with a 1-based index.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.module.dynamic.bean.DynamicBean.ContentBean.DataBean;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImageTextClickListener implements View.OnClickListener {
    /**
     * Index into imageTextAdapter.dataList, fixed when the listener is created; the list itself is
     * read again on every click.
     */
    final int position;
    final ImageTextAdapter imageTextAdapter;

    ImageTextClickListener(ImageTextAdapter imageTextAdapter, int position) {
        this.imageTextAdapter = imageTextAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // v becomes the join point's only argument.
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Click guard around onClick: drops clicks within 500 ms, plays the click sound, then runs the body
    private static final void onClickAdvice(ImageTextClickListener listener, View v, JoinPoint joinPoint,
                                            DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The window is shared with every other listener that uses the same aspect instance.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object arg = proceedingJoinPoint.getArgs()[0];
        if (arg instanceof View) {
            View clicked = (View) arg;
            SoundPoolUtil soundPoolUtil = SoundPoolUtil.getInstance(clicked.getContext());

            // A tag_back Integer selects the sound; any other value, or none, plays sound 2.
            Object tag = clicked.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                int id = (int) tag;
                soundPoolUtil.playSound(id);
            } else {
                soundPoolUtil.playSound(2);
            }
        }
        // The aspect's mark lets one run through even when isFastClick reports the click as too
        // fast.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            onClickBody(listener, v, proceedingJoinPoint);
            // doubleClickMarked allows one bypass of isFastClick and is cleared after each run.
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    private static final void onClickBody(ImageTextClickListener listener, View v, JoinPoint joinPoint) {
        // position must still be within dataList when the click arrives; a null entry is skipped
        // without routing.
        DataBean data = listener.imageTextAdapter.dataList.get(listener.position);
        if (data != null) {
            // Example: index 2 in content at position 5 is reported as position 5, the component
            // type and 3.
            MoreLinkHelper.getInstance().dealLink(
                    listener.imageTextAdapter.context,
                    data.getLinkType(),
                    data.getLinkValue(),
                    data.getResourceType(),
                    listener.imageTextAdapter.contentBean.getPosition(),
                    listener.imageTextAdapter.contentBean.getComponentType(),
                    listener.position + 1
            );
        }
    }

    private static JoinPoint.StaticPart staticPart = null;

    static {
        // The static part for the onClick execution is built once and reused by every join point
        // of this class.
        Factory factory = new Factory("ImageTextAdapter.java", ImageTextClickListener.class);
        staticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1",
                        "onClick",
                        "com.dorvetra.migu.xbly.module.dynamic.adapter.ImageTextAdapter$1",
                        "android.view.View",
                        "v", "", "void"),
                116);
    }

}
