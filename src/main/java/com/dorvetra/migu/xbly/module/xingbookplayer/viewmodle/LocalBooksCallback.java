/*
 * Consumes the downloaded books emitted for PlayerViewModel.loadSeries, builds an offline series
 * from them, selects the requested book and starts playback. When the source reports an error, as
 * it does for no local books, loading falls back to the server by detailId.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.viewmodle;

import android.text.TextUtils;

import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;
import com.dorvetra.migu.xbly.module.net.NetStatus;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;

import rx.Observer;

import java.util.ArrayList;
import java.util.List;

class LocalBooksCallback implements Observer {
    final PlayerViewModel viewModel;
    final String detailId;

    LocalBooksCallback(PlayerViewModel viewModel, String detailId) {

        this.viewModel = viewModel;
        this.detailId = detailId;
    }

    @Override
    public void onNext(Object o) {
        handleLocalBooks((List<DownLoadBean>) o);
    }

    public void handleLocalBooks(List<DownLoadBean> localBooks) {
        // An empty list takes the same server fallback as an error.
        if (localBooks.isEmpty()) {
            viewModel.loadDetail(detailId, "");
            return;
        }
        ArrayList<ResourceDetailBean> detailBeans = new ArrayList<>();
        for (int i = 0, size = localBooks.size(); i < size; i++) {
            DownLoadBean downLoadBean = localBooks.get(i);
            detailBeans.add(downLoadBean.toDetailBean());
        }
        // Wraps the converted books in a BOOK series so the player reads them the same way as a
        // series from the server.
        ResourceSeriesBean seriesBean = new ResourceSeriesBean("BOOK", "", "");
        seriesBean.setContent(detailBeans);
        viewModel.seriesData.setValue(seriesBean);

        // Defaults to the first book when detailId is empty or not found; with ids [a, b, c], "b"
        // gives 1 and "z" gives 0.
        int currentIndex = 0;
        if (!TextUtils.isEmpty(detailId)) {
            for (int i = 0, size = detailBeans.size(); i < size; i++) {
                ResourceDetailBean bookItem = detailBeans.get(i);
                if (detailId.equals(bookItem.getId())) {
                    currentIndex = i;
                    break;
                }
            }
        }
        viewModel.currentIndex = currentIndex;
        viewModel.currentDetail.setValue(detailBeans.get(currentIndex));
        // SUCCESS is set before playCurrent, and onCompleted sets it again afterwards.
        viewModel.loadStatus.setValue(NetStatus.SUCCESS);
        viewModel.playCurrent();
    }

    @Override
    public void onCompleted() {
        viewModel.loadStatus.setValue(NetStatus.SUCCESS);
    }

    @Override
    public void onError(Throwable e) {
        viewModel.loadDetail(detailId, "");
    }
}
