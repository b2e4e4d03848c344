/*
 * Reacts to RxBus events for the book-player control screen by comparing the event code against
 * fixed values. Each check is a separate if, but no code appears in two checks, so one event runs
 * at most one branch. The branches switch between the playing and end panels, finish the screen,
 * post switch updates to the UI thread, reload resource and series data, or pass an exchange token
 * to the TV TCP client.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import android.view.View;

import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.tvcontrol.TvTcpClient;
import com.dorvetra.migu.xbly.module.tvcontrol.bean.DorvetraBean;
import com.dorvetra.migu.xbly.utils.LogUtil;

class RxEventHandler implements rx.functions.Action1<RxEven> {
    final BookPlayerTvControlActivity controlActivity;
    /**
     * Stored at construction and passed to loadSeries whenever a resource-reload event arrives.
     */
    final String source;
    RxEventHandler(BookPlayerTvControlActivity controlActivity, String source) {
        this.controlActivity = controlActivity;
        this.source = source;
    }

    @Override
    public void call(RxEven rxEven) {
        if (rxEven.getEven() == 540030) {
            LogUtil.debugWithTag("RxTcpUtils", "-tv control-EVEN_CONTROL_OTT_PAY---");
            controlActivity.handleOttPay();
        }

        if (rxEven.getEven() == 540031) {
            //显示结束页

            controlActivity.rlPlayend.setVisibility(View.VISIBLE);
            controlActivity.rlPlaying.setVisibility(View.GONE);
            // Setting isPlayEnd makes the prev and next listeners call playPrevious/playNext on
            // the view model instead of recording page events.
            controlActivity.tvNext.setText("下一本");
            controlActivity.tvPre.setText("上一本");
            controlActivity.isPlayEnd = true;
        }

        if (rxEven.getEven() == 540033) {
            controlActivity.finish();
        }

        if (rxEven.getEven() == 540032) {
            String msg = rxEven.getMessage();
            // The message selects which switch update runs on the UI thread. Any other message
            // value matches no case and does nothing.
            switch (msg) {
                case "6":
                    controlActivity.runOnUiThread(new BookPlayerVoiceOnRunnable(this));
                    break;
                case "7":
                    controlActivity.runOnUiThread(new BookPlayerVoiceOffRunnable(this));
                    break;
                case "8":
                    controlActivity.runOnUiThread(new BookPlayerAutoplayOnRunnable(this));
                    break;
                case "9":
                    controlActivity.runOnUiThread(new BookPlayerAutoplayOffRunnable(this));
                    break;
            }
        }

        if (rxEven.getEven() == 540001 ||
                rxEven.getEven() == 550002 ||
                rxEven.getEven() == 550003) {
            // The detail load always runs. The series load needs the resid from dorvetraData, so
            // it is skipped while that value is null.
            controlActivity.viewModel.loadResourceDetail();
            DorvetraBean dorvetraBean = controlActivity.viewModel.dorvetraData.getValue();
            if (dorvetraBean != null) {
                controlActivity.viewModel.loadSeries(dorvetraBean.getResid(), source);
            }
        }

        if (rxEven.getEven() == 540036) {
            DorvetraBean dorvetraBean = controlActivity.viewModel.dorvetraData.getValue();
            if (dorvetraBean != null) {
                controlActivity.reloadResourceInfo(controlActivity, dorvetraBean.getResid());
            }
        }

        if (rxEven.getEven() == 540022) { //兑换结果
            DorvetraBean dorvetraBean = controlActivity.viewModel.dorvetraData.getValue();
            if (dorvetraBean != null) {
                // The event message becomes the bean's token. The bean is then set as the client's
                // current bean before sendStop is called with it.
                dorvetraBean.setToken(rxEven.getMessage());
                TvTcpClient tvControl = TvTcpClient.getInstance();
                tvControl.setCurrentBean(dorvetraBean);
                tvControl.sendStop(dorvetraBean);
            }
        }
    }
}
