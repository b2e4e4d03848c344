/*
 * Routes in-app links and content taps to screens. A link string is split into scheme,
 * host-plus-path and query parameters. It then goes to a web page, an H5 area page, or a handler
 * method that is picked by name from a static table and called by reflection. dealLink is a second
 * entry point: it branches on a link type and either re-enters dealUrlRoute or looks up resource
 * or series data over the network, and the callbacks for that data receive this helper for
 * openActivityBySeries and openActivityByDetail. Every Intent built here is started through
 * startActivityByIntent, and many branches also write a user-action log entry. One shared instance
 * holds the click-debounce time and the loading dialog, so every caller shares both.
 */
package com.dorvetra.migu.xbly.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.collect.activity.CollectActivity;
import com.dorvetra.migu.xbly.module.dynamic.activity.DynamicpageActivity;
import com.dorvetra.migu.xbly.module.dynamic.activity.TjDetailActivity;
import com.dorvetra.migu.xbly.module.dynamic.bean.TJBean;
import com.dorvetra.migu.xbly.module.history.HistoryActivity;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.newest.NewestActivity;
import com.dorvetra.migu.xbly.module.order.MyorderActivity;
import com.dorvetra.migu.xbly.module.pay.activity.SunVipActivity;
import com.dorvetra.migu.xbly.module.resource.activity.ResourceDetailActivity;
import com.dorvetra.migu.xbly.module.resource.api.ResourceApi;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.module.setttings.SettingsActivity;
import com.dorvetra.migu.xbly.module.ting.activity.MiguTingPlayAct;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.user.activity.ProfileActivity;
import com.dorvetra.migu.xbly.module.useraction.UserActionManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.module.videoplayer.VideoPlayActivity;
import com.dorvetra.migu.xbly.module.web.activity.ReadingPlanActivity;
import com.dorvetra.migu.xbly.module.web.activity.WebActivity;
import com.dorvetra.migu.xbly.module.web.activity.WebFullScreenActivity;
import com.dorvetra.migu.xbly.module.xingbookplayer.activity.BookPlayer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Obtained only through getInstance, since the constructor is private and also fills the shared
 * route table.
 */
public class MoreLinkHelper {
    /**
     * Minimum gap in milliseconds between two accepted dealUrlRoute calls. A call is accepted only
     * when strictly more than this has passed, so a gap of exactly 1000 is still dropped.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Time of the last accepted dealUrlRoute call, and 0 lets the first call through. It is
     * updated before the URL is validated, so even a rejected or empty link starts a new quiet
     * period.
     */
    private long lastClickTime = 0;

    public static final String HOST_AUDIOPLAY = "audioplay";  //音频播放

    /**
     * 以下是全局配置协议
     * 使用格式为   host + "/" + 后缀
     */
    private static final String HOST_DYNAMICPAGE = "dynamicpage";  //动态页面
    private static final String HOST_TOPIC = "topic";//专题
    private static final String TOPIC_DETAIL = "topic/detail";
    private static final String HOST_GROUP = "group";
    private static final String GROUP_HOMEPAGE = "group/homepage";
    private static final String GROUP_DETAIL = "group/detail";

    //课程包
    private static final String HOST_PKG = "pkg"; //课程包

    /**
     * Path suffixes that, appended to a host, give two-part route keys such as "pkg/detail".
     * Lookups use the full key strings registered in the constructor, not these pieces.
     */
    private static final String PATH_DETAIL = "/detail";
    private static final String PATH_HOMEPAGE = "/homepage";
    private static final String PATH_PAGE = "/page";
    private static final String PATH_PALY = "/play";
    private static final String PATH_SERIES = "/series";
    private static final String PATH_SINGLE = "/single";

    /**
     * 动漫(音频故事,动画视频) 页面
     */
    private static final String HOST_STORY = "story";
    /**
     * Route keys in host/path form. Only the ones put into the table in the constructor can be
     * reached through dealUrlRoute.
     */
    public static final String STORY_SERIES = "story/series";
    public static final String STORY_PALY = "story/play";
    // 动画故事 专辑 详情页面
    private static final String HOST_BABYCLASS = "babyclass";
    public static final String BABYCLASS_SERIES = "babyclass/series";
    public static final String BABYCLASS_SINGLE = "babyclass/single";
    //小星童谣
    private static final String HOST_MUSIC = "music";
    public static final String MUSIC_SERIES = "music/series";

    //视频点播
    private static final String HOST_VIDEO = "video";
    private static final String HOST_VIDEOPLAY = "videoplay";
    public static final String VIDEO_SERIES = "video/series";

    //磨耳朵绘本
    public static final String DORVETRA_SERIES = "dorvetra/series";
    public static final String DORVETRA_DETAIL = "dorvetra/detail";
    //家长课堂
    private static final String HOST_PARENTCLASS = "parentclass";
    public static final String PARENTCLASS_SERIES = "parentclass/series";
    public static final String PARENTCLASS_SINGLE = "parentclass/single";

    public static final String PKG_LIST = "pkg/list";  //课程 列表
    public static final String PKG_DETAIL = "pkg/detail";

    /**
     * 以下是点击链接 处理
     */
    //会员充值
    private static final String OPEN_VIP_PAY = "vippay/page";
    //购买VIP套餐
    private static final String HOST_VIP_PAY = "vippay";
    private static final String HOST_VIP_BUY = "vipbuy";
    //小瑞龙
    private static final String HOST_DINO = "dino";
    private static final String HOST_AREA = "area";

    private static final String HOST_NEWEST = "newest";
    public static final String HOST_PROFILE = "profile";
    private static final String HOST_FULLSCREENWEB = "fullScreenWeb";

    // 条件列表
    private static final String HOST_CONDITION = "condition";
    /**
     * Route key "condition/list". It is still registered, but its handler only reports the
     * protocol as unsupported.
     */
    public static final String RESOURCE_LIST = HOST_CONDITION + "/list";
    private static final String PATH_LIST = "/list";

    /**
     * Query parameter names the handlers read: sorid carries a series id and orid a single
     * resource id. dealUrlRoute also checks whether the raw URL text contains "orid" to decide
     * whether it logs the visit itself.
     */
    public static final String QUERY_SORID = "sorid";//资源集合id
    public static final String QUERY_ORID = "orid";//资源id，文章id...
    public static final String QUERY_NAME = "name";
    public static final String QUERY_URL = "url";

    public static final String QUERY_SERIAL_TYPE ="serialResType" ;
    public static final String QUERY_SERIAL_ORID ="serialOrid";

    /**
     * Fills the static route table. Each key is the host of an xbmg URL, or host plus path without
     * a leading slash. Each value is the name of a method in this class taking (Context,
     * SerializableMap, String). The names are plain strings, so renaming a handler without
     * updating its entry only fails at run time, with a toast. Keys declared further down are
     * compile-time constants, so using them here before their declaration works.
     */
    private MoreLinkHelper() {
        methodMap = new HashMap();
        methodMap.put(HOST_DYNAMICPAGE, "dealDynamicpage");
        methodMap.put(HOST_AUDIOPLAY, "dealAudioPlay");
        methodMap.put(RESOURCE_LIST, "dealResourceList");
        methodMap.put(PARENTCLASS_SERIES, "dealParentClassSeriesDetail");
        methodMap.put(PARENTCLASS_SINGLE, "dealParentClassDetail");
        methodMap.put(DORVETRA_DETAIL, "dealDorveTraDetail");
        methodMap.put(DORVETRA_SERIES, "dealDorveTraSeriesDetail");
        methodMap.put(MUSIC_SERIES, "dealAudioSeriesDetail");
        methodMap.put(BABYCLASS_SINGLE, "dealBabyclassDetail");
        methodMap.put(BABYCLASS_SERIES, "dealBabyclassSeries");
        methodMap.put(PKG_LIST, "dealPkgList");
        methodMap.put(PKG_DETAIL, "dealPkgDetail");
        methodMap.put(OPEN_VIP_PAY, "openVipPay");
        methodMap.put(HOST_VIP_BUY, "openVipBuy");
        methodMap.put(HOST_DINO, "dealDino");
        methodMap.put(HOST_NEWEST, "dealNewest");
        methodMap.put(HOST_READINGPLAN, "dealReadingPlan");
        methodMap.put(HOST_PROFILE, "openProfile");
        methodMap.put(HOST_FULLSCREENWEB, "openFullScreenWebActivity");
        methodMap.put(HOST_ACCOUNTMANAGE, "openAccountManage");
        methodMap.put(HOST_FEEDBACK, "openFeedBack");
        methodMap.put(HOST_EXCHANGE, "openExchange");
        methodMap.put(COLLECT, "openCollect");
        methodMap.put(HOST_LOGIN, "login");
        methodMap.put(HISTORY, "openHistory");
        methodMap.put(ORDER, "openMyOrder");
        methodMap.put(HOST_VIP_AREA, "openVipArea");
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards. The debounce
     * time and the loading dialog live on it, so they are shared by all callers.
     */
    public static MoreLinkHelper getInstance() {
        if (instance == null) {
            instance = new MoreLinkHelper();
        }
        return instance;
    }

    private static MoreLinkHelper instance;

    /**
     * Maps a route key to a handler method name. It is a raw HashMap, so values are cast to String
     * on lookup.
     */
    static private HashMap methodMap;

    /**
     * Routes a link that has no click position, so handlers and logs receive a null position.
     */
    public void dealUrlRoute(Context context, String url) {
        dealUrlRoute(context, url, null);
    }

    public void dealUrlRoute(Context context, String url, String position) {
        /**
         * 防止快速点击
         */
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Suppose the last accepted call was at 5000 ms. A call at 5800 (gap 800) returns at once,
        // and so does one at 6000 (gap 1000). A call at 6001 is accepted and becomes the new
        // reference time.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
        } else {
            return;
        }

        // url 为空
        if (context == null || url == null || url.equals("")) {
            return;
        }
        LogUtil.errorWithTag("cjp", "link  url = " + url);
        String scheme = Uri.parse(url).getScheme();
        String path = Uri.parse(url).getHost() + Uri.parse(url).getPath();
        if (path == null || "".equals(path)) {
            return;
        }

        // Copies every query parameter into a serializable map that handlers read and may forward
        // as an Intent extra. A key repeated in the URL appears once, holding the first value Uri
        // returns for it.
        SerializableMap<String> parseMap = new SerializableMap();
        for (String key : Uri.parse(url).getQueryParameterNames()) {
            parseMap.getMap().put(key, Uri.parse(url).getQueryParameter(key));
        }
        // 协议为空
        if (scheme == null || scheme.equals("")) {
            error(context, "scheme 为空");
            return;
        } else if (scheme.equals("http") || scheme.equals("https")) {
            // Web links open unchanged in WebActivity and are logged as OpenWebPage with the full
            // URL. They never touch the route table.
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("WebActivity.INTENT_URL", url);
            startActivityByIntent(context, intent, position);
            UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(context))
                    .setType("OpenWebPage").setCurrentId(url).setOthers(position));
            return;
        }
        // Area links are tested before the xbmg scheme check. Any other non-web scheme whose
        // host-plus-path starts with "area", including longer hosts such as "areas", therefore
        // opens as an H5 page.
        if (path.startsWith(HOST_AREA)) {
            dealArea(context, path, Uri.parse(url).getEncodedQuery(), position);
            return;
        } else if (!scheme.equals("xbmg")) {
            // Apart from web and area links, only the xbmg scheme reaches the route table.
            error(context, "error SCHEME: " + scheme);
            return;
        }

        // 未注册的 方法了
        String methodName = (String) methodMap.get(path);
        // A path with no entry, for example "pkg/other" under a known host, is reported by toast
        // and nothing opens.
        if (methodName == null) {
            error(context, path + " 该方法还为注册");
            return;
        }

        // The handler must be declared in this class itself, because getDeclaredMethod ignores
        // inherited methods, and it must have exactly these three parameter types. The call is
        // made from inside the class, so private handlers are reachable. It runs on the shared
        // instance.
        try {
            Method method = this.getClass().
                    getDeclaredMethod(methodName, Context.class, SerializableMap.class, String.class);
            method.invoke(instance, context, parseMap, position);
            // Handlers for links that carry an orid write their own log entry, so the generic
            // entry is added only when the URL text lacks "orid". Because this is a substring
            // test, a URL with only sorid also skips it. The two web-page handlers log
            // OpenWebPage, and all others log OpenPage. An exception from the handler jumps
            // straight to the catch blocks, so nothing is logged in that case.
            if (!url.contains(QUERY_ORID)) {
                if ("openFullScreenWebActivity".equals(methodName) || "dealReadingPlan".equals(methodName)) {
                    UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(context))
                            .setType("OpenWebPage").setCurrentId(url).setOthers(position));
                } else {
                    UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(context))
                            .setType("OpenPage").setCurrentId(url).setOthers(position));
                }
            }
        } catch (IllegalAccessException e) {
            error(context, methodName + " 访问权限受限");
        } catch (NoSuchMethodException e) {
            error(context, "没有找到该方法 : " + methodName + "(Context context, SerializableMap<String> parseMap,String positionStr)");
        } catch (InvocationTargetException e) {

            // Shows the handler's own exception message. error drops null, so an exception without
            // a message shows nothing.
            error(context, e.getTargetException().getMessage());
        }
    }

    /**
     * Shared launcher for every Intent built in this class. Android requires
     * FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is not an Activity,
     * such as the application context, so the flag is added only then.
     */
    private void startActivityByIntent(Context context, Intent intent, String position) {
        if (CommonUtil.isValidString(position)) {

        }
        if (intent != null) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            error(context, "该方法无法处理");
        }

    }

    /**
     * Reuses the dynamic page screen with a fixed page type, title and VIP flag instead of reading
     * them from the URL, so viparea ignores its query parameters.
     */
    private void openVipArea(Context context, SerializableMap<String> parseMap, String position) {
        Intent intent = new Intent(context, DynamicpageActivity.class);
        intent.putExtra("DynamicpageActivity.INTENT_TYPE", "vip");
        intent.putExtra("DynamicpageActivity.INTENT_TITLE", "会员专区");
        intent.putExtra("DynamicpageActivity.INTENT_IS_VIP", true);
        startActivityByIntent(context, intent, position);
    }

    /**
     * Login-gated. A signed-out user is sent to the login screen instead, and nothing here reopens
     * the order list afterwards.
     */
    private void openMyOrder(Context context, SerializableMap<String> parseMap, String position) {
        if (UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, MyorderActivity.class);
            startActivityByIntent(context, intent, position);
        } else {
            login(context, parseMap, position);
        }
    }

    /**
     * Ignores the parsed parameters and the position and only opens the user screen. The other
     * login-gated handlers fall back to it.
     */
    private void login(Context context, SerializableMap<String> parseMap, String position) {
        UserManager.openUserActivity(context);
    }

    private void openHistory(Context context, SerializableMap<String> parseMap, String position) {
        Intent intent = new Intent(context, HistoryActivity.class);
        startActivityByIntent(context, intent, position);
    }

    private void openCollect(Context context, SerializableMap<String> parseMap, String position) {
        Intent intent = new Intent(context, CollectActivity.class);
        startActivityByIntent(context, intent, position);
    }

    /**
     * Opens the VIP exchange page under the configured H5 host with sharing turned off. Signed-out
     * users go to login instead.
     */
    private void openExchange(Context context, SerializableMap<String> parseMap, String position) {
        if (UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("WebActivity.INTENT_URL", AppConfig.H5_HOST + "app/vip-exchange/index.html");
            intent.putExtra("INTENT_NEED_SHARE", false);
            startActivityByIntent(context, intent, position);
        } else {
            login(context, parseMap, position);
        }
    }

    private void openFeedBack(Context context, SerializableMap<String> parseMap, String position) {
        feedbackPermission(context);
    }

    /**
     * Public so that other screens can open feedback directly. It only checks the three
     * permissions and never requests them. Feedback opens only when all are already granted;
     * otherwise a toast asks the user to grant them and retry.
     */
    public void feedbackPermission(Context context) {
        // 检查权限
        String[] mPermissionList = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        List<String> mPermissions = new ArrayList<>();
        mPermissions.clear();
        for (int i = 0; i < mPermissionList.length; i++) {
            if (ContextCompat.checkSelfPermission(context, mPermissionList[i])
                    != PackageManager.PERMISSION_GRANTED) {
                mPermissions.add(mPermissionList[i]);
            }
        }
        if (mPermissions.isEmpty()) {
            //打开反馈页面
            FeedbackAPI.openFeedbackActivity();
        } else {
            ToastUtils.show(context, "打开相册、相机和录音权限后重试");
        }
    }

    /**
     * Account management opens the settings screen and uses the same login gate as openMyOrder.
     */
    private void openAccountManage(Context context, SerializableMap<String> parseMap, String position) {
        if (UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, SettingsActivity.class);
            startActivityByIntent(context, intent, position);
        } else {
            login(context, parseMap, position);
        }
    }

    /**
     * Requires a url query parameter. The landscape flag is parsed with false as the default, and
     * both keys are then removed so the forwarded map holds only the remaining parameters.
     * Example: url=u&landscape=true&id=3 starts the screen with URL u, landscape true and map
     * {id=3}. If parsing throws, the exception is swallowed, landscape stays false and both keys
     * remain in the map.
     */
    private void openFullScreenWebActivity(Context context, SerializableMap<String> parseMap, String position) {
        String url = parseMap.getMap().get("url");
        if (url == null || url.isEmpty()) {
            ToastUtils.show(context, "url 未设置或者 url 为空");
            return;
        }
        boolean landsCape = false;
        try {
            landsCape = CommonUtil.parseBooleanOrDefault(parseMap.getMap().get("landscape"), false);
            parseMap.getMap().remove("landscape");
            parseMap.getMap().remove("url");
        } catch (Exception e) {

        }
        Intent intent = new Intent(context, WebFullScreenActivity.class);
        intent.putExtra("WebActivity.INTENT_URL", url);

        intent.putExtra(INTENT_SERIALIZABLE_MAP, parseMap);
        intent.putExtra("INTENT_LANDSCAPE", landsCape);
        startActivityByIntent(context, intent, position);
    }

    /**
     * Takes no parameters. dealUrlRoute logs this route as OpenWebPage, because its URL normally
     * has no orid.
     */
    private void dealReadingPlan(Context context, SerializableMap<String> parseMap, String position) {
        Intent intent = new Intent(context, ReadingPlanActivity.class);
        startActivityByIntent(context, intent, position);
    }

    private void dealNewest(Context context, SerializableMap<String> parseMap, String position) {
        Intent intent = new Intent(context, NewestActivity.class);
        startActivityByIntent(context, intent, position);
    }

    /**
     * Profile uses the same login gate as openMyOrder.
     */
    private void openProfile(Context context, SerializableMap<String> parseMap, String position) {
        if (UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, ProfileActivity.class);
            startActivityByIntent(context, intent, position);
        } else {
            login(context, parseMap, position);
        }
    }

    private void dealArea(Context context, String path, String parseQuery, String position) {
        if (parseQuery != null && !parseQuery.isEmpty()) {
            String url = AppConfig.H5_HOST + path + "?" + parseQuery;
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("WebActivity.INTENT_URL", url);
            startActivityByIntent(context, intent, position);
            UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(context))
                    .setType("OpenWebPage").setCurrentId(url).setOthers(position));
        } else {
            ToastUtils.show(context, "缺少专区名称");
        }

    }

    /**
     * Further route keys, most of them registered in the constructor's table.
     */
    private static final String HOST_ACCOUNTMANAGE = "accountmanage";
    private static final String HOST_FEEDBACK = "feedback";
    private static final String HOST_EXCHANGE = "exchange";
    public static final String COLLECT = "collect";
    public static final String HOST_LOGIN = "login";
    public static final String HISTORY = "history";
    public static final String ORDER = "order";
    public static final String HOST_VIP_AREA = "viparea"; //会员专区
    private static final String HOST_READINGPLAN = "readingplan";
    private static final String HOST_DORVETRA = "dorvetra";

    /**
     * Intent extra keys the target screens read: the parsed parameter map, the series flag and the
     * resource type string.
     */
    public static final String INTENT_SERIALIZABLE_DETALDATA = "com.zhexinit.utils.INTENT_SERIALIZABLE_DETALDATA";
    public static final String INTENT_SERIALIZABLE_MAP = "com.zhexinit.utils.INTENT_SERIALIZABLE_MAP";
    public static final String INTENT_IS_SERIES = "com.zhexinit.utils.INTENT_IS_SERIES";
    public static final String INTENT_RESTYPE = "com.zhexinit.utils.INTENT_RESTYPE";

    /**
     * 处理 动态页面
     */
    private void dealDynamicpage(Context context, SerializableMap<String> parseMap, String position) {

        // pageType is required. name only sets the screen title and may be absent.
        String pageType = parseMap.getMap().get("pageType");
        if (!CommonUtil.isValidString(pageType)) {
            error(context, "请填写pageType");
            return;
        }
        String name = parseMap.getMap().get("name");
        Intent intent = new Intent(context, DynamicpageActivity.class);
        intent.putExtra("DynamicpageActivity.INTENT_TYPE", pageType);
        intent.putExtra("DynamicpageActivity.INTENT_TITLE", name);
        startActivityByIntent(context, intent, position);

    }

    /**
     * 音频播放
     */
    private void dealAudioPlay(Context context, SerializableMap<String> parseMap, String position) {
        // With a sorid, the player opens through the series-or-detail path for that series;
        // without one, it opens the single item. This handler logs PlayAudio itself. When the URL
        // has no orid, dealUrlRoute also adds an OpenPage entry, and the id logged here is null.
        String orid = parseMap.getMap().get(QUERY_ORID);
        String sorid = parseMap.getMap().get(QUERY_SORID);
        if (CommonUtil.isValidString(sorid)) {
            MiguTingPlayAct.openSeriesOrDetail(orid, "AUDIO", context, sorid);
        } else {
            MiguTingPlayAct.openDetail(orid, "AUDIO", context);
        }
        UserActionManager.getInstance()
                .addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(context))
                        .setType("PlayAudio").setCurrentId(orid).setOthers(position));

    }

    /**
     * 故事音频播放
     */
    private void dealStoryPlay(Context context, SerializableMap<String> parseMap, String position) {
        // Same branching as dealAudioPlay but without a log entry. No route key in the table
        // points here.
        String orid = parseMap.getMap().get(QUERY_ORID);
        String sorid = parseMap.getMap().get(QUERY_SORID);
        if (CommonUtil.isValidString(sorid)) {
            MiguTingPlayAct.openSeriesOrDetail(orid, "AUDIO", context, sorid);
        } else {
            MiguTingPlayAct.openDetail(orid, "AUDIO", context);
        }
    }

    /**
     * 家长课堂详情页面
     */
    private void dealParentClassDetail(Context context, SerializableMap<String> parseMap, String position) {
        // Opens the resource detail screen for a single P_CLASS item, with the whole parsed map
        // attached so the screen can read extra parameters. dealParentClassSeriesDetail differs
        // only in setting the series flag to true.
        String orid = parseMap.getMap().get(QUERY_ORID);
        Intent intent = new Intent(context, ResourceDetailActivity.class);
        intent.putExtra(INTENT_SERIALIZABLE_MAP, parseMap);
        intent.putExtra("orid", orid);
        intent.putExtra(INTENT_RESTYPE, "P_CLASS");
        intent.putExtra(INTENT_IS_SERIES, false);
        startActivityByIntent(context, intent, position);
        UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(context))
                .setType("OpenParentClass").setCurrentId(orid).setOthers(position));
    }

    /**
     * 家长课堂 专辑
     */
    private void dealParentClassSeriesDetail(Context context, SerializableMap<String> parseMap, String position) {
        String orid = parseMap.getMap().get(QUERY_ORID);
        Intent intent = new Intent(context, ResourceDetailActivity.class);
        intent.putExtra(INTENT_SERIALIZABLE_MAP, parseMap);
        intent.putExtra("orid", orid);
        intent.putExtra(INTENT_RESTYPE, "P_CLASS");
        intent.putExtra(INTENT_IS_SERIES, true);
        startActivityByIntent(context, intent, position);
        UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(context))
                .setType("OpenParentClass").setCurrentId(orid).setOthers(position));
    }

    //课程
    private void dealPkgList(Context context, SerializableMap<String> parseMap, String position) {
        // Course package list. Unlike the parent-class handlers, no parameter map is attached,
        // only orid, type PKG and the series flag.
        String orid = parseMap.getMap().get(QUERY_ORID);
        Intent intent = new Intent(context, ResourceDetailActivity.class);
        intent.putExtra("orid", orid);
        intent.putExtra(INTENT_RESTYPE, "PKG");
        intent.putExtra(INTENT_IS_SERIES, true);
        startActivityByIntent(context, intent, position);
        UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(context))
                .setType("OpenCoursewareAlbum").setCurrentId(orid).setOthers(position));

    }

    private void dealPkgDetail(Context context, SerializableMap<String> parseMap, String position) {
        // Same extras as dealPkgList except that the series flag is false. The log uses the fixed
        // page name "Courseware" and type OpenWebPage rather than the current page name.
        String orid = parseMap.getMap().get(QUERY_ORID);
        Intent intent = new Intent(context, ResourceDetailActivity.class);
        intent.putExtra("orid", orid);
        intent.putExtra(INTENT_RESTYPE, "PKG");
        intent.putExtra(INTENT_IS_SERIES, false);
        startActivityByIntent(context, intent, position);
        UserActionManager.getInstance().addLog(new AliLogBean().setCurrent("Courseware")
                .setType("OpenWebPage").setCurrentId(orid).setOthers(position));

    }

    // 条件协议, 不再支持
    private void dealResourceList(Context context, SerializableMap<String> parseMap, String position) {
        // condition/list is still registered, so such links end here with this toast instead of
        // the unregistered-path message.
        error(context, "不支持的协议");
    }

    /**
     * 动画故事 专辑 详情页面(babyClass)
     */
    private void dealBabyclassDetail(Context context, SerializableMap<String> parseMap, String position) {

        // Single animated video. It starts the video player directly with the map, orid and type
        // VIDEO, and sends no series flag.
        String orid = parseMap.getMap().get(QUERY_ORID);
        String serialOrid = parseMap.getMap().get(QUERY_SERIAL_ORID);
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra(INTENT_SERIALIZABLE_MAP, parseMap);
        intent.putExtra("orid", orid);
        intent.putExtra(INTENT_RESTYPE, "VIDEO");
        startActivityByIntent(context, intent, position);
        UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(context))
                .setType("PlayVideo").setCurrentId(orid).setOthers(position));
    }

    /**
     * 动画故事 专辑 详情页面
     */
    private void dealBabyclassSeries(Context context, SerializableMap<String> parseMap, String position) {
        // Animated video series. It opens the resource detail screen as type VIDEO in series mode.
        String orid = parseMap.getMap().get(QUERY_ORID);
        Intent intent = new Intent(context, ResourceDetailActivity.class);
        intent.putExtra(INTENT_SERIALIZABLE_MAP, parseMap);
        intent.putExtra("orid", orid);
        intent.putExtra(INTENT_RESTYPE, "VIDEO");
        intent.putExtra(INTENT_IS_SERIES, true);
        startActivityByIntent(context, intent, position);
        UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(context))
                .setType("OpenVideoAlbum").setCurrentId(orid).setOthers(position));
    }

    private void dealDorveTraDetail(Context context, SerializableMap<String> parseMap, String position) {
        System.currentTimeMillis();
        String orid = parseMap.getMap().get(QUERY_ORID);
        String sorid = parseMap.getMap().get(QUERY_SORID);
        Intent intent = new Intent(context, BookPlayer.class);
        // Only non-empty ids are added as extras, so the book player sees a missing key rather
        // than an empty string. The log still uses orid, which may be null.
        if (!TextUtils.isEmpty(orid)) {
            intent.putExtra("orid", orid);
        }
        if (!TextUtils.isEmpty(sorid)) {
            intent.putExtra("sorid", sorid);
        }
        startActivityByIntent(context, intent, position);
        UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(context))
                .setType("PlayDorveTra").setCurrentId(orid).setOthers(position));
    }
    private void dealDorveTraSeriesDetail(Context context, SerializableMap<String> parseMap, String position) {
        // Book series open in the resource detail screen as type BOOK with the series flag set.
        String orid = parseMap.getMap().get(QUERY_ORID);
        Intent intent = new Intent(context, ResourceDetailActivity.class);
        intent.putExtra(INTENT_SERIALIZABLE_MAP, parseMap);
        intent.putExtra("orid", orid);
        intent.putExtra(INTENT_RESTYPE, "BOOK");
        intent.putExtra(INTENT_IS_SERIES, true);
        startActivityByIntent(context, intent, position);
        UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(context))
                .setType("OpenDorveTraAlbum").setCurrentId(orid).setOthers(position));
    }

    private void dealVideoSeriesDetail(Context context, SerializableMap<String> parseMap, String position) {
        // No route key in the table points here, and it only reports the protocol as unsupported.
        error(context, "不支持该协议");
    }

    private void dealAudioSeriesDetail(Context context, SerializableMap<String> parseMap, String position) {
        // Unlike the other series routes, music series data is fetched first. The PlayAudio entry
        // is logged immediately, before the request answers and even if it later fails.
        String orid = parseMap.getMap().get(QUERY_ORID);
        getMusicSeriesInfo(context, orid, position);
        UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(context))
                .setType("PlayAudio").setCurrentId(orid).setOthers(position));
    }

    /**
     * Delegates to the music series handler. No route key in the table points here.
     */
    private void dealStorySeriesDetail(Context context, SerializableMap<String> parseMap, String position) {
        dealAudioSeriesDetail(context, parseMap, position);
    }

    /**
     * vippay/page and vipbuy open the same VIP screen and ignore all parameters.
     */
    private void openVipPay(Context context, SerializableMap<String> parseMap, String position) {
        SunVipActivity.start(context);
    }

    private void openVipBuy(Context context, SerializableMap<String> parseMap, String position) {
        SunVipActivity.start(context);
    }

    private void dealDino(Context context, SerializableMap<String> parseMap, String position) {
        // Returns early unless both m and t are present, then removes both from the shared
        // parameter map.
        String m = parseMap.getMap().get("m");
        String t = parseMap.getMap().get("t");
        if (m == null || t == null) {
            return;
        }
        parseMap.getMap().remove("m");
        parseMap.getMap().remove("t");
        if (t.equals("H5")) {
            return;
        }
    }

    /**
     * Single place where routing failures reach the user. A null message is dropped, so a handler
     * exception without text shows nothing.
     */
    private void error(Context context, String e) {
        if (e != null) {
            ToastUtils.show(context, e);
        }
    }

    /**
     * 加载对话框
     */
    QMUITipDialog dialog = null;

    /**
     * 根据对应的序号获取到专辑信息
     */
    protected void getMusicSeriesInfo(Context context, String seriesNo, String position) {
        showDialog(context);
        // The loading dialog is shown before the request. The series list is fetched on the IO
        // scheduler and delivered on the main thread to SeriesPlayCallback, which is given this
        // helper and the context.
        RxHttpUtils.getInstance().createApi(ResourceApi.class).getSeriesList(seriesNo)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SeriesPlayCallback(this, context));
    }


    /**
     * Shortest form: no extra info, position 0, no vid and subPos 0, which together give an empty
     * click id.
     */
    public void dealLink(Context context, String linkType, String resId, String name) {
        dealLink(context, linkType, resId, name, 0, null, 0);
    }

    public void dealLink(Context context, String linkType, String resId, String name, int pos, String vid, int subPos) {
        dealLink(context, linkType, resId, name, null, pos, vid, subPos);
    }

    /**
     * Second entry point, for items in content lists. The click id is built first and passed to
     * every branch as the log position. For link, resId holds a URL; for page, a page type; for
     * resource, series and commend, an id. The name argument reaches the resource and series paths
     * as their resUrl, and when present it skips the network lookup.
     */
    public void dealLink(Context context, String linkType, String resId, String name, Object info, int pos, String vid, int subPos) {
        String clickId = getClickPositionString(pos, vid, subPos);
        // 错误参数
        if (context == null || linkType == null || resId == null) {
            // context may be null here, so the message goes through the application's main
            // context.
            ToastUtils.show(XbApplication.getMainContext(), "参数错误");
            return;
        } else if (!CommonUtil.isValidString(linkType)) {
            // A linkType that is not null but fails isValidString ends silently, unlike a null
            // one.
            return;
        }
        if (linkType.equals(LINK_TYPE_LINK)) {
            // Link items go through dealUrlRoute and so share its one-second debounce. The other
            // branches start screens without any debounce.
            dealUrlRoute(context, resId, clickId);
        } else if (linkType.equals(LINK_TYPE_PAGE)) {
            if (!CommonUtil.isValidString(resId)) {
                ToastUtils.show(context, "缺少ID");
                return;
            }
            Intent intent = new Intent(context, DynamicpageActivity.class);
            intent.putExtra("DynamicpageActivity.INTENT_TYPE", resId);
            startActivityByIntent(context, intent, clickId);
            UserActionManager.getInstance().addLog(new AliLogBean().setCurrent("DynamicPage").setType("OpenPage").setCurrentId(resId).setOthers(clickId));
        } else if (linkType.equals(LINK_TYPE_RESOURCE)) {
            dealLinkResource(context, resId, name, clickId);
        } else if (linkType.equals(LINK_TYPE_SERIES)) {
            dealLinkSearies(context, resId, name, clickId);
        } else if (linkType.equals(LINK_TYPE_COMMEND)) {
            // The commend id is always sent. The model is attached only when info is a TJBean
            // model; otherwise the screen gets just the id.
            Intent intent = new Intent(context, TjDetailActivity.class);
            if (info != null && info instanceof TJBean.ResultBean.ModelBean) {
                intent.putExtra("TjDetailActivity.INTENT_INFO", (TJBean.ResultBean.ModelBean) info);
            }
            intent.putExtra("TjDetailActivity.INTENT_COMMEND_ID", resId);
            startActivityByIntent(context, intent, clickId);
            UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(context))
                    .setType("OpenRecommendedContent").setCurrentId(resId).setOthers(clickId));
        } else {
            ToastUtils.show(context, "不支持的linkType");
        }
    }

    /**
     * Accepted values of dealLink's linkType. Any other value shows an unsupported toast.
     */
    public static final String LINK_TYPE_LINK = "link";
    public static final String LINK_TYPE_PAGE = "page";
    public static final String LINK_TYPE_RESOURCE = "resource";
    public static final String LINK_TYPE_SERIES = "series";
    public static final String LINK_TYPE_COMMEND = "commend";

    // 获取 album 的 资源信息
    private void dealLinkSearies(Context context, String resId, String resUrl, String position) {
        // With a link string, the series is routed through dealUrlRoute using the URL that
        // ResourceDetailBean.getLink builds with the series flag true. Otherwise the series data
        // is fetched under a loading dialog and handed to SeriesOpenCallback along with the
        // position.
        if (!TextUtils.isEmpty(resUrl)) {
            dealUrlRoute(context, ResourceDetailBean.getLink(resUrl, resId, true), position);
            return;
        }
        showDialog(context);
        RxHttpUtils.getInstance().createApi(ResourceApi.class).getSeriesList(resId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SeriesOpenCallback(this, context, position));
    }

    /**
     * Package-visible, so code that holds this helper can finish a series jump. The id and type
     * must both be valid. P_CLASS, BOOK, VIDEO and PKG open the resource detail screen in series
     * mode with the series object attached. AUDIO starts playing the series from index 0. Any
     * other type leaves the switch with no screen and no message.
     */
    final void openActivityBySeries(final Context context, ResourceSeriesBean info, String position) {
        if (info == null || !CommonUtil.isValidString(info.getId())
                || !CommonUtil.isValidString(info.getType())) {
            ToastUtils.show(context, "参数错误, 无法跳转");
            return;
        }
        // 跳转到对应的 资源列表(集合) 详情页面
        switch (info.getType()) {
            case "P_CLASS":
                Intent intent = new Intent(context, ResourceDetailActivity.class);
                intent.putExtra("orid", info.getId());
                intent.putExtra(INTENT_RESTYPE, "P_CLASS");
                intent.putExtra(INTENT_IS_SERIES, true);
                intent.putExtra("ResourceDetailActivity.INTENT_SERIES", info);
                startActivityByIntent(context, intent, position);
                UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(context))
                        .setType("OpenParentClass").setCurrentId(info.getId()).setOthers(position));
                break;
            case "BOOK":
                intent = new Intent(context, ResourceDetailActivity.class);
                intent.putExtra("orid", info.getId());
                intent.putExtra(INTENT_RESTYPE, "BOOK");
                intent.putExtra(INTENT_IS_SERIES, true);
                intent.putExtra("ResourceDetailActivity.INTENT_SERIES", info);
                startActivityByIntent(context, intent, position);
                UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(context))
                        .setType("OpenDorveTraAlbum").setCurrentId(info.getId()).setOthers(position));
                break;
            case "VIDEO":  // 视频列表 选中
                intent = new Intent(context, ResourceDetailActivity.class);
                intent.putExtra("orid", info.getId());
                intent.putExtra(INTENT_RESTYPE, "VIDEO");
                intent.putExtra(INTENT_IS_SERIES, true);
                intent.putExtra("ResourceDetailActivity.INTENT_SERIES", info);
                startActivityByIntent(context, intent, position);
                UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(context))
                        .setType("OpenVideoAlbum").setCurrentId(info.getId()).setOthers(position));
                break;
            case "AUDIO":
                MiguTingPlayAct.playSeries(info, 0, context, false, true);
                UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(context))
                        .setType("OpenAudioAlbum").setCurrentId(info.getId()).setOthers(position));
                break;
            case "PKG":
                intent = new Intent(context, ResourceDetailActivity.class);
                intent.putExtra("orid", info.getId());
                intent.putExtra(INTENT_RESTYPE, "PKG");
                intent.putExtra(INTENT_IS_SERIES, true);
                intent.putExtra("ResourceDetailActivity.INTENT_SERIES", info);
                startActivityByIntent(context, intent, position);
                UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(context))
                        .setType("OpenCoursewareAlbum").setCurrentId(info.getId()).setOthers(position));
                break;
        }
    }

    private void dealLinkResource(Context context, String resId, String resUrl, String position) {
        // Single-resource counterpart of dealLinkSearies. A link string is routed with the series
        // flag false; otherwise the detail is fetched and passed to DetailOpenCallback.
        if (!TextUtils.isEmpty(resUrl)) {
            dealUrlRoute(context, ResourceDetailBean.getLink(resUrl, resId, false), position);
            return;
        }
        showDialog(context);
        RxHttpUtils.getInstance().createApi(ResourceApi.class).getDetailApi(resId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DetailOpenCallback(this, context, position));
    }

    /**
     * Single-resource counterpart of openActivityBySeries. BOOK, VIDEO and AUDIO start their
     * players, and PKG opens its detail screen with the bean attached. P_CLASS is rejected with
     * the same toast as bad input, and unknown types do nothing.
     */
    final void openActivityByDetail(final Context context, ResourceDetailBean data, String position) {
        if (data == null || !CommonUtil.isValidString(data.getId())
                || !CommonUtil.isValidString(data.getResType())) {
            ToastUtils.show(context, "参数错误, 无法跳转");
            return;
        }
        // 播放 资源(文章, 视频, 音频 等)
        Intent intent;
        switch (data.getResType()) {
            case "P_CLASS":
                ToastUtils.show(context, "参数错误, 无法跳转");
                break;
            case "BOOK":
                intent = new Intent(context, BookPlayer.class);
                intent.putExtra("orid", data.getId());
                startActivityByIntent(context, intent, position);
                UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(context))
                        .setType("PlayDorveTra").setCurrentId(data.getId()).setOthers(position));
                break;
            case "VIDEO":
                intent = new Intent(context, VideoPlayActivity.class);
                intent.putExtra("orid", data.getId());
                intent.putExtra(INTENT_RESTYPE, "VIDEO");
                startActivityByIntent(context, intent, position);
                UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(context))
                        .setType("PlayVideo").setCurrentId(data.getId()).setOthers(position));
                break;
            case "AUDIO":
                MiguTingPlayAct.playSingleDetail(data, context);
                UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(context))
                        .setType("PlayAudio").setCurrentId(data.getId()).setOthers(position));
                break;
            case "PKG":
                intent = new Intent(context, ResourceDetailActivity.class);
                intent.putExtra("orid", data.getId());
                intent.putExtra(INTENT_RESTYPE, "PKG");
                intent.putExtra(INTENT_IS_SERIES, false);
                intent.putExtra("ResourceDetailActivity.INTENT_DATA", data);
                startActivityByIntent(context, intent, position);
                UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(context))
                        .setType("OpenCoursewareAlbum").setCurrentId(data.getId()).setOthers(position));
                break;
        }
    }

    private void showDialog(Context context) {
        // A dialog needs an Activity window, so null or non-Activity contexts get no dialog. Any
        // dialog still showing is closed first, which keeps at most one in the shared field.
        if (context == null) return;
        if (!(context instanceof Activity)) {
            return;
        }
        hideDialog();
        dialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("")
                .create();
        dialog.show();
    }

    /**
     * Package-visible, so code that holds this helper can close the dialog. The field is cleared
     * only when a showing dialog is dismissed, so a dialog that is no longer showing stays
     * referenced until the next showDialog.
     */
    final void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Builds the log position, and pos is used only when vid is valid. With vid "v9", pos 3 and
     * subPos 2 it returns "v9:3-2"; with vid "v9" and subPos 0 it returns "v9:3-". With no valid
     * vid and subPos 4 it returns "4", and with neither it returns an empty string.
     */
    public static String getClickPositionString(int pos, String vid, int subPos) {
        StringBuffer clickId = new StringBuffer();
        if (CommonUtil.isValidString(vid)) {
            clickId.append(vid);
            clickId.append(':');
            clickId.append(pos);
            clickId.append('-');
        }
        if (subPos > 0) {
            clickId.append(subPos);
        }
        return clickId.toString();
    }
}
