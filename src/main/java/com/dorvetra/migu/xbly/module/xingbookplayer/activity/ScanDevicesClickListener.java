package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.aspect.ClickAspect;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.tvcontrol.TvControlManager;
import com.dorvetra.migu.xbly.module.tvcontrol.bean.EventBean;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

/**
 * Starts a TV device search. After the shared throttle and sound, it clears the stop flag, opens
 * the device dialog in its searching state and gives a search task to the activity's executor.
 */
class ScanDevicesClickListener implements View.OnClickListener {

    final DorvetraControlActivity activity;

    private static org.a.b.c_2.b_2 clickStaticPart;

    static {
        initJoinPoint();
    }

    @Override
    public void onClick(View v) {
        org.a.b.c_2 joinPoint = org.a.c.b.e_2.a(clickStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.getInstance();
        org.a.b.e_2 proceedingPoint = (org.a.b.e_2) joinPoint;
        handleClick(this, v, joinPoint, aspect, proceedingPoint);
    }

    private static final void handleClick(ScanDevicesClickListener outer, View v, org.a.b.c_2 joinPoint, ClickAspect aspect, org.a.b.e_2 proceedingPoint) {
        long currentTime = System.currentTimeMillis();
        // Same shared 500 ms throttle as the other click listeners, through ClickAspect's single
        // instance.
        if (Math.abs(currentTime - ClickAspect.getLastClickTime(aspect)) < (long) 500) {
            return;
        }
        ClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object[] objects = proceedingPoint.e();

        if (objects[0] instanceof View) {
            View view = (View) objects[0];
            // The sound comes from the R.id.tag_back tag when it is an Integer; otherwise sound 2
            // plays.
            Object tag = view.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(view.getContext()).playSound((Integer) tag);
            } else {
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }

        // A marked click always scans and clears the mark. Otherwise a fast click reported by
        // DoubleClickGuard is ignored.
        if (ClickAspect.isDoubleClickMarked(aspect)) {
                startScan(outer, v, proceedingPoint);
                ClickAspect.setDoubleClickMarked(aspect, false);
        } else {
            if (DoubleClickGuard.isFastClick()) {
                // repeated click, ignored
            } else {
                startScan(outer, v, proceedingPoint);
                ClickAspect.setDoubleClickMarked(aspect, false);
            }
        }
    }

    private static void initJoinPoint() {
        org.a.c.b.e_2 factory = new org.a.c.b.e_2("DorvetraControlActivity.java", ScanDevicesClickListener.class);
        clickStaticPart = factory.a("method-execution", factory.a("1", "onClick", "com.dorvetra.migu.xbly.module.xingbookplayer.activity.DorvetraControlActivity$13", "android.view.View", "v", "", "void"), 457);
    }

    ScanDevicesClickListener(DorvetraControlActivity dorvetraControlActivity) {
        this.activity = dorvetraControlActivity;
    }



    private static final void startScan(ScanDevicesClickListener outer, View v, org.a.b.c_2 joinPoint) {
        RxBus.getInstance().post(new RxEven(540020));

        // Cleared before the task starts. BackKeyListener sets it back to true when the dialog is
        // closed with the back key.
        TvControlManager.setStopped(false);

        outer.activity.showDeviceDialog();
        // Old results are cleared and only the searching view is left visible until
        // DeviceScanCallback reports.
        outer.activity.devices.clear();
        outer.activity.emptyTipText.setVisibility(View.GONE);
        outer.activity.searchingLayout.setVisibility(View.VISIBLE);
        outer.activity.deviceListLayout.setVisibility(View.GONE);

        // Results come back through DeviceScanCallback, which moves every view update onto the UI
        // thread.
        DeviceScanCallback listener = new DeviceScanCallback(outer);
        EventBean eventBean = new EventBean(4, null, 0);
        // Kept in searchTask, which replaces any earlier task reference.
        outer.activity.searchTask = new TvControlManager(outer.activity, listener, eventBean);

        outer.activity.executor.execute(outer.activity.searchTask);
    }
}
