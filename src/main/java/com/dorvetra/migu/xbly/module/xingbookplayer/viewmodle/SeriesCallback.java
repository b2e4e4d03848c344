/*
 * Handles the reply to PlayerViewModel.requestSeries. It publishes the series, picks the book
 * whose id matches detailId or else the first, sets currentIndex and currentDetail, marks
 * loadStatus SUCCESS and starts playback through playCurrent; failures show a toast and end at
 * ERROR.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.viewmodle;

import android.text.TextUtils;

import com.dorvetra.migu.xbly.module.net.NetStatus;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import java.util.List;

class SeriesCallback extends AbsAPICallback {
    final PlayerViewModel viewModel;
    /**
     * "" when the load started from a series id only, which selects the first book.
     */
    final String detailId;

    SeriesCallback(PlayerViewModel viewModel, String detailId) {
        this.viewModel = viewModel;
        this.detailId = detailId;
    }

    @Override
    public void onNext(Object data) {
        handleSeries((ResponseBean<ResourceSeriesBean>) data);
    }

    @Override
    protected void onError(String message) {
        ToastUtils.show(viewModel.application, message);
        viewModel.loadStatus.setValue(NetStatus.ERROR);
    }

    public void handleSeries(ResponseBean<ResourceSeriesBean> data) {
        List<ResourceDetailBean> resourceDetailBeans = data.getResult().getContent();
        // An empty series ends the load at ERROR, so playback never starts with nothing to play.
        if (resourceDetailBeans == null || resourceDetailBeans.size() == 0) {
            ToastUtils.show(viewModel.application, "未找到该资源");
            viewModel.loadStatus.setValue(NetStatus.ERROR);
            return;
        }
        viewModel.seriesData.setValue(data.getResult());
        int currentIndex = 0;
        if (!TextUtils.isEmpty(detailId)) {
            for (int i = 0, size = resourceDetailBeans.size(); i < size; i++) {
                ResourceDetailBean bookItem = resourceDetailBeans.get(i);
                if (detailId.equals(bookItem.getId())) {
                    currentIndex = i;
                    break;
                }
            }
        }
        // currentIndex and currentDetail must be set before playCurrent, because playCurrent reads
        // currentDetail to build the address.
        viewModel.currentIndex = currentIndex;
        viewModel.currentDetail.setValue(resourceDetailBeans.get(currentIndex));
        viewModel.loadStatus.setValue(NetStatus.SUCCESS);
        viewModel.playCurrent();
    }
}
