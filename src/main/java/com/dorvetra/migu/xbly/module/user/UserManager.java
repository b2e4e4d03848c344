/*
 * Singleton that owns the current user as userData, a MediatorLiveData. The constructor schedules
 * UserInitTask to load the cached user, saveUser writes users through UserSaveTask, which posts
 * them to userData, and readers such as isLoggedIn and getVipFlag2 read its value. It also binds
 * push tags for logged-in users, opens the user screen and draws avatars with a placeholder chosen
 * from login state and gender. pointInfo is static and is reset to an empty bean when the instance
 * is created.
 */
package com.dorvetra.migu.xbly.module.user;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.tencent.android.tpush.XGPushManager;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.AppExecutors;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.home.bean.PointTypeBean;
import com.dorvetra.migu.xbly.image.ImageHelper;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.user.activity.UserActivity;
import com.dorvetra.migu.xbly.utils.CommonUtil;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.LottieSkinHelper;

public class UserManager {

    /**
     * Cached-user LiveData set by UserInitTask and removed from userData by UserLoadObserver after
     * its first value.
     */
    LiveData<UserInfo> userSource;

    public static PointTypeBean.ResultBean pointInfo;

    public static PointTypeBean.ResultBean getPointInfo() {
        return pointInfo;
    }

    public static void setPointInfo(PointTypeBean.ResultBean newPointInfo) {
        pointInfo = newPointInfo;
    }

    /**
     * Until the first load or save completes, the value is null, which isLoggedIn reports as false
     * and getVipFlag2 as 0.
     */
    MediatorLiveData<UserInfo> userData = new MediatorLiveData<>();

    private Gson gson= new Gson();

    private UserManager(){
        // Creating the singleton overwrites any pointInfo set earlier through setPointInfo.
        pointInfo = new PointTypeBean.ResultBean();
        // The load runs on the IO executor, so getInstance returns before userData has a value.
        AppExecutors.getInstance().getIoExecutor().execute(new UserInitTask(this));
    }

    public void createDefaultUser(){
        UserInfo userInfo= new UserInfo();
        // Same value UserInitTask queries with, so the default user is what a later start loads
        // from the cache.
        userInfo.setLogin("login");
        userInfo.setIcon("");
        userInfo.setChildBirthday(0L);
        userInfo.setUserState(0);



        saveUser(userInfo);
    }

    public static final UserManager getInstance() {
        return UserManager.InstanceHolder.INSTANCE;
    }



    private static class InstanceHolder {
        /**
         * Holder-class idiom: the instance, and with it the load task, is created on the first
         * getInstance call.
         */
        private static final UserManager INSTANCE = new UserManager();
    }

    public MediatorLiveData<UserInfo> getUserData() {
        return userData;
    }

    /**
     * The database write and the userData update run later on the IO executor, so push binding
     * checks the login state of the user being saved. Push-binding failures are swallowed.
     */
    public void saveUser(UserInfo userInfo) {
        userInfo.getGroupMapInfo();
        userInfo.initVpnHost();
        AppExecutors.getInstance().getIoExecutor().execute(new UserSaveTask(this, userInfo));
        try {
            if (userInfo.isLogin())
                bindPush(userInfo);
        } catch (Exception e) {

        }

    }
    /**
     * 获取vipFlag的值
     * @return vipFlag，取不到用户时为0
     */
    public int getVipFlag2() {
        try {
            return userData.getValue().getVipFlag();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    public void upgradeToVip() {
        // Throws a NullPointerException if no user is loaded yet. The object held by userData is
        // changed in place and then saved.
        UserInfo userInfo = userData.getValue();
        userInfo.setVipFlag(1);
        UserManager.getInstance().saveUser(userInfo);
    }

    /**
     * @return true:已登录 <br>false:未登录
     */
    public boolean isLoggedIn() {
        if (userData == null || userData.getValue() == null) {
            return false;
        }
        return userData.getValue().isLogin();
    }

    public static void openUserActivity(Context context) {
        // A null context falls back to XbApplication's main context.
        if (context == null) {
            context = XbApplication.getMainContext();
        }
        Intent intent = new Intent(context, UserActivity.class);
        if (!(context instanceof Activity)) {
            //如果context不是activity，则在新的Task中启动
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void bindPush(UserInfo userInfo) {
        if (userInfo == null)
            return;

        //绑定用户身份
        if(CommonUtil.isValidString( userInfo.getSuberId())) {
            XGPushManager.bindAccount(XbApplication.getMainContext(), String.valueOf(userInfo.getSuberId()));
            LogUtil.infoWithTag("cjp", "suberId = " + userInfo.getSuberId());
        }


        //标签推送 性别
        XGPushManager.setTag(XbApplication.getMainContext(),userInfo.getChildGenderStr());

        //标签推送 年龄
        XGPushManager.setTag(XbApplication.getMainContext(),String.valueOf(userInfo.getBabyAge()));
    }

    /**
     * 加载用户头像
     */
    public static void loadAvatar(ImageView imageView, UserInfo userInfo) {
        if (userInfo == null)
            return;
        int defaultResID = R.drawable.normal_icon_boy;
        // The girl icon is used only for a logged-in user with gender 2; any other gender or a
        // logged-out user gets the boy icon.
        if (userInfo.isLogin() && userInfo.getChildGender() == 2) {
            defaultResID = R.drawable.normal_icon_girl;
        }
        Drawable placeholder ;
        // With the default skin the placeholder comes from ContextCompat, otherwise from
        // skin.support.b.a.a_2.c.
        if (LottieSkinHelper.isDefaultSkin())
        {
            placeholder = ContextCompat.getDrawable(XbApplication.getMainContext(), defaultResID);
        }
        else
        {
            placeholder = skin.support.b.a.a_2.c(XbApplication.getMainContext(), defaultResID);
        }

        // One placeholder covers loading, an empty URI and failure; the circle displayer draws a
        // white border of width 0.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder).showImageOnFail(placeholder).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .displayer(new CircleBitmapDisplayer(Color.WHITE, 0f)) // 设置为圆形
                .build();
        ImageHelper.displayImage2(userInfo.getIcon(), imageView, options);

    }

    /**
     * 加载用户头像，并画了一个粗边
     */
    public static void loadAvatarResized(ImageView imageView, UserInfo userInfo, int roundingRadius, int frameColor) {
        if (userInfo == null) {
            return;
        }
        int defaultResID = R.drawable.normal_icon_boy;
        if (userInfo.isLogin() && userInfo.getChildGender() == 2) {
            defaultResID = R.drawable.normal_icon_girl;
        }
        Drawable placeholder ;
        if (LottieSkinHelper.isDefaultSkin())
        {
            placeholder = ContextCompat.getDrawable(XbApplication.getMainContext(), defaultResID);
        }
        else
        {
            placeholder = skin.support.b.a.a_2.c(XbApplication.getMainContext(), defaultResID);
        }

        // Assumes the placeholder is a BitmapDrawable; any other drawable type throws a
        // ClassCastException here.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) placeholder;
        Bitmap newBitmap = bitmapDrawable.getBitmap();

        ImageLoader loader = ImageLoader.getInstance();
        // No view is passed to loadImage, so the listener paints the ImageView itself, using the
        // placeholder bitmap while loading and on failure or cancellation.
        loader.loadImage(userInfo.getIcon(),new CircleImageLoadListener(imageView, newBitmap, roundingRadius, frameColor));
    }

    static void showCircleBitmap(ImageView iv, Bitmap newBitmap, int roundingRadius, int frameColor) {
        CircleBitmapDisplayer.CircleDrawable circleDrawable = new CircleBitmapDisplayer.CircleDrawable(newBitmap, roundingRadius, frameColor);
        iv.setImageDrawable(circleDrawable);
    }

}
