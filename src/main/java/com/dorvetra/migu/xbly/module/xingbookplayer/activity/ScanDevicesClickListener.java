/*
 * Starts a search for devices when its view is clicked. The click takes the shared path of the
 * player's listeners: onClick wraps it in a join point, and handleClick throttles it and plays the
 * click sound. handleClick then calls startScan unless DoubleClickGuard reports a fast click with
 * no double-click mark set. startScan puts the device dialog into its searching state and runs a
 * new TvControlManager task on the activity's executor. A DeviceScanCallback moves that task's
 * results back onto the UI thread.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.tvcontrol.TvControlManager;
import com.dorvetra.migu.xbly.module.tvcontrol.bean.EventBean;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

class ScanDevicesClickListener implements View.OnClickListener {

    /**
     * Activity whose dialog views, devices list, executor and searchTask the scan uses.
     */
    final DorvetraControlActivity activity;

    private static org.aspectj.lang.JoinPoint.StaticPart clickStaticPart;

    static {
        initJoinPoint();
    }

    @Override
    public void onClick(View v) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickStaticPart, this, this, v);
        DoubleClickAspect aspect = DoubleClickAspect.getInstance();
        org.aspectj.lang.ProceedingJoinPoint proceedingPoint = (org.aspectj.lang.ProceedingJoinPoint) joinPoint;
        handleClick(this, v, joinPoint, aspect, proceedingPoint);
    }

    private static final void handleClick(ScanDevicesClickListener outer, View v, org.aspectj.lang.JoinPoint joinPoint, DoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint proceedingPoint) {
        long currentTime = System.currentTimeMillis();
        // Same shared 500 ms throttle as the other click listeners, through DoubleClickAspect's single
        // instance.
        if (Math.abs(currentTime - DoubleClickAspect.getLastClickTime(aspect)) < (long) 500) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object[] objects = proceedingPoint.getArgs();

        // objects[0] is v as given to makeJP. An Integer tag under R.id.tag_back picks the sound,
        // and sound 2 plays otherwise.
        if (objects[0] instanceof View) {
            View view = (View) objects[0];
            Object tag = view.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(view.getContext()).playSound((Integer) tag);
            } else {
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }

        // A set mark skips DoubleClickGuard, and the mark is cleared after the scan starts.
        if (DoubleClickAspect.isDoubleClickMarked(aspect)) {
                startScan(outer, v, proceedingPoint);
                DoubleClickAspect.setDoubleClickMarked(aspect, false);
        } else {
            if (DoubleClickGuard.isFastClick()) {
                // repeated click, ignored
            } else {
                startScan(outer, v, proceedingPoint);
                DoubleClickAspect.setDoubleClickMarked(aspect, false);
            }
        }
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("DorvetraControlActivity.java", ScanDevicesClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.xingbookplayer.activity.DorvetraControlActivity$13", "android.view.View", "v", "", "void"), 457);
    }

    ScanDevicesClickListener(DorvetraControlActivity dorvetraControlActivity) {
        this.activity = dorvetraControlActivity;
    }



    private static final void startScan(ScanDevicesClickListener outer, View v, org.aspectj.lang.JoinPoint joinPoint) {
        RxBus.getInstance().post(new RxEven(540020));

        // Clears the stopped flag, which BackKeyListener sets when the dialog is closed with back,
        // before the new search task is created.
        TvControlManager.setStopped(false);

        outer.activity.showDeviceDialog();
        // devices must be non-null and support clear(); the result runnables later replace it with
        // a new ArrayList.
        outer.activity.devices.clear();
        outer.activity.emptyTipText.setVisibility(View.GONE);
        // Only the searching view is visible until results arrive.
        outer.activity.searchingLayout.setVisibility(View.VISIBLE);
        outer.activity.deviceListLayout.setVisibility(View.GONE);

        DeviceScanCallback listener = new DeviceScanCallback(outer);
        EventBean eventBean = new EventBean(4, null, 0);
        // Each click makes a new task and stores it in searchTask in place of the previous one.
        outer.activity.searchTask = new TvControlManager(outer.activity, listener, eventBean);

        // The task is handed to the executor. DeviceScanCallback posts its results with
        // runOnUiThread, so views are touched on the UI thread whichever thread reports them.
        outer.activity.executor.execute(outer.activity.searchTask);
    }
}
