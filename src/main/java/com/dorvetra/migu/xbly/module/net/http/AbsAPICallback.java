/*
 * Turns a failed Rx request into one user-facing message for subclasses. onError unwraps the cause
 * chain and checks connectivity through CacheInterceptor.isNetworkConnected. It then maps HTTP
 * status codes, ResultException from GsonResponseBodyConverter, parse failures and connection
 * failures to messages fixed at construction, and passes the chosen text to the abstract
 * onError(String). A 401 or 403 also makes UserManager create a default user before the message is
 * reported.
 */
package com.dorvetra.migu.xbly.module.net.http;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.interceptor.CacheInterceptor;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.utils.LogUtil;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

import java.net.ConnectException;

import org.json.JSONException;

public abstract class AbsAPICallback<T> extends Subscriber<T> {

    /**
     * Each constructor sets all four messages and loads any that are not passed in from app string
     * resources, so XbApplication's main context must exist before a callback is built.
     */
    private final String networkMsg;
    private final String parseMsg;
    private final String unknownMsg;
    private final String permissionMsg;

    private Permission permission;

    protected AbsAPICallback() {
        networkMsg = XbApplication.getMainContext().getString(R.string.net_connect_error);
        parseMsg = "服务器似乎遇到了问题，请稍后再试。";
        unknownMsg = "";
        permissionMsg = XbApplication.getMainContext().getString(R.string.auth_permisson_msg);
    }

    protected AbsAPICallback(String networkMsg, String parseMsg, String unknownMsg) {
        this.networkMsg = networkMsg;
        this.parseMsg = parseMsg;
        this.unknownMsg = unknownMsg;
        permissionMsg = XbApplication.getMainContext().getString(R.string.auth_permisson_msg);
    }

    protected AbsAPICallback(String networkMsg, String parseMsg, String unknownMsg, String permissionMsg) {
        this.networkMsg = networkMsg;
        this.parseMsg = parseMsg;
        this.unknownMsg = unknownMsg;
        this.permissionMsg = permissionMsg;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // 取最内层异常的上一层
        Throwable throwable = e;
        // For A caused by B caused by C, the loop ends with e = B and throwable = C; with no cause
        // at all, e stays the original throwable.
        while (throwable.getCause() != null) {
            e = throwable;
            throwable = throwable.getCause();
        }

        LogUtil.infoWithTag("cjp", "AbsAPICallback error : " + e.getMessage());

        // Connectivity is checked before the error type, so while offline every error, including
        // HTTP and server result errors, gets the fixed offline message.
        if (!CacheInterceptor.isNetworkConnected()) {
            onError("网络连接失败，请检查网络...");
        } else if (e instanceof HttpException) {             // HTTP错误
            switch (((HttpException) e).code()) {
                case REQUEST_TIMEOUT:                       // 请求超时

                case GATEWAY_TIMEOUT:                       // 网关超时

                case INTERNAL_SERVER_ERROR:                 // 内部错误

                case BAD_GATEWAY:                           // 上游节点错误

                case SERVICE_UNAVAILABLE:                   // 服务不可用
                    onError(networkMsg);
                    break;

                // Both auth codes fall through to one branch, and the default user is created
                // before the subclass sees the message.
                case UNAUTHORIZED:                          // 401：权限认证失败

                case FORBIDDEN:                             // 403：无访问权限
                    UserManager.getInstance().createDefaultUser();
                    onError(permissionMsg);                 // 提醒用户权限

                    break;

                // 404 has no branch of its own and, like any unlisted code, gets networkMsg
                // through default.
                case NOT_FOUND:                             // 404 文件未找到

                default:
                    onError(networkMsg);
                    break;
            }
        } else if (e instanceof ResultException) {          // 服务器返回的错误
            // A ResultException with a null or empty message is reported with a fixed fallback
            // text.
            String msg = e.getMessage();
            onError(msg == null || msg.isEmpty() ? "未知错误" : msg);
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            onError(parseMsg);
        } else if (e instanceof ConnectException) {
            onError("网络异常，请检测网络设置");
        } else {
            // Any other error passes its raw message, which may be null.
            onError(e.getMessage());
        }
    }

    protected abstract void onError(String msg);

    public void addPermissionError(Permission permission) {
        this.permission = permission;
    }

    /*
     * Http 错误码
     */
    private static final int REQUEST_TIMEOUT = 408;
    private static final int GATEWAY_TIMEOUT = 504;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;

    public interface Permission {
        void doNext();
    }
}
