/*
 * Reacts to bus events on DorvetraPlayerActivity, testing each code in its own if. Depending on
 * the code, it resumes, finishes or replays the player, copies the collect flag, marks payment or
 * VIP and reloads the series, starts a book exchange after a share, or resends the stored settings
 * to the page. Several branches read viewModel.updatedDetail's value, which must then be set.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.view.View;

import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;

class DorvetraPlayerEventSubscriber implements rx.functions.Action1<RxEven> {

    private final DorvetraPlayerActivity activity;

    DorvetraPlayerEventSubscriber(DorvetraPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(RxEven rxEven) {
        //恢复播放
        if (rxEven.getEven() == 540014) {
            activity.resumePlayer();
            activity.ivSettings.setVisibility(View.VISIBLE);
        }
        if (rxEven.getEven() == 540009) {
            activity.finish();
        }
        if (rxEven.getEven() == 540010) {
            activity.replayPlayer();
            activity.viewModel.updateResource(activity.resourceId);

        }
        if (rxEven.getEven() == 540034) {
            // Message "1" sets the flag and any other message clears it; the same detail object is
            // then kept on the activity.
            activity.viewModel.updatedDetail.getValue().setCollectFlag(rxEven.getMessage().equals("1") ? true : false);
            activity.detail = activity.viewModel.updatedDetail.getValue();
        }
        if (rxEven.getEven() == 550002) {
            activity.needPayShown = true;
            // paidFlag is set just above, so this test depends only on progressLayout being GONE;
            // while that layout shows, both flags stay true and nothing is reloaded.
            activity.paidFlag = true;
            if (activity.progressLayout.getVisibility() == View.GONE && activity.paidFlag) {
                activity.viewModel.updatedDetail.getValue().setBuyFlag(true);
                activity.viewModel.updateResource(activity.resourceId);
                activity.ivSettings.setVisibility(View.GONE);
                activity.loadSeries(false);
                // Cleared once the reload has been asked for, so a later event starts from false.
                activity.paidFlag = false;
            }

        }
        // 分享成功
        if (rxEven.getEven() == 540035) {
            activity.needPayShown = true;
            LogUtil.debugWithTag(DorvetraPlayerActivity.TAG, "=====EVEN_SHARE_SUCCESS=====");
            // Asks for the book exchange with the current resource id.
            activity.onExchangeBook(activity, activity.resourceId);
        }

        if (rxEven.getEven() == 550003 || rxEven.getEven() == 540026) {
            // Takes the same path as 550002, with the user raised to VIP first.
            UserManager.getInstance().upgradeToVip();
            activity.needPayShown = true;
            activity.paidFlag = true;
            if (activity.progressLayout.getVisibility() == View.GONE && activity.paidFlag) {
                activity.viewModel.updatedDetail.getValue().setBuyFlag(true);
                activity.viewModel.updateResource(activity.resourceId);
                activity.ivSettings.setVisibility(View.GONE);
                activity.loadSeries(false);
                activity.paidFlag = false;
            }
        }
        // Only marks the flags; nothing is reloaded here.
        if (rxEven.getEven() == 540001) {
            activity.paidFlag = true;
            activity.needPayShown = true;

        }

        // Any of these four codes resends the stored player settings to the page, as
        // DorvetraPlayerSettingsObserver does.
        if (rxEven.getEven() == 540016
                || rxEven.getEven() == 540017
                || rxEven.getEven() == 540019
                || rxEven.getEven() == 540018
        ) {

            String settings = PreferenceUtil.getString4(activity, "playersettings");
            activity.sendToJs(settings);
        }
    }
}
