/*
 * Handles the reply to PlayerViewModel.refreshSeries. It replaces seriesData and swaps
 * currentDetail for the fresh copy of the same book, without changing currentIndex or starting
 * playback, and reports through refreshStatus, which refreshSeries set to LOADING.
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

class RefreshCallback extends AbsAPICallback {
    final PlayerViewModel viewModel;

    RefreshCallback(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(Object data) {
        handleRefresh((ResponseBean<ResourceSeriesBean>) data);
    }

    @Override
    protected void onError(String message) {
        ToastUtils.show(viewModel.application, message);
        viewModel.refreshStatus.setValue(NetStatus.ERROR);
    }

    public void handleRefresh(ResponseBean<ResourceSeriesBean> data) {
        List<ResourceDetailBean> resourceDetailBeans = data.getResult().getContent();
        // An empty or missing list counts as failure and leaves the old series and current book in
        // place.
        if (resourceDetailBeans == null || resourceDetailBeans.size() == 0) {
            ToastUtils.show(viewModel.application, "刷新资源异常");
            viewModel.refreshStatus.setValue(NetStatus.ERROR);
            return;
        }
        viewModel.seriesData.setValue(data.getResult());
        // Stays -1 when the current book is missing from the fresh list, and the old object is
        // kept; current id "b" in [a, b] gives 1 and the fresh b replaces it.
        int detailIndex = -1;
        if (viewModel.currentDetail.getValue() != null) {
            String detailId = viewModel.currentDetail.getValue().getId();
            if (!TextUtils.isEmpty(detailId)) {
                for (int i = 0, size = resourceDetailBeans.size(); i < size; i++) {
                    ResourceDetailBean bookItem = resourceDetailBeans.get(i);
                    if (detailId.equals(bookItem.getId())) {
                        detailIndex = i;
                        break;
                    }
                }
                if (detailIndex>=0) {
                    viewModel.currentDetail.setValue(resourceDetailBeans.get(detailIndex));
                }
            }
        }
        // SUCCESS is set whether or not the current book was found.
        viewModel.refreshStatus.setValue(NetStatus.SUCCESS);
    }
}
