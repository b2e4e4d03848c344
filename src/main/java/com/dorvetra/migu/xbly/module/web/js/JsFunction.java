package com.dorvetra.migu.xbly.module.web.js;

public interface JsFunction {

    /**
     * 对吧登录
     */
    void duibaLogin();

    /**
     * 页面内登录
     */
    void login(String callback);

    void refresh();

    /**
     * 获取页面请求头参数
     *
     * @return Header参数
     */
    String getHeadParams();

    /**
     * 对吧兑换会员成功通知
     */
    void exchageVipSuc();

    /**
     * js 分享
     *
     * @param content 分享内容
     */
    void shareByClient(String content);

    /**
     * js 分享
     *
     * @param content 分享内容
     */
    void shareByClient(String content, String callback);

    /**
     * 页面检测 用户是否登录
     *
     * @return true 表示用户已登录 false 表示用户未登录
     */
    boolean checkLoginState();

    /**
     * 需要根据H5设置的参数显示横屏或者竖屏
     *
     * @param screenJson
     */
    void setScreen(String screenJson);

    /**
     * @param url url
     */
    void openUrlByClient(String url);

    void getUserInfo(String userInfo);

    void pay(String info, String callback);

    void chooseImage(String callback);

    /**
     * 弹出确认对话框
     */
    void confirm(String title);

    /**
     * 设置activity透明底层
     */
    void setWebViewTransParent();

    void getSkinTheme(String callbackId);

    void openXiaoETechAudio(String ids);

    /**
     * 第三方计费
     */
    void thirdPay(String data, String callback);

    void saveImageToAlbum(String imageUrl, String callback);

    void saveImageToLocal(String imageUrl, String callback);

    void addShortcut(String params);

    void toast(String message);

    void openPopupDialog(String data,String callbackId);

}
