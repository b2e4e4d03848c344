/*
 * Receives the reply to PlayerViewModel.reportPlayTime and shows a toast with the returned count
 * when it is not zero; errors are silent.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.viewmodle;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class PlayCountCallback extends AbsAPICallback {
    final PlayerViewModel viewModel;

    PlayCountCallback(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(Object data) {
        handleBeans((ResponseBean<Integer>) data);
    }

    @Override
    protected void onError(String message) {
    }

    public void handleBeans(ResponseBean<Integer> data) {
        // The result is unboxed and compared with zero; a result of 3 shows the toast with 3, and
        // 0 shows nothing.
        if (data.getResult()!=0)
            ToastUtils.show(viewModel.application,"恭喜您，获得"+String.valueOf(data.getResult())+"个聪明豆");

    }
}
