/*
 * Routes a click on a share dialog's target views to ShareDialogBuilder.share with the matching
 * SHARE_MEDIA platform, behind the shared click filter. onClick wraps the view in an AspectJ join
 * point from a static part built once at class load. throttledClick drops clicks within 500 ms of
 * the last recorded one and plays a sound from the view's tag_back tag, or sound 2. It skips the
 * action when DoubleClickGuard reports a fast click and no double-click mark is set; otherwise it
 * calls dispatchShare, then clears the mark.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.utils;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShareDialogBuilderClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ShareDialogBuilder.java", ShareDialogBuilderClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.xingbookplayer.utils.ShareDialogBuilder$1", "android.view.View", "v", "", "void"), 53);
    }

    /**
     * 重写onClick
     */
    @Override
    public void onClick(View v) {
        JoinPoint joinPointClick = Factory.makeJP(clickJoinPoint, this, this, v);
        throttledClick(this, v, joinPointClick, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPointClick);
    }

    private static void throttledClick(final ShareDialogBuilderClickListener outer,View v, JoinPoint joinPoint, DoubleClickAspect throttleWithLog, ProceedingJoinPoint proceedingJoinPoint) {
        // The last-click time belongs to the DoubleClickAspect from getInstance(), not to this
        // listener, so a recent click handled by another listener using that object also blocks
        // this one.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(throttleWithLog)) < 500) {
            return;
        }
        DoubleClickAspect.setLastClickTime(throttleWithLog, System.currentTimeMillis());

        Object[] objects = proceedingJoinPoint.getArgs();
        Object objectView = objects[0];
        if (objectView instanceof View) {
            View view =  (View) objectView;
            Object tag = view.getTag(R.id.tag_back);
            if (tag != null && (tag instanceof Integer)) {
                SoundPoolUtil.getInstance(view.getContext()).playSound((int)tag);
            } else {
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }

        // 多次点击
        if (!DoubleClickAspect.isDoubleClickMarked(throttleWithLog) && DoubleClickGuard.isFastClick()) {
            return;
        }

        dispatchShare(outer, v, proceedingJoinPoint);
        DoubleClickAspect.setDoubleClickMarked(throttleWithLog, false);
    }

    final ShareDialogBuilder shareDialogBuilder;
    ShareDialogBuilderClickListener(ShareDialogBuilder shareDialogBuilder){
        this.shareDialogBuilder = shareDialogBuilder;
    }

    private static final void dispatchShare(ShareDialogBuilderClickListener outer, View v, JoinPoint thisJoinPoint) {
        // Views are matched one by one in order. A view that is none of the four falls through and
        // nothing is shared, though the sound has already played.
        if (v.equals(outer.shareDialogBuilder.qqView)) {
            outer.shareDialogBuilder.share(SHARE_MEDIA.QQ);
        } else if (v.equals(outer.shareDialogBuilder.qzoneView)) {
            outer.shareDialogBuilder.share(SHARE_MEDIA.QZONE);
        } else if (v.equals(outer.shareDialogBuilder.weixinView)) {
            outer.shareDialogBuilder.share(SHARE_MEDIA.WEIXIN);
        } else if (v.equals(outer.shareDialogBuilder.weixinCircleView)) {
            outer.shareDialogBuilder.share(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }

}
