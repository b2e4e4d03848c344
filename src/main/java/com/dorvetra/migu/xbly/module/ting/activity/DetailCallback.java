/*
 * Receives the resource detail reply and hands its result, with the stored context, to
 * MiguTingPlayAct.playSingleDetail; on error it only shows the message as a toast.
 */
package com.dorvetra.migu.xbly.module.ting.activity;

import android.content.Context;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.utils.ToastUtils;

/** 资源详情加载回调 */
    final class DetailCallback extends AbsAPICallback {

        final Context context;

        DetailCallback(Context context) {
            super();
            this.context = context;
        }

        @Override
        public void onNext(Object o) {
            // The cast is unchecked, and the generic result type is not verified at runtime.
            onDetailLoaded((ResponseBean) o);
        }

        @Override
        protected void onError(String message) {
            // Shows the message with the stored context, and nothing is played.
            ToastUtils.show(context, message);
        }

        public void onDetailLoaded(ResponseBean<ResourceDetailBean> bean) {
            MiguTingPlayAct.playSingleDetail(bean.getResult(), context);
        }

    }
