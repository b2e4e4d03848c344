/*
 * Wraps one web engine, either the X5 WebView or the platform WebView built through AgentWeb,
 * behind one set of methods that branch on the static useX5 flag. A caller must first build the
 * engine with init or load, which also store the activity and listener. Most other methods use the
 * engine field with no null check, so they need that step done first. Package-private hooks inject
 * a bridge script once per page load as progress rises, route navigations in overrideUrlLoading,
 * and serve resources from a disk cache under cacheRoot, downloading missing ones on a shared
 * executor. loadUrl2 and reload2 sync the stored cookies before each load.
 */
package com.dorvetra.migu.xbly.module.web.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentwebX5.af;
import com.just.agentwebX5.e_2;
import com.just.agentwebX5.h;
import com.just.b_2;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.AppExecutors;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.web.settings.UserAgentSettings;
import com.dorvetra.migu.xbly.module.web.settings.UserAgentX5Settings;
import com.dorvetra.migu.xbly.utils.CommonUtils;
import com.dorvetra.migu.xbly.utils.FileUtils;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class WebManager {

    /**
     * Set by init or load. overrideUrlLoading finishes it after handing a URL off, and
     * runScriptOnUi and postToUi post to its UI thread, so those calls fail while it is null.
     */
    public Activity activity;
    public AgentWeb systemAgentWeb;
    public e_2 x5AgentWeb;
    public WebViewListener listener;
    /**
     * Shared by injectBridgeScript and onProgressChanged. It is cleared when progress drops to 25
     * or below, so the bridge script is injected at most once per page load.
     */
    private boolean bridgeInjected;
    static String logTag = "WebViewFactory";

    /**
     * The platform-engine clients are created with the instance and passed to the AgentWeb builder
     * only when useX5 is false at init or load time.
     */
    public WebViewClient webViewClient = new SystemWebClient(this);
    public WebChromeClient webChromeClient = new SystemChromeClient(this);

    /**
     * The X5 counterparts of the two clients above, handed to the X5 builder chain when useX5 is
     * true.
     */
    public com.tencent.smtt.sdk.WebViewClient x5WebViewClient = new X5WebClient(this);
    public com.tencent.smtt.sdk.WebChromeClient x5ChromeClient = new X5ChromeClient(this);

    /**
     * Sets useX5 before constructing the instance, so a manager from this factory takes the X5
     * branch unless the flag is changed before init or load.
     */
    public static WebManager create() {
        enableX5();
        return new WebManager();
    }

    /**
     * Builds the engine into parent without loading a page, so a later loadUrl2 or loadData2 must
     * supply the content. Both branches turn off remote WebContents debugging on KitKat and later
     * before the view is created. The platform branch closes the progress bar, uses the error
     * layout for main-frame failures, allows parallel downloads with a notification icon, and asks
     * before opening other apps. Calling it again replaces the engine field, which leaves the
     * earlier instance unreleased unless destroy was called first.
     */
    public void init(ViewGroup parent, ViewGroup.LayoutParams layoutParams, Activity activity,
                     WebViewListener listener) {
        this.enableX5();
        this.activity = activity;
        this.listener = listener;
        if (useX5) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                com.tencent.smtt.sdk.WebView.setWebContentsDebuggingEnabled(false);
                LogUtil.infoWithTag("cjp  BaseWebView", "setWebContentsDebuggingEnabled" + " : false");
            }
            // The chain stores its result in x5AgentWeb without loading a URL, unlike the chain in
            // load, which ends with a(url).
            x5AgentWeb = e_2.a(activity)
                .a(parent, layoutParams)
                .b()
                .a(new X5TitleCallbackAdapter(this, listener))
                .a(x5ChromeClient)
                .a(x5WebViewClient)
                .a(new UserAgentX5Settings())
                .a(af.b_2.ASK)
                .b()
                .a(e_2.i.strict)
                .d()
                .a;
            // Reads the user agent back through the built engine right after creation, so this
            // line also relies on the chain having produced a non-null result.
            LogUtil.infoWithTag("cjp", "UA = \n" + x5AgentWeb.h().b().getUserAgentString());
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                android.webkit.WebView.setWebContentsDebuggingEnabled(false);
                LogUtil.infoWithTag("cjp  BaseWebView", "setWebContentsDebuggingEnabled" + " : false");
            }

            // The platform engine is taken from the builder's mAgentWeb field without calling
            // ready() or go(), so no page is loaded here.
            systemAgentWeb = AgentWeb.with(activity)
                .setAgentWebParent(parent, layoutParams)
                .closeProgressBar()
                .setReceivedTitleCallback(new TitleCallbackAdapter(this, listener))
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setSecutityType(AgentWeb.SecurityType.strict)
                .setAgentWebSettings(new UserAgentSettings())
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .openParallelDownload()
                .setNotifyIcon(R.mipmap.download)
                .setOpenOtherAppWays(DefaultWebClient.OpenOtherAppWays.ASK)
                .interceptUnkownScheme()
                .createAgentWeb()
                .mAgentWeb;
        }
    }


    /**
     * Same setup as init, but the engine also starts loading url at once and is returned as b_2.
     * The platform branch shows the default progress indicator where init closes it. The returned
     * object and the stored field are the same instance, so later calls such as loadUrl2 act on
     * the page opened here.
     */
    public b_2 load(Activity activity, String url, ViewGroup parent,
                    ViewGroup.LayoutParams layoutParams, WebViewListener listener) {
        this.enableX5();
        this.activity = activity;
        this.listener = listener;
        if (useX5) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                com.tencent.smtt.sdk.WebView.setWebContentsDebuggingEnabled(false);
                LogUtil.infoWithTag("cjp  BaseWebView", "setWebContentsDebuggingEnabled" + " : false");
            }
            x5AgentWeb = e_2.a(activity)
                    .a(parent, layoutParams)
                    .a()
                    .a()
                    .a(new X5TitleCallbackAdapter(this, listener))
                    .a(x5ChromeClient)
                    .a(x5WebViewClient)
                    .a(new UserAgentX5Settings())
                    .a(af.b_2.ASK)
                    .b()
                    .a(e_2.i.strict)
                    .d()
                    .a()
                    .a(url);
            return x5AgentWeb;
        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                android.webkit.WebView.setWebContentsDebuggingEnabled(false);
                LogUtil.infoWithTag("cjp  BaseWebView", "setWebContentsDebuggingEnabled" + " : false");
            }
            // ready().go(url) starts the first load directly through AgentWeb, so this first
            // request does not pass through loadUrl2 and gets no cookie sync from this class.
            systemAgentWeb = AgentWeb.with(activity)
                    .setAgentWebParent(parent, layoutParams)
                    .useDefaultIndicator()
                    .defaultProgressBarColor() // 使用默认进度条
                    .setReceivedTitleCallback(new TitleCallbackAdapter(this, listener))
                    .setWebChromeClient(webChromeClient)
                    .setWebViewClient(webViewClient)
                    .setSecutityType(AgentWeb.SecurityType.strict)
                    .setAgentWebSettings(new UserAgentSettings())
                    .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                    .openParallelDownload()
                    .setNotifyIcon(R.mipmap.download)
                    .setOpenOtherAppWays(DefaultWebClient.OpenOtherAppWays.ASK)
                    .interceptUnkownScheme()
                    .createAgentWeb()
                    .ready()
                    .go(url);
            return systemAgentWeb;
        }
    }

    /**
     * 获取当前使用的AgentWeb实例
     *
     * @return X5或系统内核的AgentWeb
     */
    public b_2 getAgentWeb() {
        // Both engine fields can be returned as b_2. The result is null if the branch matching
        // useX5 was never built.
        if (useX5) {
            return x5AgentWeb;
        }
        return systemAgentWeb;
    }


    /**
     * Base folder for cached web resources. cacheFile, ensureFile and isInsideCacheRoot all read
     * it at call time, so changing it moves where files are looked up and written.
     */
    public static String cacheRoot = AppConfig.WEB_CACHE_DIR;


    /**
     * 是否使用X5内核
     */
    public static boolean useX5 = true;

    /**
     * Only sets the flag to true. init and load call it first, so as written they always take the
     * X5 branch unless useX5 is set false between that call and the test.
     */
    public static void enableX5() {
        useX5 = true;
    }

    /**
     * Fetched lazily from AppExecutors by the first async resource load and then reused by both
     * the X5 and platform paths.
     */
    ExecutorService executor;

    public boolean isX5() {
        return useX5;
    }

    /**
     * 启用状态
     */
    private boolean enabledFlag = false;


    public void setEnabledFlag(boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    /**
     * 拦截URL
     *
     * @param url 待加载的url
     *
     * @return 始终返回false，交给默认处理
     */
    public boolean interceptUrl(String url) {
        LogUtil.infoWithTag(logTag, "InterceptUrl  : " + url);
        return false;
    }

    /**
     * 确认本地缓存文件存在
     *
     * @param uri
     * @param file
     */
    void ensureFile(Uri uri, File file) {
        // For a path like /a/b/c.js, the segments are [a, b, c.js], and the loop joins all but the
        // last into cacheRoot/a/b. With no segments the loop runs zero times and the folder is
        // cacheRoot itself.
        List<String> pathSegments = uri.getPathSegments();
        String dirs = cacheRoot;
        for (int i = 0; i < pathSegments.size() - 1; i++) {
            dirs = dirs + File.separator + pathSegments.get(i);
        }
        File dirF = new File(dirs);
        if (!dirF.exists()) {
            dirF.mkdirs();
        }

        // If creating the file fails, the error is only printed. The download that follows still
        // tries to write to the same path.
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The download goes to a temporary file that is renamed into the cache only when complete, so
     * a failed or concurrent download never leaves a partial file that would be served as cached.
     */
    boolean downloadToCache(Uri uri, String url, File file) {
        // Adding the thread id gives each worker its own temp file. For example, b.js_v%3D1
        // fetched on thread 17 is written to b.js_v%3D1.17.tmp.
        File tmpF = new File(file.getPath() + "." + Thread.currentThread().getId() + ".tmp");
        ensureFile(uri, tmpF);
        // The file is renamed only if the download reports success. If either the download or the
        // rename fails, the temp file is deleted and false is returned.
        if (FileUtils.downloadFileRaw(url, tmpF.getPath()) && tmpF.renameTo(file)) {
            return true;
        }
        tmpF.delete();
        return false;
    }

    /**
     * The cache file of a resource: its path under cacheRoot, then an underscore and its query,
     * encoded so that it adds no folder. Resources that differ only in their query stay apart.
     */
    static File cacheFile(Uri uri) {
        String query = uri.getEncodedQuery();
        return new File(cacheRoot + uri.getPath() + (query == null ? "" : "_" + Uri.encode(query)));
    }

    /**
     * Below KitKat the lookup runs on the calling thread. Otherwise it is submitted as an
     * X5ResourceLoader task, and future.get blocks the caller until the task finishes. The result
     * is null when the shared compute executor is not an ExecutorService, when the wait is
     * interrupted, or when the task throws. A null result means no local response is supplied.
     */
    com.tencent.smtt.export.external.interfaces.WebResourceResponse loadResponseAsync(Uri uri) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return loadLocalResponse(uri);
        }

        if (executor == null) {
            Object o = AppExecutors.getInstance().getComputeExecutor();
            if (o instanceof ExecutorService) {
                executor = (ExecutorService) o;
            } else {
                return null;
            }
        }

        X5ResourceLoader task = new X5ResourceLoader(this, uri);
        Future<com.tencent.smtt.export.external.interfaces.WebResourceResponse> future = executor.submit(task);
        try {
            return future.get();
        } catch (InterruptedException | ExecutionException e) {
            return null;
        }
    }

    /**
     * Looks in the cache first and serves a hit directly. On a miss it downloads into the cache,
     * then serves the new file. Every failure path returns null rather than throwing.
     */
    com.tencent.smtt.export.external.interfaces.WebResourceResponse loadLocalResponse(Uri uri) {
        // try to load cache
        String urlStr = uri.toString();

        File reqF = cacheFile(uri);
        // Rejects any request whose cache path resolves outside cacheRoot before any file is read
        // or created.
        if (!isInsideCacheRoot(reqF)) {
            return null;
        }
        // An existing file is served even if it cannot be opened. In that case null is returned
        // and no download is tried.
        if (reqF.exists()) {
            try {
                return buildX5Response(reqF, urlStr);
            } catch (FileNotFoundException e) {

            }
            return null;
        }

        // cache local file
        if (downloadToCache(uri, urlStr, reqF)) {
            try {
                return buildX5Response(reqF, urlStr);
            } catch (FileNotFoundException e) {
            }
        }

        return null;
    }

    /**
     * Compares canonical paths, so dot-dot segments are resolved first. With cacheRoot /data/c, a
     * request path /../x resolves to /data/x and is rejected. Adding the separator to the prefix
     * stops a sibling such as /data/c2/x from matching /data/c. Any IOException during resolution
     * counts as outside.
     */
    private static boolean isInsideCacheRoot(File file) {
        try {
            String root = new File(cacheRoot).getCanonicalPath();
            String prefix = root.endsWith(File.separator) ? root : root + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Platform-engine counterpart of loadResponseAsync. It shares the same lazily fetched executor
     * and blocks on the LocalResourceLoader future. It returns null on a missing executor,
     * interruption or task failure, and has no pre-KitKat inline path.
     */
    WebResourceResponse loadSystemResponseAsync(Uri uri) {

        if (executor == null) {
            Object o = AppExecutors.getInstance().getComputeExecutor();
            if (o instanceof ExecutorService) {
                executor = (ExecutorService) o;
            } else {
                return null;
            }
        }

        LocalResourceLoader task = new LocalResourceLoader(this, uri);
        Future<WebResourceResponse> future = executor.submit(task);
        try {
            return future.get();
        } catch (InterruptedException | ExecutionException e) {
            return null;
        }
    }


    /**
     * The returned response owns the opened stream, so this method does not close it. The status
     * is always 200 "OK" with a null encoding.
     */
    com.tencent.smtt.export.external.interfaces.WebResourceResponse buildX5Response(File reqF, String urlStr) throws FileNotFoundException {
        FileInputStream reqIs = new FileInputStream(reqF);
        Map<String, String> headers = new HashMap<>();
        // 解决CORS跨域问题
        headers.put("Access-Control-Allow-Origin", "*");
        // The MIME type is guessed from the URL string's file name. When no type is found it stays
        // null, except for URLs containing /image/, which fall back to octet-stream.
        String contentType = URLConnection.getFileNameMap().getContentTypeFor(urlStr);

        if (null == contentType && urlStr.contains("/image/")) {
            contentType = "application/octet-stream";
        }
        return new com.tencent.smtt.export.external.interfaces.WebResourceResponse(contentType, null, 200, "OK", headers, reqIs);
    }

    /**
     * Builds the same response as buildX5Response, but as the platform type.
     */
    WebResourceResponse buildSystemResponse(File reqF, String urlStr) throws FileNotFoundException {
        FileInputStream reqIs = new FileInputStream(reqF);
        Map<String, String> headers = new HashMap<>();
        // 解决CORS跨域问题
        headers.put("Access-Control-Allow-Origin", "*");
        String contentType = URLConnection.getFileNameMap().getContentTypeFor(urlStr);


        if (null == contentType && urlStr.contains("/image/")) {
            contentType = "application/octet-stream";
        }
        // The constructor with status and headers exists only from Lollipop. Older versions get
        // only MIME type, encoding and stream, so the CORS header is not sent there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new WebResourceResponse(contentType, null, 200, "OK", headers, reqIs);
        }
        return new WebResourceResponse(contentType, null, reqIs);
    }

    /**
     * 获取WebView视图
     *
     * @return WebView视图
     */
    public View getView() {
        // Returns the engine's actual WebView. It throws if the matching engine was never built.
        if (useX5) {
            return x5AgentWeb.f().e();
        } else {
            return systemAgentWeb.getWebCreator().get();
        }
    }

    /**
     * Injects the bridge script once until bridgeInjected is cleared, taking the same steps as the
     * branch in onProgressChanged. The flag is set even after a read failure, so a failed read is
     * not retried until progress resets it.
     */
    void injectBridgeScript(Context context) {
        if (!bridgeInjected) {
            String jsContent = null;
            try (InputStream fs = context.getAssets().open("android_bridge.js")) {
                InputStreamReader reader = new InputStreamReader(fs);
                BufferedReader rReader = new BufferedReader(reader);
                String line = rReader.readLine();
                StringBuilder sb = new StringBuilder();
                // The first line is kept as it is. Each later line is trimmed and blank lines are
                // dropped, then all are joined with nothing between them. Each line of the asset
                // must therefore end its own statement for the one-line script to run.
                sb.append("javascript:").append(line);
                while (line != null) {
                    line = rReader.readLine();
                    if (line != null) {
                        line = line.trim();
                        if (!"".equals(line)) {
                            sb.append(line);
                        }
                    }
                }
                jsContent = sb.toString();
                // Sent through loadUrl2, which also runs a cookie sync. A javascript: URL has no
                // host, so only the API host receives cookies for it.
                loadUrl2(jsContent);
                Log.d(logTag, " inject js : " + jsContent);
            } catch (IOException e) {
                Log.e(logTag, "inject js error:", e);
            }
            bridgeInjected = true;
            Log.d(logTag, " inject js interface completely on finsh ");
        }
    }

    /**
     * description: 当网页的加载进度发生变化时
     *
     * @param context  context
     * @param progress progress
     */
    void onProgressChanged(Context context, int progress) {

        // Example: 10 clears the flag, 30 injects the script and sets it, 80 does nothing more,
        // and a new load reporting 5 clears it again for the next page.
        LogUtil.debugWithTag(logTag, "-----progress-------" + progress);

        if (progress <= 25) {
            bridgeInjected = false;
        } else if (!bridgeInjected) {
            String jsContent = null;
            try (InputStream fs = context.getAssets().open("android_bridge.js")) {
                InputStreamReader reader = new InputStreamReader(fs);
                BufferedReader rReader = new BufferedReader(reader);
                String line = rReader.readLine();
                StringBuilder sb = new StringBuilder();
                sb.append("javascript:").append(line);
                while (line != null) {
                    line = rReader.readLine();
                    if (line != null) {
                        line = line.trim();
                        if (!"".equals(line)) {
                            sb.append(line);
                        }
                    }
                }
                jsContent = sb.toString();
                loadUrl2(jsContent);
                Log.d(logTag, " inject js : " + jsContent);
            } catch (IOException e) {
                Log.e(logTag, "inject js error:", e);
            }
            bridgeInjected = true;
            Log.d(logTag, " inject js interface completely on progress " + progress);
        }

        // The listener is told about every progress value, whether or not a script was injected in
        // this call.
        if (listener != null && this != null) {
            this.listener.onProgressChanged(this, progress);
        }
    }


    /**
     * 同步cookie
     *
     * @param context
     * @param url
     */
    public static void syncX5Cookies(Context context, String url) {
        // Does nothing for a null or empty url or when no cookies are stored. The stored string is
        // split on '@', so "a=1@b=2" yields two cookies. Each cookie is passed to h.a with url
        // only when url is on the API or H5 host, and is always passed with API_HOST. Exceptions
        // from the API_HOST call are ignored.
        if (url != null && !url.isEmpty()) {
            String rs = PreferenceUtil.getString4(context, "dorvetraCookie");

            if (rs != null) {
                String[] cookies = rs.split("@");

                for (String cookie : cookies) {
                    if (isAppHostUrl(url)) {
                        h.a(url, cookie);
                    }
                    try {
                        h.a(AppConfig.API_HOST, cookie);
                    } catch (Exception e) {
                        // ignore
                    }

                    LogUtil.debugWithTag(logTag, "syncx5 cookie");
                }
            }
        }
    }


    /**
     * Compares only hosts, ignoring case, against the hosts of API_HOST and H5_HOST. Any URL whose
     * parsed host is null, such as javascript: or a bare path, returns false.
     */
    private static boolean isAppHostUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(AppConfig.API_HOST).getHost())
                || host.equalsIgnoreCase(Uri.parse(AppConfig.H5_HOST).getHost()));
    }

    /**
     * 同步cookie
     *
     * @param context
     * @param url
     */
    public static void syncCookies(Context context, String url) {
        // Platform version of syncX5Cookies with the same split and host rules. It hands each
        // cookie to AgentWebConfig.syncCookie instead.
        if (url != null && !url.isEmpty()) {
            String rs = PreferenceUtil.getString4(context, "dorvetraCookie");

            if (rs != null) {
                String[] cookies = rs.split("@");

                for (String cookie : cookies) {
                    if (isAppHostUrl(url)) {
                        AgentWebConfig.syncCookie(url, cookie);
                    }
                    try {
                        AgentWebConfig.syncCookie(AppConfig.API_HOST, cookie);
                    } catch (Exception e) {
                        // ignore
                    }

                    LogUtil.debugWithTag(logTag, "sync cookie");
                }
            }
        }
    }

    final void overrideUrlLoading(Context context, String url) {
        LogUtil.infoWithTag("cjp", "overrideUrlLoading  url = " + url);
        if(url.contains("s.click.taobao.com") && CommonUtils.isPackageInstalled(context, "com.taobao.taobao")){
            String url2 = "";
            if(url.startsWith("https")){
                url2 = url.replaceFirst("https","taobao");
            }else if(url.startsWith("http")){
                url2 = url.replaceFirst("http","taobao");
            }
            if(!TextUtils.isEmpty(url2)){
                try{
                    Uri uri = Uri.parse(url2);
                    Intent i = new Intent(Intent.ACTION_VIEW,uri);
                    context.startActivity(i);
                    activity.finish();
                    return;
                }catch (Exception e){
                    Log.i("cjp", "overrideUrlLoading  error \nurl : " + url2+"\n"+e.getMessage());
                }
            }
        }

        if (url.startsWith("http://") || url.startsWith("https://")) {
            loadUrl2(url);
        } else if (url.startsWith("xbmg://")) {
            MoreLinkHelper.getInstance().dealUrlRoute(context, url);
        } else if (!url.equals("") && !url.startsWith("file") && !url.startsWith("intent://")) {
            try {
                Uri uri = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW,uri);
                context.startActivity(i);
            }catch (Exception e){
                Log.i("cjp", "overrideUrlLoading  error \nurl : " + url+"\n"+e.getMessage());
            }
        }
    }

    public static void noOp() {
    }

    public static void idle() {
    }

    /**
     * 处理按键事件
     *
     * @return 是否已处理该按键
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Passes the key to the active engine. The return value says whether the engine handled
        // it, for example by going back in its history.
        if (useX5) {
            return x5AgentWeb.a(keyCode, event);
        } else {
            return systemAgentWeb.handleKeyEvent(keyCode, event);
        }
    }

    /**
     * Forwards a file-chooser activity result to the active engine so a pending upload can
     * complete.
     */
    public void uploadFileResult(int requestCode, int resultCode, Intent data) {
        if (useX5) {
            x5AgentWeb.a(requestCode, resultCode, data);
        } else {
            systemAgentWeb.uploadFileResult(requestCode, resultCode, data);
        }
    }

    /**
     * 释放Agentweb相关资源，
     */
    public void destroy() {
        // Unlike most methods here, this one and the three lifecycle methods below are safe to
        // call before the engine is built, because they check for null.
        if (useX5) {
            if (x5AgentWeb != null) {
                x5AgentWeb.l();
            }
        } else {
            if (systemAgentWeb != null) {
                systemAgentWeb.destroy();
            }
        }
    }

    /**
     * Resumes the active engine's lifecycle. The X5 side goes through b().a(), and onPause2 and
     * onDestroy2 below use b().b() and b().c() the same way.
     */
    public void onResume2() {
        if (useX5) {
            if (x5AgentWeb != null) {
                x5AgentWeb.b().a();
            }
        } else {
            if (systemAgentWeb != null) {
                systemAgentWeb.getWebLifeCycle().onResume();
            }
        }
    }


    public void onPause2() {
        if (useX5) {
            if (x5AgentWeb != null) {
                x5AgentWeb.b().b();
            }
        } else {
            if (systemAgentWeb != null) {
                systemAgentWeb.getWebLifeCycle().onPause();
            }
        }
    }


    public void onDestroy2() {
        if (useX5) {
            if (x5AgentWeb != null) {
                x5AgentWeb.b().c();
            }
        } else {
            if (systemAgentWeb != null) {
                systemAgentWeb.getWebLifeCycle().onDestroy();
            }
        }
    }

    /**
     * Syncs cookies for url before loading it, so the request carries them. The application-wide
     * main context is used for preference access, not the activity.
     */
    public void loadUrl2(String url) {
        if (useX5) {
            syncX5Cookies(XbApplication.getMainContext(), url);
            x5AgentWeb.k().a(url);
        } else {
            syncCookies(XbApplication.getMainContext(), url);
            systemAgentWeb.getLoader().loadUrl(url);
        }
    }

    /**
     * Loads inline data with no cookie sync, unlike loadUrl2.
     */
    public void loadData2(String data, String mimeType, String
            encoding) {
        if (useX5) {
            x5AgentWeb.k().a(data, mimeType, encoding);
        } else {
            systemAgentWeb.getLoader().loadData(data, mimeType, encoding);
        }
    }

    public void loadDataWithBaseURL2(String baseUrl, String data, String
            mimeType, String encoding, String historyUrl) {
        if (useX5) {
            x5AgentWeb.k().a(baseUrl, data, mimeType, encoding, historyUrl);
        } else {
            systemAgentWeb.getLoader().loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    /**
     * 停止加载
     */
    public void stopLoading2() {
        if (useX5) {
            x5AgentWeb.k().b();
        } else {
            systemAgentWeb.getLoader().stopLoading();
        }
    }

    /**
     * Cookies are synced for the current page URL before reloading. If getUrl2 returns null, the
     * sync does nothing.
     */
    public void reload2() {
        if (useX5) {
            syncX5Cookies(XbApplication.getMainContext(), getUrl2());
            x5AgentWeb.k().a();
        } else {
            syncCookies(XbApplication.getMainContext(), getUrl2());
            systemAgentWeb.getLoader().reload();
        }
    }

    public boolean canGoBack2() {
        if (useX5) {
            return x5AgentWeb.f().e().canGoBack();
        } else {
            return systemAgentWeb.getWebCreator().get().canGoBack();
        }
    }

    /**
     * Goes back through the engine wrapper rather than the raw WebView used by the other history
     * methods.
     */
    public void goBack() {
        if (useX5) {
            x5AgentWeb.e();
        } else {
            systemAgentWeb.back();
        }
    }


    public boolean canGoForward2() {
        if (useX5) {
            return x5AgentWeb.f().e().canGoForward();
        } else {
            return systemAgentWeb.getWebCreator().get().canGoForward();
        }
    }

    public void goForward2() {
        if (useX5) {
            x5AgentWeb.f().e().goForward();
        } else {
            systemAgentWeb.getWebCreator().get().goForward();
        }
    }

    public boolean canGoBackOrForward2(int steps) {
        if (useX5) {
            return x5AgentWeb.f().e().canGoBackOrForward(steps);
        } else {
            return systemAgentWeb.getWebCreator().get().canGoBackOrForward(steps);
        }
    }

    public void goBackOrForward2(int steps) {
        if (useX5) {
            x5AgentWeb.f().e().goBackOrForward(steps);
        } else {
            systemAgentWeb.getWebCreator().get().goBackOrForward(steps);
        }
    }

    public boolean pageUp2(boolean top) {
        if (useX5) {
            return x5AgentWeb.f().e().pageUp(top);
        } else {
            return systemAgentWeb.getWebCreator().get().pageUp(top);
        }
    }

    public boolean pageDown2(boolean bottom) {
        if (useX5) {
            return x5AgentWeb.f().e().pageDown(bottom);
        } else {
            return systemAgentWeb.getWebCreator().get().pageDown(bottom);
        }
    }

    public void clearView2() {
        if (useX5) {
            x5AgentWeb.f().e().clearView();
        } else {
            systemAgentWeb.getWebCreator().get().clearView();
        }
    }

    public Picture capturePicture2() {
        if (useX5) {
            return x5AgentWeb.f().e().capturePicture();
        } else {
            return systemAgentWeb.getWebCreator().get().capturePicture();
        }
    }

    public float getScale2() {
        if (useX5) {
            return x5AgentWeb.f().e().getScale();
        } else {
            return systemAgentWeb.getWebCreator().get().getScale();
        }
    }

    public void setInitialScale2(int scaleInPercent) {
        if (useX5) {
            x5AgentWeb.f().e().setInitialScale(scaleInPercent);
        } else {
            systemAgentWeb.getWebCreator().get().setInitialScale(scaleInPercent);
        }
    }

    public void invokeZoomPicker2() {
        if (useX5) {
            x5AgentWeb.f().e().invokeZoomPicker();
        } else {
            systemAgentWeb.getWebCreator().get().invokeZoomPicker();
        }
    }

    public void requestFocusNodeHref2(Message hrefMsg) {
        if (useX5) {
            x5AgentWeb.f().e().requestFocusNodeHref(hrefMsg);
        } else {
            systemAgentWeb.getWebCreator().get().requestFocusNodeHref(hrefMsg);
        }
    }

    public void requestImageRef2(Message msg) {
        if (useX5) {
            x5AgentWeb.f().e().requestImageRef(msg);
        } else {
            systemAgentWeb.getWebCreator().get().requestImageRef(msg);
        }
    }

    public String getUrl2() {
        if (useX5) {
            return x5AgentWeb.f().e().getUrl();
        } else {
            return systemAgentWeb.getWebCreator().get().getUrl();
        }
    }

    public String getTitle2() {
        if (useX5) {
            return x5AgentWeb.f().e().getTitle();
        } else {
            return systemAgentWeb.getWebCreator().get().getTitle();
        }
    }

    public Bitmap getFavicon2() {
        if (useX5) {
            return x5AgentWeb.f().e().getFavicon();
        } else {
            return systemAgentWeb.getWebCreator().get().getFavicon();
        }
    }

    public int getProgress2() {
        if (useX5) {
            return x5AgentWeb.f().e().getProgress();
        } else {
            return systemAgentWeb.getWebCreator().get().getProgress();
        }
    }

    public int getContentHeight2() {
        if (useX5) {
            return x5AgentWeb.f().e().getContentHeight();
        } else {
            return systemAgentWeb.getWebCreator().get().getContentHeight();
        }
    }

    public void pauseTimers2() {
        if (useX5) {
            x5AgentWeb.f().e().pauseTimers();
        } else {
            systemAgentWeb.getWebCreator().get().pauseTimers();
        }
    }

    public void resumeTimers2() {
        if (useX5) {
            x5AgentWeb.f().e().resumeTimers();
        } else {
            systemAgentWeb.getWebCreator().get().resumeTimers();
        }
    }

    public void clearCache2(boolean includeDiskFiles) {
        if (useX5) {
            x5AgentWeb.f().e().clearCache(includeDiskFiles);
        } else {
            systemAgentWeb.getWebCreator().get().clearCache(includeDiskFiles);
        }
    }

    public void clearFormData2() {
        if (useX5) {
            x5AgentWeb.f().e().clearFormData();
        } else {
            systemAgentWeb.getWebCreator().get().clearFormData();
        }
    }

    public void clearHistory2() {
        if (useX5) {
            x5AgentWeb.f().e().clearHistory();
        } else {
            systemAgentWeb.getWebCreator().get().clearHistory();
        }
    }

    public void clearSslPreferences2() {
        if (useX5) {
            x5AgentWeb.f().e().clearSslPreferences();
        } else {
            systemAgentWeb.getWebCreator().get().clearSslPreferences();
        }
    }

    /**
     * Static, and always uses the platform WebView method, whatever useX5 says.
     */
    public static String findAddress(String addr) {
        return android.webkit.WebView.findAddress(addr);
    }

    public void documentHasImages2(Message response) {
        if (useX5) {
            x5AgentWeb.f().e().documentHasImages(response);
        } else {
            systemAgentWeb.getWebCreator().get().documentHasImages(response);
        }
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface2(Object object, String name) {
        if (useX5) {
            x5AgentWeb.f().e().addJavascriptInterface(object, name);
        } else {
            systemAgentWeb.getWebCreator().get().addJavascriptInterface(object, name);
        }
    }

    public void setHorizontalScrollbarOverlay2(boolean overlay) {
        if (useX5) {
            x5AgentWeb.f().e().setHorizontalScrollbarOverlay(overlay);
        } else {
            systemAgentWeb.getWebCreator().get().setHorizontalScrollbarOverlay(overlay);
        }
    }

    public void setVerticalScrollbarOverlay2(boolean overlay) {
        if (useX5) {
            x5AgentWeb.f().e().setVerticalScrollbarOverlay(overlay);
        } else {
            systemAgentWeb.getWebCreator().get().setVerticalScrollbarOverlay(overlay);
        }
    }

    /**
     * Only the X5 branch returns a view. The platform branch always returns null.
     */
    @Deprecated
    public View getZoomControls2() {
        if (useX5) {
            return x5AgentWeb.f().e().getZoomControls();
        } else {
            return null;
        }
    }

    public boolean zoomIn2() {
        if (useX5) {
            return x5AgentWeb.f().e().zoomIn();
        } else {
            return systemAgentWeb.getWebCreator().get().zoomIn();
        }
    }

    public boolean zoomOut2() {
        if (useX5) {
            return x5AgentWeb.f().e().zoomOut();
        } else {
            return systemAgentWeb.getWebCreator().get().zoomOut();
        }
    }

    public boolean isHorizontalScrollbarOverlay() {
        if (useX5) {
            return x5AgentWeb.f().e().overlayHorizontalScrollbar();
        } else {
            return systemAgentWeb.getWebCreator().get().overlayHorizontalScrollbar();
        }
    }

    public boolean isVerticalScrollbarOverlay() {
        if (useX5) {
            return x5AgentWeb.f().e().overlayVerticalScrollbar();
        } else {
            return systemAgentWeb.getWebCreator().get().overlayVerticalScrollbar();
        }
    }

    public void savePassword2(String host, String username, String password) {
        if (useX5) {
            x5AgentWeb.f().e().savePassword(host, username, password);
        } else {
            systemAgentWeb.getWebCreator().get().savePassword(host, username, password);
        }
    }

    public void setHttpAuthUsernamePassword2(String host, String realm, String username, String password) {
        if (useX5) {
            x5AgentWeb.f().e().setHttpAuthUsernamePassword(host, realm, username, password);
        } else {
            systemAgentWeb.getWebCreator().get().setHttpAuthUsernamePassword(host, realm, username, password);
        }
    }

    /**
     * The X5 branch always returns null, so stored credentials can be read only on the platform
     * engine.
     */
    public String[] getHttpAuthUsernamePassword2(String host, String realm) {
        if (useX5) {
            return null;
        }
        return systemAgentWeb.getWebCreator().get().getHttpAuthUsernamePassword(host, realm);
    }

    public void addJsInterface(Object object, String name) {
        addJavascriptInterface2(object, name);
    }

    /**
     * The script is wrapped in a JsInvokeTask and posted to the activity's UI thread, so the
     * caller may be on any thread. activity must have been set by init or load.
     */
    public void runScriptOnUi(String script){
        activity.runOnUiThread(new JsInvokeTask(this, script));
    }

    /**
     * Same as runScriptOnUi, but posts a JsInvokeWithArgTask that carries a name and one
     * parameter.
     */
    public void postToUi(String name, String param){
        activity.runOnUiThread(new JsInvokeWithArgTask(this, name, param));
    }


}
