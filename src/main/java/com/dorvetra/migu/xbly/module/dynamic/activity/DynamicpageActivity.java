/*
 * Shows a list screen whose content type and title come from the launching Intent, with an
 * optional membership panel above the list. onCreate reads the extras, binds views, and when the
 * VIP extra is true shows the panel, wires its button and observes the user LiveData through
 * UserInfoObserver. updateVipView draws the panel from a UserInfo. HomeHelper loads the list from
 * cache and runs refresh, banners and the to-top button, with banners started in onResume and
 * stopped in onPause. The panel button leads to login, the purchase screen or the unsubscribe
 * lookup, and the later unsubscribe steps are handed to callback objects that each receive this
 * activity.
 */
package com.dorvetra.migu.xbly.module.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.BaseNormalActivity;
import com.dorvetra.migu.xbly.home.HomeHelper;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.dynamic.ui.SelectableRoundedImageView;
import com.dorvetra.migu.xbly.module.migu.MiguConfig;
import com.dorvetra.migu.xbly.module.migu.api.MiguApi;
import com.dorvetra.migu.xbly.module.migu.bean.PayBean;
import com.dorvetra.migu.xbly.module.migu.bean.SunPayBean;
import com.dorvetra.migu.xbly.module.migu.bean.UnSubscribeBean;
import com.dorvetra.migu.xbly.module.migu.sunpay.MiguPayManager;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.pay.activity.SunVipActivity;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.utils.CommonUtil;
import com.dorvetra.migu.xbly.utils.CommonUtils;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import java.text.SimpleDateFormat;

public class DynamicpageActivity extends BaseNormalActivity implements View.OnClickListener {
    /**
     * Intent extra keys, read once in onCreate; a missing type or title keeps the empty-string
     * defaults below, and a missing VIP extra means false.
     */
    public static final String INTENT_TITLE = "DynamicpageActivity.INTENT_TITLE";
    public static final String INTENT_IS_VIP = "DynamicpageActivity.INTENT_IS_VIP";
    public static final String INTENT_TYPE = "DynamicpageActivity.INTENT_TYPE";

    /**
     * List type passed to HomeHelper; stays empty when the Intent carries no INTENT_TYPE extra.
     */
    public String type = "";

    public String title = "";
    /**
     * Controls two things: whether the membership panel is shown and wired, and, inverted, the
     * last HomeHelper constructor argument.
     */
    public boolean isVip = false;

    @BindView(com.dorvetra.huiben.huawei.R.id.title_layout)
    QMUITopBarLayout titleLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.load_parent)
    RelativeLayout loadParent;
    @BindView(com.dorvetra.huiben.huawei.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(com.dorvetra.huiben.huawei.R.id.main_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.to_top)
    ImageView toTop;

    /**
     * Only assigned at the end of onCreate, which is why onResume and onPause null-check it.
     */
    private HomeHelper listHelper;

    @Override
    public void onClick(View v) {
        // Only the panel button is handled, and it is registered only when isVip is true. A
        // logged-in user with vipFlag 1 and vipType 1 starts the unsubscribe lookup, any other
        // logged-in user opens SunVipActivity, and a logged-out user is sent to the user screen.
        switch (v.getId()) {
            case R.id.dynamic_vip_button:
                if (UserManager.getInstance().isLoggedIn()) {
                    UserInfo userInfo = UserManager.getInstance().getUserData().getValue();
                    if (userInfo.getVipFlag() == 1 && userInfo.getVipType() == 1) {
                        // 退订
                        queryOrder();
                    } else {
                        SunVipActivity.start(v.getContext());
                    }
                } else {
                    UserManager.openUserActivity(v.getContext());
                }
                break;
        }
    }

    /**
     * Panel views, bound like the ones above but only on screen once vip_module is made visible.
     */
    @BindView(R.id.dynamic_vip_user_icon)
    SelectableRoundedImageView vipUserIcon;
    @BindView(R.id.dynamic_vip_icon)
    ImageView vipIcon;
    @BindView(R.id.dynamic_vip_user_name)
    TextView vipUserName;
    @BindView(R.id.vip_time)
    TextView vipTime;
    @BindView(R.id.dynamic_vip_button)
    QMUIRoundButton button;

    public String getType() {
        return type;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before setContentView and binding because isVip decides below whether
        // the panel is shown and its button wired.
        Intent intent = getIntent();

        if (intent.hasExtra(INTENT_TYPE)) {
            type = intent.getStringExtra(INTENT_TYPE);
        }
        if (intent.hasExtra(INTENT_TITLE)) {
            title = intent.getStringExtra(INTENT_TITLE);
        }
        isVip = intent.getBooleanExtra(INTENT_IS_VIP, false);
        setContentView(R.layout.dynamic_activity);
        ButterKnife.bind(this);

        if (isVip) {
            View vipLayout = findViewById(R.id.vip_module);
            vipLayout.setVisibility(View.VISIBLE);
            // Observing with this activity as lifecycle owner delivers user-data changes only
            // while the screen is active and drops the observer when it is destroyed.
            UserManager.getInstance().getUserData().observe(this, new UserInfoObserver(this));
            button.setOnClickListener(this);
        }

        initQMUITopBarLayout(titleLayout);
        // Background alpha 0 makes the top bar start fully transparent over the content.
        titleLayout.setBackgroundAlpha(0);
        if (CommonUtil.isValidString(title)) {
            titleLayout.a(title);
        }

        // The list starts hidden, and the state and text listeners, each given this activity, are
        // attached before loadFromCache so events raised by that load have a receiver.
        recyclerView.setVisibility(View.GONE);
        listHelper = new HomeHelper(this, type, refreshLayout, recyclerView, loadParent, toTop, !isVip);
        listHelper.setStateListener(new RefreshVisibilityListener(this));
        listHelper.setTextListener(new TitleListener(this));
        listHelper.loadFromCache(this);
    }

    /**
     * Chooses one of four panel states: logged out or vipFlag 0 shows the open-VIP prompt and
     * button; a lifetime member shows the name and a permanent label with no button; vipType 0
     * shows the expiry date and a renew button; any other vipType shows an unsubscribe button with
     * no date. The avatar is loaded first, even when userInfo is null.
     */
    void updateVipView(UserInfo userInfo) {
        UserManager.loadAvatar(vipUserIcon, userInfo);
        if (null != userInfo && userInfo.isLogin()) {
            if (userInfo.getVipFlag() == 0) {
                vipIcon.setVisibility(View.GONE);
                vipUserName.setText("开通VIP，享会员特权！");
                button.setText("开通VIP");
                button.setVisibility(View.VISIBLE);
                vipTime.setVisibility(View.GONE);
            } else if (userInfo.isForeverVip()) {
                vipIcon.setVisibility(View.VISIBLE);
                vipUserName.setText(userInfo.getNickName());
                vipTime.setText("终身会员,永久有效");
                vipTime.setVisibility(View.VISIBLE);
                button.setVisibility(View.GONE);
            } else {
                vipIcon.setVisibility(View.VISIBLE);
                vipUserName.setText(userInfo.getNickName());
                if (userInfo.getVipType() == 0) {
                    // A new SimpleDateFormat is built per call and uses the default locale and
                    // time zone, so the shown day follows the device zone.
                    vipTime.setText(new SimpleDateFormat("yyyy年MM月dd日").format(userInfo.getVipExpiryTime()) + "到期");
                    vipTime.setVisibility(View.VISIBLE);
                    button.setText("续费");
                    button.setVisibility(View.VISIBLE);
                } else {
                    button.setText("退订");
                    button.setVisibility(View.VISIBLE);
                    vipTime.setVisibility(View.GONE);
                }
            }
        } else {
            vipIcon.setVisibility(View.GONE);
            vipUserName.setText("开通VIP，享会员特权！");
            button.setText("开通VIP");
            button.setVisibility(View.VISIBLE);
            vipTime.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != listHelper) {
            listHelper.startBanners();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != listHelper) {
            listHelper.stopBanners();
        }
    }

    // Requests on an io thread and delivers the result on the main thread
    private void queryOrder() {
        showLoading();
        // unsubscribeOn io keeps disposal of the request off the main thread as well.
        RxHttpUtils.getInstance().createApi(MiguApi.class).getVipOrder()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new UnsubscribeCallback(this));
    }

    /**
     * The tip dialog stays up while runWhenReady waits; the listener gets the dialog, order and
     * context because this method keeps no reference to them after returning.
     */
    final void checkPayEnvironment(final Context context, final UnSubscribeBean unSubscribeBean) {
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(context)
                .setTipWord("检测支付环境").create();
        tipDialog.show();
        MiguPayManager.runWhenReady(new UnsubscribeDialogListener(this, tipDialog, unSubscribeBean, context));
    }

    // Builds a monthly unsubscribe order and hands it to the payment flow
    void startUnsubscribe(UnSubscribeBean unSubscribeBean) {
        // The config switch is checked first; when off, the user only gets a toast and no order is
        // built or sent.
        if (!MiguConfig.unsubscribeAvailable) {
            ToastUtils.show(this, "订单服务器维护中,暂时不支持退订,请稍后试试。");
            return;
        }
        SunPayBean sunPayBean = new SunPayBean();
        sunPayBean.setProductId(unSubscribeBean.getProductID());
        sunPayBean.setOrderNo(unSubscribeBean.getOrderId());
        sunPayBean.setCpId(unSubscribeBean.getCpID());
        sunPayBean.setServCode(unSubscribeBean.getSpServCode());
        // Needs a logged-in user, since the pay phone number is read from the current user value.
        sunPayBean.setPayTel(UserManager.getInstance().getUserData().getValue().getMdn());
        sunPayBean.setSpCode(unSubscribeBean.getSpCode());
        sunPayBean.setcType("2");
        sunPayBean.setIsMonthly(true);
        // The fee arrives as a string; parseIntOrDefault turns "1000" into 1000 and falls back to
        // 1500 when it cannot parse, and the same rule feeds both beans.
        sunPayBean.setPrice(CommonUtil.parseIntOrDefault(unSubscribeBean.getFee(), 1500));
        sunPayBean.setResType(288);
        sunPayBean.setOperType("1");
        // cpParam and feeRequestSeq are static on MiguPayManager, so they are set here, before
        // startPay, and hold across any other flow that reads them.
        MiguPayManager.cpParam = unSubscribeBean.getCpParam();
        PayBean payBean = new PayBean();
        payBean.setResType(288);
        payBean.setName("退订成功后，次月不再收费。");
        payBean.setPrice(CommonUtil.parseIntOrDefault(unSubscribeBean.getFee(), 1500));
        payBean.setOrderId(unSubscribeBean.getOrderId());
        payBean.setOperType(sunPayBean.getOperType());
        sunPayBean.setPayBean(payBean);
        // A fresh 30-character random sequence is made for each unsubscribe attempt.
        MiguPayManager.feeRequestSeq = CommonUtils.randomString(30);
        MiguPayManager.startPay(this, sunPayBean);
    }

    /**
     * Same threading as queryOrder but with no loading dialog; the result goes to
     * UnsubscribeSuccessCallback, which is given this activity.
     */
    final void queryUnsubscribeInfo() {
        RxHttpUtils.getInstance().createApi(MiguApi.class).getUnsubscribeInfo()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new UnsubscribeSuccessCallback(this));
    }

    /**
     * Created lazily on the first showLoading and reused afterwards, so repeated taps show the
     * same dialog instance.
     */
    QMUITipDialog loadingDialog;

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("获取订单信息中...").create();
        }
        loadingDialog.show();
    }
}
