/*
 * Receives the problem titles requested by PlayerViewModel.loadPlayerConfig and publishes them to
 * bookTitles; errors are ignored.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.viewmodle;

import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;

class ListCallback extends AbsAPICallback {
    final PlayerViewModel viewModel;

    ListCallback(PlayerViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public void onNext(Object data) {
        handleList((ResponseListBean<String>) data);
    }

    @Override
    protected void onError(String message) {

    }

    public void handleList(ResponseListBean<String> data) {
        // An empty list leaves bookTitles at its previous value instead of clearing it.
        if (data.getResult().size() > 0)
            viewModel.bookTitles.postValue(data.getResult());
    }
}
