/*
 * Holds the profile editing screen's fields and submits them to the server. The constructor fills
 * the fields from the saved user; submitProfile either starts the avatar upload or calls
 * updateProfile directly. updateProfile turns the year and month into a birthday timestamp, posts
 * nickname, gender, birthday and any new icon URL, then saves the returned user and reports on
 * loginStatus.
 */
package com.dorvetra.migu.xbly.module.user.viewmodle;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableField;

import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.net.NetStatus;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.user.SingleLiveEvent;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.user.api.UserApi;
import com.dorvetra.migu.xbly.utils.CommonUtil;
import com.dorvetra.migu.xbly.utils.OssUploader;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Profile screen state, bound two ways through ActivityProfileBinding: nickname, gender (true =
 * girl), and the birthday buttons' texts. loginStatus follows the whole submit (LOADING, then
 * SUCCESS closes the screen); successStatus is set once a new avatar is uploaded.
 */
public class UserProfileViewModle extends ViewModel {

    public final ObservableField<String> nickname = new ObservableField<>();
    public final ObservableField<Boolean> gender = new ObservableField<>(false);
    public final ObservableField<String> buttonText = new ObservableField<>();
    public final ObservableField<String> confirmText = new ObservableField<>();

    private final SingleLiveEvent<NetStatus> loginStatus = new SingleLiveEvent<>();
    private final SingleLiveEvent<NetStatus> successStatus = new SingleLiveEvent<>();
    /**
     * Decides both whether submitProfile uploads an avatar first and whether updateProfile sends
     * an icon URL.
     */
    private boolean iconChanged;

    /** Starts from the current user: the binding's first pass writes these into the views. */
    public UserProfileViewModle() {
        UserInfo user = UserManager.getInstance().getUserData().getValue();
        // With no saved user the fields keep their defaults: empty texts and gender false.
        if (user != null) {
            nickname.set(user.getNickName());
            gender.set(user.getProfileChildGender());
            confirmText.set(user.getYear());
            // confirmText holds the year and buttonText the month.
            buttonText.set(user.getMonth());
        }
    }

    public SingleLiveEvent<NetStatus> getLoginStatus() {
        return loginStatus;
    }

    public SingleLiveEvent<NetStatus> getSuccessStatus() {
        return successStatus;
    }

    public void setIconChanged(boolean iconChanged) {
        this.iconChanged = iconChanged;
    }

    /**
     * A new avatar (ICON_DIR/crop.jpg) is uploaded first; its success comes back on successStatus,
     * whose observer calls updateProfile.
     */
    public void submitProfile(String month, String year) {
        // LOADING is set before either branch, so progress shows during the avatar upload too.
        loginStatus.setValue(NetStatus.LOADING);
        if (iconChanged) {
            // The uploader is given both status events; updateProfile is not called from this
            // branch.
            OssUploader.requestStsToken(loginStatus, successStatus);
        } else {
            updateProfile(month, year);
        }
    }

    public void updateProfile(String month, String year) {
        Calendar birthday = Calendar.getInstance();
        // The current year is read before clear, which resets every field including the year.
        int currentYear = birthday.get(Calendar.YEAR);
        birthday.clear();
        // Calendar months are 0-based, hence the minus one; for year "2018" and month "3" this
        // gives 1 March 2018 at local midnight. The defaults passed are the current year and
        // January.
        birthday.set(CommonUtil.parseIntOrDefault(year, currentYear), CommonUtil.parseIntOrDefault(month, 1) - 1, 1);
        Map<String, String> map = new HashMap<>();
        map.put("nickName", nickname.get() == null ? "" : nickname.get().trim());
        // A null or false gender posts "1"; only true posts "2".
        map.put("childGender", Boolean.TRUE.equals(gender.get()) ? "2" : "1");
        map.put("childBirthday", String.valueOf(birthday.getTimeInMillis()));
        if (iconChanged) {
            // Added only when an avatar was uploaded; otherwise no icon key is sent.
            map.put("icon", OssUploader.getUploadedUrl());
        }
        RxHttpUtils.getInstance().createApi(UserApi.class).updateUserInfo(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsAPICallback<ResponseBean<UserInfo>>() {
                    @Override
                    public void onNext(ResponseBean<UserInfo> response) {
                        UserInfo user = response.getResult();
                        user.setUserState(UserInfo.USERSTATE_REGISTERED);
                        UserManager.getInstance().saveUser(user);
                        // Cleared only on success, so after a failed update the next submit
                        // uploads the avatar again.
                        iconChanged = false;
                        loginStatus.setValue(NetStatus.SUCCESS);
                    }

                    @Override
                    protected void onError(String message) {
                        loginStatus.setValue(NetStatus.ERROR);
                        ToastUtils.show(message);
                    }
                });
    }
}
