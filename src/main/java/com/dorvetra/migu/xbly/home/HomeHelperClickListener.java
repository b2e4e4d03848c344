/*
 * Click handler for the back-to-top button. It debounces taps using the timestamp kept in the
 * shared DoubleClickAspect, plays a click sound, then scrolls the list to the top and expands the
 * app bar. onClick builds a JoinPoint from the static part created in the class initializer and
 * passes it to handleClickStaticDebounced. The clicked view is read from that join point's
 * argument array.
 */
package com.dorvetra.migu.xbly.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HomeHelperClickListener implements View.OnClickListener {

    final HomeHelper homeHelper;
    final RecyclerView recyclerView;

    HomeHelperClickListener(HomeHelper homeHelper, RecyclerView recyclerView) {
        this.homeHelper = homeHelper;
        this.recyclerView = recyclerView;
    }

    /**
     * Jumps straight to position 0 without smooth scrolling, but only when the adapter holds more
     * than two items. The app bar is expanded with animation whenever it has been set, even for
     * short lists.
     */
    private static final void scrollToTop(HomeHelperClickListener homeHelperClickListener, View view) {
        if (homeHelperClickListener.recyclerView != null && homeHelperClickListener.homeHelper.adapter != null && homeHelperClickListener.homeHelper.adapter.getItemCount() > 2)
            homeHelperClickListener.recyclerView.scrollToPosition(0);
        if (homeHelperClickListener.homeHelper.appBarLayout != null)
            homeHelperClickListener.homeHelper.appBarLayout.setExpanded(true, true);
    }

    /**
     * Static join point description, set once by the static initializer before any click is
     * handled.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("HomeHelper.java", HomeHelperClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.home.HomeHelper$1", "android.view.View", "v", "", "void"), 146);
    }

    @Override
    public void onClick(View v) {
        JoinPoint thisJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        handleClickStaticDebounced(this, v, thisJoinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) thisJoinPoint);
    }

    /**
     * Example: the last accepted click was at 10000 ms and this one comes at 10300 ms, an interval
     * of 300, which is under 500, so the method returns with no sound or scroll. A click at 10600
     * ms is recorded and handled. Math.abs stops a clock set backwards from giving a negative
     * interval that would always be ignored.
     */
    private static final void handleClickStaticDebounced(HomeHelperClickListener homeHelperClickListener, View v, JoinPoint thisJoinPoint, DoubleClickAspect doubleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // 当前连续点击间隔(毫秒)
        final long CLICK_INTERVAL = Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(doubleClickAspect));
        // 间隔过短时忽略本次点击
        if (CLICK_INTERVAL < 500) {
            return;
        } else {
            // 记录单击起始时间
            DoubleClickAspect.setLastClickTime(doubleClickAspect, System.currentTimeMillis());
        }

        // 设置播放的音效
        Object[] objs = proceedingJoinPoint.getArgs();
        Object obj = objs[0];
        if (obj instanceof View) {
            View clickedView = (View) obj;
            // A view can pick its sound with an Integer tag under R.id.tag_back. Without one,
            // sound id 2 is played.
            Object objTag = clickedView.getTag(R.id.tag_back);
            if (objTag != null && objTag instanceof Integer) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound((Integer) objTag);
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            }
        }

        // 重置标记
        if (DoubleClickAspect.isDoubleClickMarked(doubleClickAspect) || !DoubleClickGuard.isFastClick()) {
            // Scrolling runs when the aspect's mark is set or DoubleClickGuard does not report a
            // fast click. The mark is then cleared.
            HomeHelperClickListener.scrollToTop(homeHelperClickListener, v);
            DoubleClickAspect.setDoubleClickMarked(doubleClickAspect, false);
        }
    }

}
