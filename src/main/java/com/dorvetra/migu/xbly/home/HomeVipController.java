/*
 * Shows the VIP tab: a collapsing top bar, a membership card built from UserInfo, and a content
 * list whose refresh, paging, banners and scrolling are handed to HomeHelper under the key "vip".
 * The card button sends users to login, to the VIP purchase screen, or into an unsubscribe flow.
 * In that flow queryVipOrder and queryUnsubscribe fetch data into callback objects, and
 * checkPayEnvironment and startUnsubscribe are the follow-up steps those package-private methods
 * offer. Banner playback follows window attachment and the toggleEyecare/onHide pair.
 */
package com.dorvetra.migu.xbly.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.HomeActivity;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.dynamic.ui.SelectableRoundedImageView;
import com.dorvetra.migu.xbly.module.migu.api.MiguApi;
import com.dorvetra.migu.xbly.module.migu.bean.PayBean;
import com.dorvetra.migu.xbly.module.migu.bean.SunPayBean;
import com.dorvetra.migu.xbly.module.migu.bean.UnSubscribeBean;
import com.dorvetra.migu.xbly.module.migu.sunpay.MiguPayManager;
import com.dorvetra.migu.xbly.module.migu.MiguConfig;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.pay.activity.SunVipActivity;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.utils.CommonUtil;
import com.dorvetra.migu.xbly.utils.CommonUtils;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import kr.co.namee.permissiongen.PermissionGen;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeVipController extends HomeController implements View.OnClickListener {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.collapsing_topbar_layout)
    QMUICollapsingTopBarLayout collapsingTopbarLayout;
    @BindView(R.id.coordinator_content_rl)
    RelativeLayout coordinatorContentRl;
    @BindView(R.id.fragment_home_search_rl)
    RelativeLayout fragmentHomeSearchRl;
    @BindView(R.id.fragment_home_user_icon)
    TextView fragmentHomeUserIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.dorvetra.huiben.huawei.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.load_parent)
    RelativeLayout loadParent;
    @BindView(R.id.to_top)
    ImageView toTop;
    @BindView(R.id.vip_time)
    TextView vipTime;
    @BindView(R.id.dynamic_vip_user_name)
    TextView vipUserName;
    @BindView(R.id.dynamic_vip_user_icon)
    SelectableRoundedImageView vipUserIcon;
    @BindView(R.id.dynamic_vip_icon)
    ImageView vipIcon;
    @BindView(R.id.dynamic_vip_button)
    QMUIRoundButton button;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;

    Activity activity;
    /**
     * Built in the constructor after views are bound, because HomeHelper takes the refresh layout,
     * list, loading parent and to-top button as arguments.
     */
    public final HomeHelper pageController;
    /**
     * Created lazily by showOrderLoading and reused on each order query.
     */
    QMUITipDialog tipDialog;

    public HomeVipController(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.fragment_vip, this);
        // Binding must follow inflation, since the @BindView fields are looked up in the inflated
        // fragment_vip layout.
        ButterKnife.bind(this);
        activity = (Activity) context;
        initViews(context);
        fragmentHomeSearchRl.setVisibility(GONE);
        fragmentHomeUserIcon.setOnClickListener(this);
        button.setOnClickListener(this);
        findViewById(R.id.vip_module).setOnClickListener(new HomeVipClickListener(this));
        // Listener, helper and callback objects all receive this controller, so they act on its
        // views and fields.
        mAppBarLayout.addOnOffsetChangedListener(new HomeVipOffsetListener(this));
        pageController = new HomeHelper(activity, "vip", refreshLayout, recyclerView, loadParent, toTop);
        pageController.setAppBarLayout(mAppBarLayout);
        pageController.setStateListener(new HomeVipScrollFlagsListener(this));
    }

    private void initViews(Context context) {
        collapsingTopbarLayout.setTitleEnabled(false);
        tvTitle.setText("VIP");
        CommonUtils.setBold(tvTitle);
        CommonUtils.setBold(vipUserName);
        addSearchText(context, topbar);
        searchText.setOnClickListener(this);
        // Adding 0.5 before the int cast rounds to the nearest pixel: 80.6 becomes 81.1 and then
        // 81, while 80.4 becomes 80.9 and then 80.
        float height = context.getResources().getDimension(R.dimen.dp_80) + 0.5f;
        ViewGroup.LayoutParams layoutParams = collapsingTopbarLayout.getLayoutParams();
        layoutParams.height = (int) height;
    }

    @Override
    protected HomeActivity.TabType getTabType() {
        return null;
    }

    @Override
    protected String getPageTitle() {
        return "VIP";
    }

    @Override
    protected void bindUserInfo(UserInfo userInfo) {
        refreshUserInfo(userInfo);
    }

    @Override
    protected void refreshData() {
        // Re-themes the header views through the inherited applyTheme, then lets the helper update
        // its own views.
        super.applyTheme(tvTitle, topbar, collapsingTopbarLayout);
        if (pageController != null) {
            pageController.onSkinChanged();
        }
    }

    private void refreshUserInfo(UserInfo userInfo) {
        // The avatar is loaded before the branches, so it also runs for a null or logged-out user.
        UserManager.loadAvatar(vipUserIcon, userInfo);
        // Logged-out or null users and users with vipFlag 0 get the same purchase prompt. Among
        // VIPs, lifetime members get no button, vipType 0 shows the expiry date with a renew
        // button, and any other type shows the unsubscribe button.
        if (userInfo != null && userInfo.isLogin()) {
            if (userInfo.getVipFlag() == 0) {
                vipIcon.setVisibility(GONE);
                vipUserName.setText("开通VIP，享会员特权！");
                button.setText("开通VIP");
                button.setVisibility(VISIBLE);
                vipTime.setVisibility(View.GONE);
            } else {
                if (userInfo.isForeverVip()) {
                    vipIcon.setVisibility(VISIBLE);
                    vipUserName.setText(userInfo.getNickName());
                    vipTime.setText("终身会员,永久有效");
                    vipTime.setVisibility(VISIBLE);
                    button.setVisibility(GONE);
                } else {
                    vipIcon.setVisibility(VISIBLE);
                    vipUserName.setText(userInfo.getNickName());
                    if (userInfo.getVipType() == 0) {
                        // The expiry value is treated as epoch milliseconds, since that is what
                        // the Date(long) constructor takes.
                        Date date = new Date(userInfo.getVipExpiryTime());
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                        vipTime.setText(simpleDateFormat.format(date) + "到期");
                        vipTime.setVisibility(VISIBLE);
                        button.setText("续费");
                        button.setVisibility(VISIBLE);
                    } else {
                        button.setText("退订");
                        button.setVisibility(VISIBLE);
                        vipTime.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            vipIcon.setVisibility(GONE);
            vipUserName.setText("开通VIP，享会员特权！");
            button.setText("开通VIP");
            button.setVisibility(VISIBLE);
            vipTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fragment_home_user_icon || id == R.id.topbar_left_search_icon) {
            // Both the user icon and the search icon make the same camera permission request with
            // code 104.
            PermissionGen.with(activity).addRequestCode(104).permissions(Manifest.permission.CAMERA).request();
        } else if (id == R.id.dynamic_vip_button) {
            if (UserManager.getInstance().isLoggedIn()) {
                UserInfo userInfo = (UserInfo) UserManager.getInstance().getUserData().getValue();
                // Flag 1 with type 1 is the case refreshUserInfo labels for unsubscribing, so it
                // starts the order lookup; every other logged-in user goes to the VIP purchase
                // screen.
                if (userInfo.getVipFlag() == 1 && userInfo.getVipType() == 1) {
                    queryVipOrder();
                } else {
                    SunVipActivity.start(view.getContext());
                }
            } else {
                UserManager.openUserActivity(view.getContext());
            }
        }
    }

    private void queryVipOrder() {
        // The loading dialog is shown before the request, so the user sees progress while the
        // order is fetched on the IO scheduler.
        showOrderLoading();
        RxHttpUtils.getInstance().createApi(MiguApi.class).getVipOrder()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HomeVipUnsubscribeCallback(this));
    }

    void checkPayEnvironment(Context context, UnSubscribeBean unSubscribeBean) {
        // A new dialog is built for each call and handed to the callback, so that callback holds
        // the dialog for this check; it is kept apart from tipDialog.
        QMUITipDialog dialog = new QMUITipDialog.Builder(context).setTipWord("检测支付环境").create();
        dialog.show();
        MiguPayManager.runWhenReady(new HomeVipUnsubscribeDialogCallback(this, dialog, unSubscribeBean, context));
    }

    void startUnsubscribe(UnSubscribeBean unSubscribeBean) {
        // While MiguConfig disallows unsubscribing, a toast is shown and no payment object is
        // built.
        if (!MiguConfig.unsubscribeAvailable) {
            ToastUtils.show(activity, "订单服务器维护中,暂时不支持退订,请稍后试试。");
            return;
        }
        SunPayBean payBean = new SunPayBean();
        payBean.setProductId(unSubscribeBean.getProductID());
        payBean.setOrderNo(unSubscribeBean.getOrderId());
        payBean.setCpId(unSubscribeBean.getCpID());
        payBean.setServCode(unSubscribeBean.getSpServCode());
        payBean.setPayTel(((UserInfo) UserManager.getInstance().getUserData().getValue()).getMdn());
        payBean.setSpCode(unSubscribeBean.getSpCode());
        payBean.setcType("2");
        payBean.setIsMonthly(true);
        // The fee string falls back to 1500 through parseIntOrDefault. The outer and inner beans
        // use the same call, so both carry the same price.
        payBean.setPrice(CommonUtil.parseIntOrDefault(unSubscribeBean.getFee(), 1500));
        payBean.setResType(288);
        payBean.setOperType("1");
        MiguPayManager.cpParam = unSubscribeBean.getCpParam();
        PayBean bean = new PayBean();
        bean.setResType(288);
        bean.setName("退订成功后，次月不再收费。");
        bean.setPrice(CommonUtil.parseIntOrDefault(unSubscribeBean.getFee(), 1500));
        bean.setOrderId(unSubscribeBean.getOrderId());
        // The inner bean copies operType from payBean, so both always hold "1".
        bean.setOperType(payBean.getOperType());
        payBean.setPayBean(bean);
        // Both static fields are set before startPay, so anything read during that call sees this
        // order's cpParam and a fresh 30-character sequence string.
        MiguPayManager.feeRequestSeq = CommonUtils.randomString(30);
        MiguPayManager.startPay(activity, payBean);
    }

    final void queryUnsubscribe() {
        // The unsubscribe info is fetched on the IO scheduler and delivered on the main thread to
        // HomeVipCancelCallback.
        RxHttpUtils.getInstance().createApi(MiguApi.class).getUnsubscribeInfo()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HomeVipCancelCallback(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Banners start when the view joins a window and stop in onDetachedFromWindow before super
        // runs, so they do not keep cycling on a detached view.
        if (pageController != null) pageController.startBanners();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pageController != null) pageController.stopBanners();
        super.onDetachedFromWindow();
    }

    /**
     * Restarts banners when the tab is shown again; onHide is its counterpart.
     */
    public void toggleEyecare() {
        if (pageController != null) pageController.startBanners();
    }

    public void onHide() {
        if (pageController != null) pageController.stopBanners();
    }

    private void showOrderLoading() {
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(activity)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("获取订单信息中...")
                    .create();
        }
        tipDialog.show();
    }
}
