/*
 * Singleton that collects user-action log beans and uploads them to the server as one JSON array.
 * addLog hands each bean to an AddLogTask on the IO executor. start() must run first to create the
 * "userlog" HandlerThread and the UserActionHandler, which calls sendLogs. SendLogCallback and
 * RemoveSentLogsTask then drop the sent entries. The logs list is shared by the IO executor, the
 * handler thread and the main thread, so every add, snapshot and removal synchronizes on this
 * instance, while sending and lastSendTime gate and throttle uploads. The static helpers turn an
 * Activity's class name, and for some screens a URL or type, into the page names written into
 * those logs.
 */
package com.dorvetra.migu.xbly.module.useraction;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.dorvetra.migu.xbly.HomeActivity;
import com.dorvetra.migu.xbly.base.AppExecutors;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.dynamic.activity.DynamicpageActivity;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.resource.activity.ResourceDetailActivity;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.module.useraction.event.ActionNames;
import com.dorvetra.migu.xbly.module.useraction.event.PageNameMap;
import com.dorvetra.migu.xbly.module.web.activity.WebActivity;
import com.dorvetra.migu.xbly.module.web.activity.WebFullScreenActivity;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UserActionManager {
    private static final String TAG = "UserActionManager";
    /**
     * The "what" value that AddLogTask and UserActionHandler also pass as a literal 0.
     */
    private static final int MSG_SEND_LOG = 0;
    private static UserActionManager sInstance;
    private static Handler sHandler;
    /**
     * Set true by sendLogs and cleared by SendLogCallback.onError or RemoveSentLogsTask; while
     * true, the handler only reschedules.
     */
    boolean sending;
    /**
     * Null until start(); AddLogTask checks it before posting.
     */
    Handler handler;
    /**
     * Wall-clock milliseconds of the last send trigger from AddLogTask.
     */
    long lastSendTime;
    private HandlerThread handlerThread;
    /**
     * Read by UserActionHandler on each message; false stops both sending and the five-second
     * re-posting.
     */
    boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Raw list of AliLogBean, guarded by this instance's monitor.
     */
    List logs = new ArrayList();

    private UserActionManager() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static UserActionManager getInstance() {
        if (sInstance == null) {
            sInstance = new UserActionManager();
        }
        return sInstance;
    }

    /**
     * Below API 18 the looper is not quit, but enabled=false still makes every later message
     * return at once; the handler field stays non-null.
     */
    public void stop() {
        if (handler != null) {
            handler.removeMessages(MSG_SEND_LOG);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                handler.getLooper().quitSafely();
            }
        }
        setEnabled(false);
    }

    /**
     * Creates a new thread on every call and must run before logs can be sent; enabled is set
     * before the handler exists, so its first message is not dropped.
     */
    public void start() {
        handlerThread = new HandlerThread("userlog");
        handlerThread.start();
        setEnabled(true);
        handler = new UserActionHandler(this, handlerThread.getLooper());
    }


    /**
     * Does not queue anything. It serializes an ExitApp bean to the "alilog" preference key,
     * replacing any earlier one, for loadSavedLogs to queue on a later run.
     */
    public void logExit(Activity activity) {
        AliLogBean aliLogBean = new AliLogBean().setCurrent(
                getPageName(activity)
        ).setType(ActionNames.EXIT_APP);
        Gson gson = new Gson();
        String result = gson.toJson(aliLogBean);
        PreferenceUtil.putString(XbApplication.getInstance(),
                "alilog", result);
    }

    /**
     * The saved bean goes straight into the list without AddLogTask, so it keeps only the fields
     * logExit stored.
     */
    public void loadSavedLogs() {
        Gson gson = new Gson();
        String result =
                PreferenceUtil.getString4(XbApplication.getInstance(), "alilog");
        if (!Strings.isNullOrEmpty(result)) {
            AliLogBean aliLogBean = gson.fromJson(result, AliLogBean.class);
            synchronized (this) {
                logs.add(aliLogBean);
            }
        }
    }

    /**
     * Runs on the handler thread. The JSON and the snapshot copy are taken under one lock, so the
     * server receives exactly the beans that the callback later removes.
     */
    final void sendLogs() {
        List thisSendLogs;
        // Set before the request starts so that a handler message arriving meanwhile reschedules
        // instead of sending twice.
        sending = true;
        Gson gson = new Gson();
        String content;
        synchronized (this) {
            content = gson.toJson(logs);
            LogUtil.debugWithTag(TAG, "----sendAliLog content-----" + content);
            thisSendLogs = new ArrayList(logs);
        }
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json"),
                        content);
        // The request runs on the io scheduler; the callback is delivered on the main thread and
        // then posts its removal back to the handler.
        RxHttpUtils.getInstance().createApi(AliLogApi.class).postLogs(
                AppConfig.HOST + "zxlog/aliLogger/logs",
                requestBody
        ).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new SendLogCallback(this, thisSendLogs));
    }

    /**
     * Returns immediately; stamping, queueing and any send trigger happen later on the IO
     * executor.
     */
    public void addLog(AliLogBean logBean) {
        AppExecutors.getInstance().getIoExecutor().execute(
                new AddLogTask(this, logBean)
        );
    }

    /**
     * Same rules as getPageName, but from a class name and a URL: empty name gives "", a pageMap
     * hit wins, DynamicpageActivity gives plain DynamicPage, then the first URL substring match,
     * else the name. For example, ("WebActivity", ".../vip-pay?point=1") returns Signin, because
     * "point" is tested before "vip-pay".
     */
    public static String resolvePageName(String pageName, String url) {
        if (Strings.isNullOrEmpty(pageName)) {
            return "";
        }
        if (PageNameMap.pageMap.containsKey(pageName)) {
            return (String) PageNameMap.pageMap.get(pageName);
        }
        if (pageName.equals("DynamicpageActivity")) {
            return PageNameMap.DYNAMIC_PAGE;
        }
        if (pageName.equals("ResourceDetailActivity")) {
        }
        if (!Strings.isNullOrEmpty(url)) {
            if (url.contains("vip-exchange")) {
                return PageNameMap.EXCHANGE;
            }
            if (url.contains("duiba")) {
                return PageNameMap.POINTS_MALL;
            }
            if (url.contains("point")) {
                return PageNameMap.SIGNIN;
            }
            if (url.contains("user-instructions")) {
                return PageNameMap.USER_INSTRUCTIONS;
            }
            if (url.contains("vip-rights")) {
                return PageNameMap.VIP_RIGHTS;
            }
            if (url.contains("vip-pay")) {
                return PageNameMap.VIP_BUY;
            }
        }
        return pageName;
    }

    /**
     * Relies on the default Object.toString form "package.Class@hash": the text between the last
     * "." and the first "@", so "com.x.HomeActivity@1a2b" gives "HomeActivity".
     */
    public static String getPageName(Context activity) {
        if (activity == null) {
            return "";
        }
        String pageName = activity.toString();
        pageName = pageName.substring(pageName.lastIndexOf(".") + 1,
                pageName.indexOf("@"));
        if (Strings.isNullOrEmpty(pageName)) {
            return "";
        }
        //打点页面名转换-begin
        if (pageName.equals("HomeActivity")) {
            // Only tab indexes 0 to 3 are mapped; any other value falls through to the pageMap
            // lookup and finally returns "HomeActivity".
            switch (HomeActivity.currentTab) {
                case 0:
                    return PageNameMap.TAB_RECOMMENDED;
                case 1:
                    return PageNameMap.TAB_LOOK;
                case 2:
                    return PageNameMap.TAB_LISTEN;
                case 3:
                    return PageNameMap.TAB_PERSONAL;
            }
        }
        if (PageNameMap.pageMap.containsKey(pageName)) {
            return (String) PageNameMap.pageMap.get(pageName);
        }
        // Unlike resolvePageName, this form appends the page's type, for example "DynamicPage="
        // followed by getType().
        if (activity instanceof DynamicpageActivity) {
            return PageNameMap.DYNAMIC_PAGE + "=" +
                    ((DynamicpageActivity) activity).getType();
        }
        // Same substring order as resolvePageName plus "xing-book-medal"; with no match it falls
        // through to the later checks and finally the class name.
        if (activity instanceof WebFullScreenActivity) {
            String url = ((WebFullScreenActivity) activity).getUrl();
            if (!Strings.isNullOrEmpty(url)) {
                if (url.contains("vip-exchange")) {
                    return PageNameMap.EXCHANGE;
                }
                if (url.contains("duiba")) {
                    return PageNameMap.POINTS_MALL;
                }
                if (url.contains("point")) {
                    return PageNameMap.SIGNIN;
                }
                if (url.contains("user-instructions")) {
                    return PageNameMap.USER_INSTRUCTIONS;
                }
                if (url.contains("vip-rights")) {
                    return PageNameMap.VIP_RIGHTS;
                }
                if (url.contains("vip-pay")) {
                    return PageNameMap.VIP_BUY;
                }
                if (url.contains("xing-book-medal")) {
                    return PageNameMap.MY_MEDAL;
                }
            }
        }

        // Matched by simple class name, then cast to WebActivity to read its URL.
        if (pageName.equals("WebActivity")) {

            String url = ((WebActivity) activity).getUrl();
            if (!Strings.isNullOrEmpty(url)) {
                if (url.contains("vip-exchange")) {
                    return PageNameMap.EXCHANGE;
                }
                if (url.contains("duiba")) {
                    return PageNameMap.POINTS_MALL;
                }
                if (url.contains("point")) {
                    return PageNameMap.SIGNIN;
                }
                if (url.contains("user-instructions")) {
                    return PageNameMap.USER_INSTRUCTIONS;
                }
                if (url.contains("vip-rights")) {
                    return PageNameMap.VIP_RIGHTS;
                }
                if (url.contains("vip-pay")) {
                    return PageNameMap.VIP_BUY;
                }
                if (url.contains("xing-book-medal")) {
                    return PageNameMap.MY_MEDAL;
                }
            }
        }
        if (pageName.equals("ResourceDetailActivity")) {
            if (activity instanceof ResourceDetailActivity) {
                String type = ((ResourceDetailActivity) activity).getType();
                if (Strings.isNullOrEmpty(type)) {
                    return pageName;
                }
                // PKG splits on getisSeries into CoursewareAlbum or Courseware; an empty or
                // unlisted type returns the plain class name.
                switch (type) {
                    case "P_CLASS":
                        return PageNameMap.PARENT_CLASS_XING_BOOK;
                    case "PKG":
                        if (((ResourceDetailActivity) activity).getisSeries()) {
                            return PageNameMap.COURSEWARE_ALBUM;
                        }
                        return PageNameMap.COURSEWARE;
                    case "BOOK":
                        return PageNameMap.XING_BOOK_ALBUM;
                    case "AUDIO":
                        return PageNameMap.AUDIO_ALBUM;
                    case "VIDEO":
                        return PageNameMap.VIDEO_ALBUM;
                }
            }
        }
        return pageName;

        //打点页面名转换-end
    }
}
