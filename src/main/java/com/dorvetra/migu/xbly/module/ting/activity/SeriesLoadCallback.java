/*
 * Receives a series listing, finds the entry whose id matches the target id, and starts series
 * playback at that index via MiguTingPlayAct.playSeries. A null or empty content list shows
 * "未找到该资源" and plays nothing. Errors are shown through the application's main context, not the
 * stored one.
 */
package com.dorvetra.migu.xbly.module.ting.activity;

import android.content.Context;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.utils.ToastUtils;

/** 系列资源加载回调 */
    final class SeriesLoadCallback extends AbsAPICallback {

        final Context context;

        final String targetId;

        SeriesLoadCallback(String idOfTarget, Context context) {
            super();
            this.targetId = idOfTarget;
            this.context = context;
        }

        @Override
        public void onNext(Object o) {
            onSeriesLoaded((ResponseBean) o);
        }

        @Override
        protected void onError(String message) {
            ToastUtils.show(XbApplication.getMainContext(), message);
        }

        public void onSeriesLoaded(ResponseBean<ResourceSeriesBean> bean) {
            // Both a null and an empty content list end here with the toast.
            if (bean.getResult().getContent() == null
                    || bean.getResult().getContent().size() == 0) {
                ToastUtils.show(XbApplication.getMainContext(), "未找到该资源");
                return;
            }
            // Defaults to 0, so an id not in the list starts from the first entry. Example: ids
            // [a, b, c] with target b gives 1; target x gives 0.
            int targetIndex = 0;
            ResourceSeriesBean series = bean.getResult();
            for (int i = 0; i < series.getContent().size(); i++) {
                // The first match wins because of the break.
                if (targetId.equals(series.getContent().get(i).getId())) {
                    targetIndex = i;
                    break;
                }
            }
            // Passes the chosen index with the flags false and true, whose meaning is set by
            // playSeries.
            MiguTingPlayAct.playSeries(series, targetIndex, context, false, true);
        }

    }
