/*
 * Builds and drives one web page host on either the X5 engine or the system WebView, chosen by the
 * static useX5 flag after enableX5 runs. init must come first: it wires the shared chrome and web
 * clients, a title adapter and user-agent settings into the matching AgentWeb builder, and keeps
 * both the builder result and its engine handle. load then reuses that handle for the same branch
 * to open a URL and returns it, so callers get whichever engine init prepared.
 */
package com.dorvetra.migu.xbly.module.web.view;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentwebX5.af;
import com.tencent.smtt.sdk.WebView;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.web.settings.UserAgentSettings;
import com.dorvetra.migu.xbly.module.web.settings.UserAgentX5Settings;
import com.dorvetra.migu.xbly.utils.LogUtil;

public class AgentWebView extends WebManager{

    //AgentWeb示例
    public AgentWeb.PreAgentWeb agentWeb;
    //X5内核情况下的示例
    public com.just.agentwebX5.e_2.h x5PreAgentWeb;

    /**
     * Runs enableX5 before constructing, the same step that init and load repeat before they read
     * useX5.
     */
    public static final AgentWebView create2(){
        AgentWebView.enableX5();
        return new AgentWebView();
    }

    @Override
    public void init(ViewGroup webLayout, ViewGroup.LayoutParams layoutParams, Activity activity, WebViewListener listener){
        this.setEnabledFlag(true);
        AgentWebView.enableX5();
        this.activity = activity;
        this.listener = listener;
        // Both branches turn off web-contents debugging for their own WebView class; the static
        // setter exists only from API 19, hence the KITKAT guard.
        if (AgentWebView.useX5) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(false);
                LogUtil.infoWithTag("tmk  BaseWebView", "setWebContentsDebuggingEnabled : " + false);
            }
            this.x5PreAgentWeb =
                    com.just.agentwebX5.e_2.a(activity)
                            .a(webLayout, layoutParams)
                            .b()
                            .a(new X5TitleCallbackAdapter(this,listener))
                            .a(x5ChromeClient)
                            .a(x5WebViewClient)
                            .a(new UserAgentX5Settings())
                            .a(af.b_2.ASK)
                            .b()
                            .a(com.just.agentwebX5.e_2.i.strict)
                            .d();
            // Keeps the X5 engine handle in the shared field that load and JsInvokeTask read when
            // useX5 is set.
            this.x5AgentWeb = this.x5PreAgentWeb.a;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                android.webkit.WebView.setWebContentsDebuggingEnabled(false);
                LogUtil.infoWithTag("tmk  BaseWebView", "setWebContentsDebuggingEnabled : " + false);
            }
            this.agentWeb =
                    AgentWeb.with(activity)//传入Activity or Fragment
                            .setAgentWebParent(webLayout, layoutParams)//传入AgentWeb的父控件。如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                            .closeProgressBar()
                            .setReceivedTitleCallback(new TitleCallbackAdapter(this,listener)) //设置 Web 页面的 title 回调
                            .setWebChromeClient(webChromeClient)
                            .setWebViewClient(webViewClient)
                            .setSecutityType(AgentWeb.SecurityType.strict) //校验过程使用strict方式
                            .setAgentWebSettings(new UserAgentSettings())
                            .setMainFrameErrorView(R.layout.agentweb_error_page, -1) //参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                            .openParallelDownload()//打开并行下载 , 默认串行下载。
                            .setNotifyIcon(R.mipmap.download)//下载图标，打开并行下载功能以后，可以不传下载图标
                            .setOpenOtherAppWays(DefaultWebClient.OpenOtherAppWays.ASK) //打开其他应用时，弹窗咨询用户是否前往其他应用
                            .interceptUnkownScheme() //拦截找不到相关页面的Scheme
                            .createAgentWeb();//创建AgentWeb。

            // System-branch counterpart: load and JsInvokeTask go through systemAgentWeb when
            // useX5 is false.
            this.systemAgentWeb = this.agentWeb.mAgentWeb;
        }
    }

    @Override
    public com.just.b_2 load(Activity activity, String url, ViewGroup webLayout, ViewGroup.LayoutParams layoutParams, WebViewListener listener){
        this.setEnabledFlag(true);
        AgentWebView.enableX5();
        this.activity = activity;
        this.listener = listener;
        if (AgentWebView.useX5) {
            this.x5PreAgentWeb.a().a(url);
            return this.x5AgentWeb;
        } else {
            this.agentWeb.ready().go(url);
            return this.systemAgentWeb;
        }
    }
}
