/*
 * View model for the settings screen, holding its state in SingleLiveEvent fields. It looks up
 * upgrade info from Beta, calls logout, fetches the settings config, submits feedback, and removes
 * the user's push account and tags. The three network calls subscribe on the IO scheduler and
 * deliver on the main thread to callback classes, each handed this view model.
 */
package com.dorvetra.migu.xbly.module.setttings;

import android.arch.lifecycle.ViewModel;

import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.net.NetStatus;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.setttings.api.SettingsApi;
import com.dorvetra.migu.xbly.module.user.SingleLiveEvent;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.user.api.UserApi;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingsViewModle extends ViewModel {

    /**
     * Null when no upgrade is offered; SettingsItemClickListener checks it before opening
     * UpdateInfoActivity.
     */
    private SingleLiveEvent<UpgradeInfo> upgradeInfo
            = new SingleLiveEvent<>();
    SingleLiveEvent<Boolean> skinChanged
            = new SingleLiveEvent<>();
    private SingleLiveEvent<NetStatus> upgradeStatus
            = new SingleLiveEvent<>();
    SingleLiveEvent<NetStatus> userStatus
            = new SingleLiveEvent<>();
    SingleLiveEvent<NetStatus> feedbackStatus
            = new SingleLiveEvent<>();

    public SingleLiveEvent<UpgradeInfo> getUpgradeInfo() {
        return upgradeInfo;
    }

    public SingleLiveEvent<Boolean> getSkinChanged() {
        return skinChanged;
    }

    public SingleLiveEvent<NetStatus> getUpgradeStatus() {
        return upgradeStatus;
    }

    public SingleLiveEvent<NetStatus> getUserStatus() {
        return userStatus;
    }

    public SingleLiveEvent<NetStatus> getFeedbackStatus() {
        return feedbackStatus;
    }

    /**
     * Reads Beta.getUpgradeInfo() synchronously. isShowDialog controls only the
     * LOADING/ERROR/SUCCESS status and the toast. upgradeInfo is set on every call, to null when
     * nothing is offered.
     */
    public void checkUpgrade(boolean isShowDialog) {
        if (isShowDialog) {
            upgradeStatus.setValue(NetStatus.LOADING);
        }
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        // Info whose newFeature text is empty counts as no upgrade; when info exists, newFeature
        // must be non-null for equals to run.
        if (upgradeInfo == null ||
                (upgradeInfo != null && upgradeInfo.newFeature.equals(""))) {
            if (isShowDialog) {
                ToastUtils.show(XbApplication.getInstance(),"无升级信息");
                upgradeStatus.setValue(NetStatus.ERROR);
            }
            this.upgradeInfo.setValue(null);
        } else {
            if (isShowDialog) {
                upgradeStatus.setValue(NetStatus.SUCCESS);
            }
            this.upgradeInfo.setValue(upgradeInfo);
        }
    }

    public void loadUserStatus() {
        // Status goes to LOADING before the request; the result is delivered to LogoutCallback,
        // which is handed this view model.
        userStatus.setValue(NetStatus.LOADING);
        RxHttpUtils.getInstance()
                .createApi(UserApi.class)
                .logout()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LogoutCallback(this));
    }

    /**
     * Unlike the other two requests, this one sets no status first; the result goes to
     * CheckResultCallback.
     */
    public void loadSettingsConfig() {
        RxHttpUtils.getInstance()
                .createApi(SettingsApi.class)
                .getSettingsConfig()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckResultCallback(this));
    }

    /**
     * feedbackStatus goes to LOADING first; content is sent unchanged, with no check here.
     */
    public void submitFeedback(String content) {
        feedbackStatus.setValue(NetStatus.LOADING);
        RxHttpUtils.getInstance()
                .createApi(SettingsApi.class)
                .submitFeedback(content)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubmitCallback(this));
    }

    /**
     * Does nothing when no user data is loaded. Otherwise it removes all push accounts and two
     * tags: the child gender string and the age as text, so an age of 5 gives the tag "5".
     */
    final void unbindPush() {
        UserInfo userInfo = UserManager.getInstance().getUserData().getValue();
        if (userInfo != null) {
            XGPushManager.delAllAccount(XbApplication.getMainContext());
            XGPushManager.deleteTag(XbApplication.getMainContext(), userInfo.getChildGenderStr());
            XGPushManager.deleteTag(XbApplication.getMainContext(), String.valueOf(userInfo.getBabyAge()));
        }
    }
}
