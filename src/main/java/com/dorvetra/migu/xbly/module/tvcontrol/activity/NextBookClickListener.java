/*
 * Click listener for the next button on the TV remote screen. Each click passes through
 * onClickAdvice, which drops clicks within 500 ms of the last one recorded in the shared
 * DoubleClickAspect, plays a sound, and only then runs onClickBody. In the activity's play-end
 * state, the body advances bookIndex to the next resource in seriesResources and builds a
 * DorvetraBean for it. It sends that bean with TvTcpClient.sendPlay and switches the layout back
 * to playing; otherwise it sends command "1".
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.module.tvcontrol.TvTcpClient;
import com.dorvetra.migu.xbly.module.tvcontrol.bean.DorvetraBean;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NextBookClickListener implements View.OnClickListener {
    /**
     * Describes onClick as a join point; it is built once in the static initializer and reused for
     * every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final TvControlActivity activity;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("TvControlActivity.java", NextBookClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.tvcontrol.activity.TvControlActivity$5",
                        "android.view.View", "v", "", "void"), 351);
    }

    @Override
    public void onClick(View v) {
        // The join point carries v as its only argument, which onClickAdvice reads back with
        // getArgs()[0].
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // 防重复点击并播放点击音效
    private static final void onClickAdvice(NextBookClickListener listener, View v, JoinPoint joinPoint,
            DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The timestamp lives in the DoubleClickAspect singleton, which the other listeners here
        // also use, so a click on any of them within 500 ms blocks this one. Example: last click
        // at 10 000 ms and now 10 300 ms gives 300 < 500, so nothing happens and the stored time
        // is unchanged.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object arg = proceedingJoinPoint.getArgs()[0];
        if (arg instanceof View) {
            View clicked = (View) arg;
            // A view can choose its sound by storing an Integer under R.id.tag_back; without one,
            // sound 2 is played.
            Object tag = clicked.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(clicked.getContext()).playSound(((Integer) tag).intValue());
            } else {
                SoundPoolUtil.getInstance(clicked.getContext()).playSound(2);
            }
        }
        // A second check: the body runs if the aspect's mark is set or DoubleClickGuard does not
        // report a fast click, and the mark is cleared afterwards.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            onClickBody(listener, v, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    NextBookClickListener(TvControlActivity activity) {
        this.activity = activity;
    }

    private static final void onClickBody(NextBookClickListener listener, View v, JoinPoint joinPoint) {
        if (listener.activity.isPlayEnd) {
            if (listener.activity.seriesResources == null) {
                ToastUtils.show(listener.activity, "亲！未找到下一本！");
                return;
            }
            int size = listener.activity.seriesResources.getResult().size();
            // An empty list or the last book returns here.
            if (size <= 0 || listener.activity.bookIndex + 1 >= size) {
                ToastUtils.show(listener.activity, "亲！已经是专辑最后一本啦！");
                return;
            }

            // 切换到下一本,需要根据当前的index判断，特殊处理
            listener.activity.bookIndex = listener.activity.bookIndex + 1;
            // bookIndex is advanced before the lookup, so currentResource, nextBook, currentBook
            // and dorveTraPlayId all describe the new book before sendPlay is called.
            listener.activity.currentResource = listener.activity.seriesResources.getResult().get(listener.activity.bookIndex);
            listener.activity.nextBook = new DorvetraBean();
            listener.activity.nextBook.setResid(listener.activity.currentResource.getId());
            listener.activity.nextBook.setToken(listener.activity.currentResource.getToken());
            listener.activity.nextBook.setOrid(listener.activity.currentResource.getDorveTraPlayId());
            listener.activity.dorveTraPlayId = listener.activity.currentResource.getDorveTraPlayId();
            listener.activity.currentBook = listener.activity.nextBook;
            TvTcpClient.getInstance().sendPlay(listener.activity.nextBook);

            listener.activity.rlPlayend.setVisibility(View.GONE);
            listener.activity.rlPlaying.setVisibility(View.VISIBLE);
            listener.activity.tvPre.setText("上一页");
            listener.activity.tvNext.setText("下一页");
            listener.activity.isPlayEnd = false;
        } else {
            TvControlActivity.sendControlCommand(listener.activity, "1", 3);
        }
    }
}
