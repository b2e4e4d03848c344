/*
 * Receives RxBus events for the TV control screen and applies them to TvControlActivity. Each
 * event code is checked by its own if, so the codes act independently. One code ends the screen
 * and one switches to the play-end layout. Another forwards string messages "6" to "9" to the
 * voice and autoplay runnables, and one stores a token on the current book and sends a stop
 * command.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import android.view.View;

import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.tvcontrol.TvTcpClient;
import com.dorvetra.migu.xbly.utils.LogUtil;

import rx.functions.Action1;

/**
 * 电视遥控事件处理
 */
class TvEventSubscriber implements Action1<RxEven> {
    final TvControlActivity activity;

    TvEventSubscriber(TvControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(RxEven event) {
        if (event.getEven() == 540030) {
            LogUtil.debugWithTag("RxTcpUtils", "-tv control-EVEN_CONTROL_OTT_PAY---");
            activity.onOttPay();
        }
        if (event.getEven() == 540031) {
            activity.rlPlayend.setVisibility(View.VISIBLE);
            activity.rlPlaying.setVisibility(View.GONE);
            activity.tvNext.setText("下一本");
            activity.tvPre.setText("上一本");
            // isPlayEnd changes what the next and page-toggle listeners do on their next click.
            activity.isPlayEnd = true;
        }
        if (event.getEven() == 540033) {
            activity.finish();
        }
        if (event.getEven() == 540032) {
            switch (event.getMessage()) {
                case "6":
                    // These updates are posted with runOnUiThread, so they reach the views on the
                    // main thread whichever thread delivers the event.
                    activity.runOnUiThread(new VoiceOnRunnable(this));
                    break;
                case "7":
                    activity.runOnUiThread(new VoiceOffRunnable(this));
                    break;
                case "8":
                    activity.runOnUiThread(new AutoplayOnRunnable(this));
                    break;
                case "9":
                    activity.runOnUiThread(new AutoplayOffRunnable(this));
                default:
                    break;
            }
        }
        // Three codes trigger the same refresh of connection state and control data.
        if (event.getEven() == 540001 || event.getEven() == 550002 || event.getEven() == 550003) {
            activity.refreshConnection();
            activity.refreshControlData();
        }
        if (event.getEven() == 540036) {
            TvControlActivity.loadSeries(activity, activity, activity.currentBook.getResid());
        }

        if (event.getEven() == 540022) {
            activity.currentBook.setToken(event.getMessage());
            TvTcpClient client = TvTcpClient.getInstance();
            client.setCurrentBean(activity.currentBook);
            client.sendStop(activity.currentBook);
        }
    }
}
