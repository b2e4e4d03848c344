/*
 * Holds the login screen's state and runs three ways to log in: phone number with SMS code,
 * WeChat, and Huawei. Each path builds an API observable and passes it to login, which sets
 * LOADING on the given status event and hands the answer to LoginCallback. That callback saves the
 * user, logs the action, posts a login event on RxBus and sets SUCCESS, or sets ERROR with the
 * server's message. WeChat login is split in two: performTertiaryAction opens WeChat, and
 * loginWithToken finishes with the code it returns.
 */
package com.dorvetra.migu.xbly.module.user.viewmodle;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableField;

import com.dorvetra.huiben.huawei.wxapi.WXEntryActivity;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.net.NetStatus;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.user.SingleLiveEvent;
import com.dorvetra.migu.xbly.module.user.StringSingleLiveEvent;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.user.api.SmsApi;
import com.dorvetra.migu.xbly.module.user.api.UserApi;
import com.dorvetra.migu.xbly.module.user.bean.HuaweiInfo;
import com.dorvetra.migu.xbly.module.useraction.UserActionManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.module.useraction.event.ActionNames;
import com.dorvetra.migu.xbly.utils.ToastUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Login screen state. phoneNumber and smsCode are bound two ways to the fragment's fields.
 * loginStatus follows the phone login, loginResult the WeChat and Huawei logins, loadingStatus
 * the SMS request (LOADING starts the countdown, ERROR stops it).
 */
public class LoginViewModel extends AndroidViewModel {

    public final ObservableField<String> phoneNumber = new ObservableField<>();
    public final ObservableField<String> smsCode = new ObservableField<>();

    /**
     * Carries the server's error message of a failed login, set right after ERROR on the status
     * event.
     */
    private final StringSingleLiveEvent loginEvent = new StringSingleLiveEvent();
    private final SingleLiveEvent<NetStatus> loginStatus = new SingleLiveEvent<>();
    private final SingleLiveEvent<NetStatus> loadingStatus = new SingleLiveEvent<>();
    private final SingleLiveEvent<NetStatus> loginResult = new SingleLiveEvent<>();

    public LoginViewModel(Application application) {
        super(application);
    }

    public StringSingleLiveEvent getLoginEvent() {
        return loginEvent;
    }

    public SingleLiveEvent<NetStatus> getLoginStatus() {
        return loginStatus;
    }

    public SingleLiveEvent<NetStatus> getLoadingStatus() {
        return loadingStatus;
    }

    public SingleLiveEvent<NetStatus> getLoginResult() {
        return loginResult;
    }

    /**
     * 手机号 + 短信验证码登录
     */
    public void performPrimaryAction() {
        String phone = phoneNumber.get();
        String code = smsCode.get();
        // Both inputs are checked before any request; a failed check only shows a toast and
        // changes no status event.
        if (!isPhoneNumber(phone)) {
            ToastUtils.show("请输入正确的手机号码");
            return;
        }
        if (code == null || code.trim().isEmpty()) {
            ToastUtils.show("请输入验证码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The server receives the trimmed number under mdn and the trimmed code under verifyCode.
        map.put("mdn", phone.trim());
        map.put("verifyCode", code.trim());
        login(RxHttpUtils.getInstance().createApi(UserApi.class).verifyCodeLogin(map), loginStatus);
    }

    /**
     * 获取短信验证码
     */
    public void performSecondaryAction() {
        String phone = phoneNumber.get();
        if (!isPhoneNumber(phone)) {
            ToastUtils.show("请输入正确的手机号码");
            return;
        }
        // Set before the request starts, so the countdown begins at once rather than after the
        // server answers.
        loadingStatus.setValue(NetStatus.LOADING);
        RxHttpUtils.getInstance().createApi(SmsApi.class).sendSms("login", phone.trim())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsAPICallback<ResponseBean<String>>() {
                    @Override
                    public void onNext(ResponseBean<String> response) {
                        loadingStatus.setValue(NetStatus.SUCCESS);
                        // The success toast shows the text the server returns as the result.
                        ToastUtils.show(response.getResult());
                    }

                    @Override
                    protected void onError(String message) {
                        loadingStatus.setValue(NetStatus.ERROR);
                        ToastUtils.show(message);
                    }
                });
    }

    /**
     * 微信登录: the auth code comes back through WXEntryActivity and loginWithToken.
     */
    public void performTertiaryAction() {
        // No app id is passed here, and the request goes out only if the WeChat client is
        // installed.
        IWXAPI api = WXAPIFactory.createWXAPI(getApplication(), null);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns this state with its auth response, so the reply can be recognised as
        // belonging to this login.
        req.state = WXEntryActivity.WECHAT_LOGIN_STATE;
        api.sendReq(req);
    }

    /**
     * Takes the auth code WeChat returned and sends it to the WeChat login API, reporting on
     * loginResult.
     */
    public void loginWithToken(String code) {
        login(RxHttpUtils.getInstance().createApi(UserApi.class).wechatLogin(code), loginResult);
    }

    public void loginWithHuawei(HuaweiInfo huaweiInfo) {
        // The account is sent as a JSON request body rather than as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(huaweiInfo));
        login(RxHttpUtils.getInstance().createApi(UserApi.class).huaweiLogin(body), loginResult);
    }

    private void login(Observable<ResponseBean<UserInfo>> request, SingleLiveEvent<NetStatus> status) {
        // LOADING is set on the calling thread before subscribing, and the answer is observed on
        // the main thread because the status events are set with setValue.
        status.setValue(NetStatus.LOADING);
        request.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginCallback(status));
    }

    private static boolean isPhoneNumber(String phone) {
        // Accepts, after trimming, a 1 followed by exactly ten digits; a ten-digit number, a +86
        // prefix or null is rejected.
        return phone != null && phone.trim().matches("1\\d{10}");
    }

    /**
     * Saves the logged-in user; an error shows the server's message.
     */
    class LoginCallback extends AbsAPICallback<ResponseBean<UserInfo>> {
        final SingleLiveEvent<NetStatus> status;

        LoginCallback(SingleLiveEvent<NetStatus> status) {
            this.status = status;
        }

        @Override
        public void onNext(ResponseBean<UserInfo> response) {
            UserInfo user = response.getResult();
            // The returned user is marked registered before it is saved, so the stored state
            // reflects a finished login.
            user.setUserState(UserInfo.USERSTATE_REGISTERED);
            UserManager.getInstance().saveUser(user);
            UserActionManager.getInstance().addLog(new AliLogBean().setType(ActionNames.LOGIN).setSuberId(user.getSuberId()));
            RxBus.getInstance().post(new RxEven(RxEven.EVEN_LOGIN_SUC)); // screens waiting for a login go on
            // SUCCESS is set last, after the user is saved and the event posted, so its observers
            // already find the saved user.
            status.setValue(NetStatus.SUCCESS);
        }

        @Override
        protected void onError(String message) {
            status.setValue(NetStatus.ERROR);
            // The message goes to loginEvent as well as to a toast, after ERROR is set on the
            // status event.
            loginEvent.setValue(message);
            ToastUtils.show(message);
        }
    }
}
