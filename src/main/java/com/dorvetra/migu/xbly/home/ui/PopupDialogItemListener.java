/*
 * Handles a click on the body of a PopupDialog. handleClick applies the shared 500 ms throttle,
 * the tag-based sound and the double-click gate. performAction then reports an "open" event for
 * the bean's id and routes the click. PopupDialog.showPopup fixes the dialog, the bean and the
 * caller's PopupActionListener at construction. The static part that onClick uses is built when
 * the class loads.
 */
package com.dorvetra.migu.xbly.home.ui;

import android.text.TextUtils;
import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.home.bean.PopupDialogBean;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PopupDialogItemListener implements View.OnClickListener {
    final PopupDialog dialog;
    final PopupDialogBean bean;
    final PopupDialog.PopupActionListener listener;

    PopupDialogItemListener(PopupDialog dialog, PopupDialogBean bean, PopupDialog.PopupActionListener listener) {
        this.dialog = dialog;
        this.bean = bean;
        this.listener = listener;
    }

    static {
        createJoinPoint();
    }

    private static final void performAction(PopupDialogItemListener listener, android.view.View view, JoinPoint joinPoint) {
        // The open event is reported before any routing, so it is sent even when the link turns
        // out to be empty.
        listener.dialog.reportPopupClick(listener.bean.getId(), "open");
        // A caller's listener takes over completely. Without one, an empty link shows a toast and
        // a non-empty link goes to MoreLinkHelper with the clicked view's context.
        if (listener.listener != null) {
            listener.listener.onPopupClick(listener.bean);
        } else if (TextUtils.isEmpty(listener.bean.getLink())) {
            ToastUtils.show("跳转参数异常");
        } else {
            MoreLinkHelper.getInstance().dealUrlRoute(view.getContext(), listener.bean.getLink());
        }
    }
    private static final void handleClick(PopupDialogItemListener listener, View view, JoinPoint joinPoint, DoubleClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        // Example with the shared time at 5000 ms: a tap at 5499 gives 499 and is dropped, while
        // one at 5500 gives 500, which is not under 500, so it passes.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspectOf)) < 500L) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspectOf, System.currentTimeMillis());

        Object obj = proceedingJoinPoint.getArgs()[0];
        if (obj instanceof View) {
            View v = (View) obj;
            Object tag = v.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(v.getContext()).playSound((Integer) tag);
            } else {
                SoundPoolUtil.getInstance(v.getContext()).playSound(2);
            }
        }
        // 判断是否被标记为双击
        if (DoubleClickAspect.isDoubleClickMarked(aspectOf) || !DoubleClickGuard.isFastClick()) {
            // performAction does not dismiss the dialog itself.
            performAction(listener, view, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspectOf, false); // 重置标记位
        }
    }
    private static void createJoinPoint() {
        Factory factory = new Factory("PopupDialog.java", PopupDialogItemListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.dorvetra.migu.xbly.home.ui.PopupDialog$2", "android.view.View", "v", "", "void"), 82);
    }
    @Override
    public void onClick(View v) { // 实现View.OnClickListener接口的onClick方法
        JoinPoint joinPoint = Factory.makeJP(PopupDialogItemListener.joinPoint, this, this, v);
        handleClick(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    private static JoinPoint.StaticPart joinPoint;
}
