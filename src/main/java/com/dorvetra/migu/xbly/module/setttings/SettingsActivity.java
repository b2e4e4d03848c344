/*
 * Shows the settings screen: a RecyclerView of SettingBean rows plus skin switching, sharing,
 * feedback, upgrade checks, logout and an invite code dialog. onCreate binds the views, obtains
 * the SettingsViewModle, fills the list, and registers observer classes on the view model's
 * LiveData, the user data and skin change events. One SettingBean list is shared by the adapter,
 * the click listener and several observers, so whoever changes it must then notify the adapter.
 * Feedback and sharing first check runtime permissions, and onRequestPermissionsResult finishes or
 * retries those flows by request code 1 or 2.
 */
package com.dorvetra.migu.xbly.module.setttings;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.bugly.beta.UpgradeInfo;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.BaseNormalActivity;
import com.dorvetra.migu.xbly.base.ui.DialogHelper;
import com.dorvetra.migu.xbly.config2.AppPackageInfo;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.image.ImageHelper;
import com.dorvetra.migu.xbly.module.skin.SkinManager;
import com.dorvetra.migu.xbly.module.user.SingleLiveEvent;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.user.ViewModelFactory;
import com.dorvetra.migu.xbly.utils.CommonUtil;
import com.dorvetra.migu.xbly.utils.LottieSkinHelper;
import com.dorvetra.migu.xbly.utils.ShareManager;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends BaseNormalActivity {

    private static final String TAG = "SettingsActivity";
    private static final String SHARE_URL = "http://share.example/1G6";

    SettingsViewModle viewModel;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.icon)
    QMUIRadiusImageView icon;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.exit)
    TextView exit;
    @BindView(com.dorvetra.huiben.huawei.R.id.main_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.title_image)
    ImageView titleImage;

    /**
     * Last dialog built by showTip; each call replaces it with a new one.
     */
    QMUITipDialog tipDialog;
    /**
     * Last dialog built by showInviteCodeDialog; each call replaces it.
     */
    Dialog inviteDialog;

    /**
     * Both flags start true. onRequestPermissionsResult sets them false when a permission is
     * denied and no rationale is to be shown; nothing here sets them back.
     */
    boolean feedbackPermissionDenied = true;
    boolean sharePermissionDenied = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Must follow setContentView, because the generated binding looks up each @BindView id in
        // the window's decor view and throws if one is missing.
        ButterKnife.bind(this);
        topbar.a("设置");
        icon.setBackground(ImageHelper.loadDrawable(this, R.drawable.activity_login_iocn));
        // ViewModelFactory supplies the SettingsViewModle. ViewModelProviders keeps one instance
        // per activity scope, so it survives configuration changes.
        viewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication())).get(SettingsViewModle.class);
        //检查升级
        viewModel.checkUpgrade(false);
        // Taken once here and handed to both the item click listener and UpgradeInfoObserver, so
        // both use the same event object.
        SingleLiveEvent<UpgradeInfo> upgradeInfo = viewModel.getUpgradeInfo();
        initQMUITopBarLayout(topbar);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(mLayoutManager);
        // This list is the adapter's data. It is passed by reference to the click listener and the
        // observers below, which all work on the rows fillItems writes.
        ArrayList<SettingBean> settingBeans = new ArrayList<>();
        SettingsAdapter adapter = new SettingsAdapter(settingBeans, this);
        //加载列表,分已登录和未登录状况
        loadItems(viewModel, settingBeans, adapter);
        adapter.setOnItemClickListener(new SettingsItemClickListener(this, settingBeans, upgradeInfo));
        list.setAdapter(adapter);
        //升级事件
        upgradeInfo.observe(this, new UpgradeInfoObserver(this, adapter));
        viewModel.getUpgradeStatus().observe(this, new VersionStatusObserver(this));
        viewModel.getFeedbackStatus().observe(this, new ExchangeStatusObserver(this, settingBeans, adapter));
        viewModel.getUserStatus().observe(this, new LogoutStatusObserver(this));
        viewModel.getSkinChanged().observe(this, new ToggleObserver(this, settingBeans, adapter));
        //监听登录状态
        UserManager.getInstance().getUserData().observe(this, new UserInfoObserver(this, settingBeans, adapter));
        exit.setOnClickListener(new AccountClickListener(this));
        // The title image is resized only when BUILD_TYPE is non-empty. Adding 0.5f before the int
        // cast rounds the pixel size to the nearest whole pixel, e.g. 359.6 px becomes 360.
        if(!TextUtils.isEmpty(AppPackageInfo.BUILD_TYPE)){
            ViewGroup.LayoutParams layoutParams = titleImage.getLayoutParams();
            layoutParams.width = (int)(getResources().getDimension(R.dimen.dp_120) + 0.5f);
            layoutParams.height = (int)(getResources().getDimension(R.dimen.dp_56) + 0.5f);
            // The default skin loads the drawable through ContextCompat. Any other skin tries the
            // skin library's lookup and falls back to the same ContextCompat drawable if that
            // throws.
            if(LottieSkinHelper.isDefaultSkin()){
                titleImage.setBackground(ContextCompat.getDrawable(this, R.drawable.shape2x));
            }else {
                try{titleImage.setBackground(skin.support.b.a.a_2.c(XbApplication.getMainContext(), R.drawable.shape2x));}catch (Exception ex){
                    titleImage.setBackground(ContextCompat.getDrawable(this, R.drawable.shape2x));
                }
            }
        }
        //监听皮肤变化
        SkinManager.getInstance().getSkinChangeEvent().observe(this, new SkinChangeObserver(this));
    }


    /**
     * Hands SkinManager a new tip dialog on every call, before the guard. If SkinManager's loading
     * dialog is already showing, the method returns, so only one skin load runs at a time.
     * Otherwise it shows that dialog and loads with SkinDefaultListener when the skin library's
     * current value is a valid string per CommonUtil, or loads "light" with SkinLightListener when
     * it is not.
     */
    final void toggleSkin() {
        SkinManager.getInstance().setTipDialog(new QMUITipDialog.Builder(this)
                .setIconType(1)
                .setTipWord("")
                .create());
        if (SkinManager.getInstance().getLoadingDialog().isShowing()) return;
        SkinManager.getInstance().getLoadingDialog().show();
        if (CommonUtil.isValidString(skin.support.c_2.a().f())){
            skin.support.c_2.a().a("", new SkinDefaultListener(this), 0);
        }else{
            skin.support.c_2.a().a("light", new SkinLightListener(this), 0);
        }
    }

    /**
     * For a logged-in user, nothing is added here and the rows are left to
     * viewModel.loadSettingsConfig(). Otherwise the five logged-out rows are written now and the
     * adapter is notified, since it holds the same list and does not see the change by itself.
     */
    final void loadItems(SettingsViewModle viewModel, List<SettingBean> settings, SettingsAdapter adapter) {
        if (UserManager.getInstance().isLoggedIn()) {
            viewModel.loadSettingsConfig();
        } else {
            fillItems(settings, false);
            adapter.notifyDataSetChanged();
        }
    }

    final void fillItems(List<SettingBean> settingBeans, boolean loggedIn) {
        // Cleared first so repeated calls never duplicate rows. loggedIn (the settings config's
        // answer, inverted) adds the invite code row.
        settingBeans.clear();
        //加入切换皮肤
        settingBeans.add(new SettingBean("切换皮肤", SettingBean.SettingType.SKIN_CHANGE, false));
        // Rows are added in a fixed order, so the list has 5 rows without the invite code row and
        // 6 with it, the invite row being third.
        settingBeans.add(new SettingBean("分享客户端", SettingBean.SettingType.SHARE, false));
        if (loggedIn)
            settingBeans.add(new SettingBean("好友邀请码", SettingBean.SettingType.INVITE_CODE, false));
        settingBeans.add(new SettingBean("问题反馈", SettingBean.SettingType.FEEDBACK, false));
        settingBeans.add(new SettingBean("版本：4.3.1", SettingBean.SettingType.VERSION, false));
        settingBeans.add(new SettingBean("清除缓存", SettingBean.SettingType.CLEAR, false));
    }

    /**
     * Builds and shows a fresh tip dialog with icon type 1 and the given text, overwriting
     * tipDialog.
     */
    void showTip(String str) {
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(1)
                .setTipWord(str)
                .create();
        tipDialog.show();
    }

    //动态申请权限
    public void openFeedbackWithPermissions() {
        // Only permissions not yet granted are requested. When all three are granted, the feedback
        // screen opens at once; otherwise request code 1 routes the answer to
        // onRequestPermissionsResult.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> mPermissionList = new ArrayList<>();
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
            FeedbackAPI.openFeedbackActivity();
        } else {//请求权限方法
            String[] requestPermissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            ActivityCompat.requestPermissions(this, requestPermissions, 1);
        }
    }

    /**
     * Same flow as feedback, but for storage permission only and with request code 2. The share
     * arguments here are repeated in onRequestPermissionsResult, so a change must be made in both
     * places.
     */
    public void shareWithPermissions() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> mPermissionList = new ArrayList<>();
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
            ShareManager.getInstance().shareDefault(this, "家长的带娃神器，懂孩子的故事APP！",
                    "0-8岁儿童成长必备，纯正发音的故事朗读、趣味性的互动体验、科学的内容分级，寓教于乐，陪伴孩子快乐成长。",
                    "", SHARE_URL);
        } else {//请求权限方法
            String[] requestPermissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            ActivityCompat.requestPermissions(this, requestPermissions, 2);
        }
    }

    /**
     * For each request code, the first denied permission decides the outcome. If the platform says
     * a rationale should be shown, the whole request flow runs again and asks anew; otherwise the
     * matching explanation dialog is shown. Only when no entry is denied does the flow go on to
     * feedback or share. An empty grantResults, which the platform delivers for an interrupted
     * request, also reaches that point.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            openFeedbackWithPermissions();
                            return;
                        } else {//拒绝了权限并勾选了"下次不再提醒"
                            feedbackPermissionDenied = false;
                            if (!feedbackPermissionDenied) {//弹窗提示
                                showPermissionDialog(this, "反馈须知", "未获得手机存储、拍照、语音权限，无法使用部分反馈功能。", false);
                                return;
                            }
                        }
                    }
                }
                FeedbackAPI.openFeedbackActivity();
                break;
            case 2:
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            shareWithPermissions();
                            return;
                        } else {//拒绝了权限并勾选了"下次不再提醒"
                            sharePermissionDenied = false;
                            if (!sharePermissionDenied) {//弹窗提示
                                showPermissionDialog(this, "分享须知", "未获得手机存储权限，无法使用部分分享功能。", true);
                                return;
                            }
                        }
                    }
                }
                ShareManager.getInstance().shareDefault(this, "家长的带娃神器，懂孩子的故事APP！",
                        "0-8岁儿童成长必备，纯正发音的故事朗读、趣味性的互动体验、科学的内容分级，寓教于乐，陪伴孩子快乐成长。",
                        "", SHARE_URL);
                break;
            default:
                break;
        }
    }

    //弹出权限提示
    public void showPermissionDialog(Activity context, String title, String content, boolean isExitRequest) {
        // isExitRequest is passed on to SettingsDialogListener: the feedback path passes false and
        // the share path passes true.
        new DialogHelper().showTwoButtonDialog(context, title, content, "取消", "授权", new SettingsDialogListener(this, context, isExitRequest), 2, 1.0f);
    }

    /**
     * True while no UpgradeInfo has been posted to the event.
     */
    public boolean isValueEmpty(SingleLiveEvent<UpgradeInfo> upgradeInfo) {
        return upgradeInfo.getValue() == null;
    }

    public void showInviteCodeDialog() {
        // Inflated without a parent, so the root's own layout size is not applied; the window is
        // sized explicitly below instead.
        View view = getLayoutInflater().inflate(R.layout.settings_invite_code_layout, null);
        QMUIRoundButton submit = view.findViewById(R.id.submit);
        EditText edit = view.findViewById(R.id.invite_edit);
        submit.setOnClickListener(new InviteCodeClickListener(this, edit));
        inviteDialog = new Dialog(this);
        // requestWindowFeature has to run before the dialog's content is set or the dialog is
        // shown, which is why it comes first.
        inviteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        inviteDialog.setCanceledOnTouchOutside(true);
        inviteDialog.setOnKeyListener(new DialogKeyListener(this));
        inviteDialog.show();
        Window window = inviteDialog.getWindow();
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dp dimensions are converted to pixels and rounded to the nearest one, giving a 300
        // by 225 dp window.
        lp.width = (int) (getResources().getDimension(R.dimen.dp_300) + 0.5);
        lp.height = (int) (getResources().getDimension(R.dimen.dp_225) + 0.5);
        window.setAttributes(lp);
        inviteDialog.setContentView(view);
    }

}
