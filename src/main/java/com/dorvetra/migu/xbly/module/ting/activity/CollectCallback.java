/*
 * Handles the server reply to a collect or uncollect request from the play screen. On success it
 * reads the current detail from the TingRetriever singleton and picks a toast by the detail's flag
 * before flipping it. It logs a Collect action only when adding, posts a bus event, flips the
 * flag, saves the detail on the IO executor, and sets the button text from the state captured at
 * construction. Both success and error clear the activity's collecting flag, so a later tap can
 * send a new request.
 */
package com.dorvetra.migu.xbly.module.ting.activity;

import android.content.Context;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.AppExecutors;
import com.dorvetra.migu.xbly.module.net.bean.ResultBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.ting.play.TingRetriever;
import com.dorvetra.migu.xbly.module.useraction.UserActionManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.utils.ToastUtils;

/** 收藏操作回调 */
    class CollectCallback extends AbsAPICallback {

        /**
         * Collect state at the moment the request was sent; only this value chooses the button
         * text below, not the detail flag.
         */
        final boolean wasCollected;

        final MiguTingPlayAct activity;

        final String resourceId;

        CollectCallback(MiguTingPlayAct activity, String resourceId, boolean wasCollected) {
            super();
            this.activity = activity;
            this.resourceId = resourceId;
            this.wasCollected = wasCollected;
        }

        @Override
        public void onNext(Object o) {
            // The cast is unchecked, so a reply of any other type throws ClassCastException here.
            onCollectResult((ResultBean) o);
        }

        @Override
        protected void onError(String message) {
            ToastUtils.show(activity, message);
            // Cleared on failure too, so the button is not left waiting for a reply that will
            // never come.
            activity.collecting = false;
            TingRetriever retriever = TingRetriever.getInstance(activity);
            retriever.getCurrentDetail().isCollectFlag();
        }

        public void onCollectResult(ResultBean bean) {
            TingRetriever retriever = TingRetriever.getInstance(activity);
            ResourceDetailBean detail = retriever.getCurrentDetail();
            // The flag still holds the old state here, so true means the request has just removed
            // the item.
            if (detail.isCollectFlag()) {
                ToastUtils.show(activity, "取消收藏成功");
            } else {
                ToastUtils.show(activity, "收藏成功");
                UserActionManager.getInstance().addLog(new AliLogBean()
                        .setType("Collect").setCurrentId(resourceId)
                        .setCurrent(UserActionManager.getPageName((Context) activity)));
            }
            // Notifies RxBus subscribers with event code 540012.
            RxBus.getInstance().post(new RxEven(540012));
            // Flipped only after the toast and log choice above, because both read the old value.
            detail.setCollectFlag(!detail.isCollectFlag());

            // Saves the updated detail off the main thread; DetailSaveTask gets this callback and
            // the detail.
            AppExecutors.getInstance().getIoExecutor().execute(new DetailSaveTask(this, detail));

            // Not collected before the request means collected now, so the button shows the
            // collected label, and the other way round.
            if (!wasCollected) {
                activity.collectButton.setText(activity.getString(R.string.xb_collected));
            } else {
                activity.collectButton.setText(activity.getString(R.string.xb_uncollect));
            }
            activity.collecting = false;
        }

    }
