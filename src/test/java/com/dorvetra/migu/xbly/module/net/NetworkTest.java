/*
 * Drives the app's HTTP layer against the test server the base class provides: each API interface
 * is built through RxHttpUtils, subscribed on the IO scheduler with results observed on the main
 * thread, and the test waits until the callback holds either a value or an error. One test checks
 * a successful detail call and the exact request line the server logged. The other walks three
 * failures in order, a non-zero result code, an expired session and an unreachable host, each
 * reaching onError as a message.
 */
package com.dorvetra.migu.xbly.module.net;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.resource.api.ResourceApi;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.user.api.UserApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NetworkTest extends AppTest {

    /** Subscribes as the app's screens do and keeps what reaches the callback. */
    static class Result<T> extends AbsAPICallback<T> {
        /**
         * Both fields stay null until the subscriber hears back; call() polls exactly these two,
         * so a reply that set neither would make the wait time out.
         */
        T value;
        String error;

        @Override
        public void onNext(T t) {
            value = t;
        }

        @Override
        protected void onError(String msg) {
            error = msg;
        }

        static <T> Result<T> call(Observable<T> call) {
            Result<T> r = new Result<>();
            // The IO/main-thread pairing makes onNext and onError run on the main thread rather
            // than on the IO thread.
            call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(r);
            await("an answer", () -> r.value != null || r.error != null);
            return r;
        }
    }

    private static <T> T api(Class<T> api) {
        return RxHttpUtils.getInstance().createApi(api);
    }

    @Test
    public void callReachesTheBackendAndComesBackAsABean() {
        Result<ResponseBean<ResourceDetailBean>> r = Result.call(api(ResourceApi.class).getDetailApi("b101"));
        assertEquals("b101", r.value.getResult().getId());
        assertTrue(server.requests().contains("GET mgxbapp/appNewResource/detail?resId=b101"));
    }

    @Test
    public void errorsReachTheCallbackAsTheirMessages() throws Exception {
        // A resultCode other than 0: the server's own message.
        Result<ResponseBean<ResourceDetailBean>> unknown = Result.call(api(ResourceApi.class).getDetailApi("no-such-id"));
        // The error is passed as the assertion message, so it is printed if the check fails; no
        // value may arrive alongside it.
        assertTrue(unknown.error, unknown.error.length() > 0 && unknown.value == null);

        // A 401 once the session has timed out: the permission message, and the default user.
        UserManager.getInstance().saveUser(Result.call(api(UserApi.class).mdnLogin("13800000001", "123456")).value.getResult());
        await("the user saved", () -> UserManager.getInstance().isLoggedIn());
        // The login has to be saved before sessions are expired, so that getUserInfo below is made
        // as a logged-in user and meets the 401.
        server.expireSessions();
        Result<?> expired = Result.call(api(UserApi.class).getUserInfo());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.auth_permisson_msg), expired.error);
        await("the default user", () -> !UserManager.getInstance().isLoggedIn());

        // An unreachable server.
        int closed;
        // Port 0 lets the OS pick a free port; the socket closes when the try block ends, so
        // nothing listens there when the host is pointed at it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("xbmg.host", "http://127.0.0.1:" + closed + "/");
        // refreshHosts follows the property change so AppConfig picks up the new host before the
        // call below is made.
        AppConfig.refreshHosts();
        Result<?> down = Result.call(api(ResourceApi.class).getDetailApi("b101"));
        assertEquals("网络异常，请检测网络设置", down.error);
        assertFalse(down.value != null);
    }
}
