/*
 * Toggles the download list's manage (delete) mode when the manage button is clicked. onClick
 * wraps the view in a join point and passes it to handleToggleClick, which applies the same 500 ms
 * throttle, click sound and fast-click guard as item clicks. toggleManageMode then flips the
 * selected state, sets the button label and pushes the new mode to each adapter.
 * DownloadItemActionListener reads the button's selected state to block playback while managing.
 */
package com.dorvetra.migu.xbly.module.download;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ManageModeClickListener implements View.OnClickListener {
    /**
     * Built once in the static block and shared by all instances; the click path uses it only to
     * carry v as argument zero.
     */
    private static JoinPoint.StaticPart sJoinPoint = null;
    final DownLoadActivity activity;

    static {
        initJoinPoints();
    }

    ManageModeClickListener(DownLoadActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DownLoadActivity.java", ManageModeClickListener.class);

        sJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.download.DownLoadActivity$4", "android.view.View", "v", "", "void"), 369);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(sJoinPoint, ManageModeClickListener.this, ManageModeClickListener.this, v);
        ManageModeClickListener.handleToggleClick(ManageModeClickListener.this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // DoubleClickAspect.java aspectj 代码切面编程，增加拦截过滤
    private static final void handleToggleClick(ManageModeClickListener listener, View v, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // 快速点击判断
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500) return;
        // The time is recorded before the fast-click guard, so a click rejected below still
        // restarts the 500 ms window. The aspect comes from DoubleClickAspect.getInstance(), as in
        // DownLoadView.
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());

        // ================音效播放 start=================
        Object[] args = proceedingJoinPoint.getArgs();  //获取目标方法的入参参数列表
        // args[0] is v, because makeJP was given v as its only argument.
        Object object = args[0]; // 如果是OnClick方法就是获取View参数

        if (object instanceof View) {
            View targetView = (View) object;
            // An Integer stored under tag_back picks the sound; otherwise sound 2 plays.
            Object tag = targetView.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(targetView.getContext()).playSound((Integer)
                        tag);
            } else {
                SoundPoolUtil.getInstance(targetView.getContext()).playSound(2);
            }
        }
        // ================音效播放 end=================

        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            // Runs when the aspect has marked a double click as allowed or DoubleClickGuard does
            // not report a fast click. Clearing the mark afterwards limits it to one click.
            toggleManageMode(listener, v, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    /**
     * The selection is flipped on v, but the label and the adapters use activity.manageButton, so
     * this listener must be attached only to that button.
     */
    private static final void toggleManageMode(ManageModeClickListener listener, View v, JoinPoint joinPoint) {
        boolean isSelected = v.isSelected();
        if (isSelected) {
            v.setSelected(false);
            listener.activity.manageButton.setText("管理");
        } else {
            v.setSelected(true);
            listener.activity.manageButton.setText("取消");
        }

        // adapters can be null before any list has loaded. Each entry is cast to DownLoadAdapter,
        // so the list must hold only those.
        if (listener.activity.adapters != null) {
            for (int index = 0, size = listener.activity.adapters.size(); index < size; ++index) {
                DownLoadAdapter adapter = (DownLoadAdapter) listener.activity.adapters.get(index);
                adapter.setDelete(listener.activity.manageButton.isSelected());
            }
        }
    }
}
