/*
 * Hosts the listen tab of the home screen. It inflates a coordinator layout, binds its views, and
 * hands the refresh layout, list, loading area and back-to-top button to a HomeHelper that loads
 * the content and runs the banners. Clicks on the search button, the search text and the user icon
 * all enter onClick. onClick builds an AspectJ join point and passes it to guardedClick, which
 * throttles clicks, plays a sound and then calls dispatchClick to open search or the madel page.
 * Banner playback follows the window lifecycle and can also be started or stopped from outside.
 */
package com.dorvetra.migu.xbly.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.HomeActivity;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.image.ImageHelper;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.search.activity.SearchActivity;
import com.dorvetra.migu.xbly.module.useraction.UserActionManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.utils.CommonUtils;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HomeListenController extends HomeController implements View.OnClickListener {
    @BindView(R.id.fragment_home_user_icon)
    ImageView fragmentHomeUserIcon;
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.collapsing_topbar_layout)
    QMUICollapsingTopBarLayout collapsingTopbarLayout;
    @BindView(R.id.fragment_home_search_rl)
    RelativeLayout fragmentHomeSearchRl;
    @BindView(R.id.coordinator_content_rl)
    RelativeLayout coordinatorContentRl;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(com.dorvetra.huiben.huawei.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.search_button)
    QMUIRoundButton searchButton;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.load_parent)
    RelativeLayout loadParent;
    @BindView(R.id.to_top)
    ImageView toTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Assigned only in the constructor, after binding, because HomeHelper is built from the bound
     * views.
     */
    public final HomeHelper refreshController;

    // Builds the AspectJ static join point for onClick.
    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeListenController.java", HomeListenController.class);
        // The method signature describes the public (modifier "1") method onClick(View view)
        // returning void, which onClick passes to makeJP on every call.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.home.HomeListenController", "android.view.View", "view", "", "void"), 166);
    }

    @Override
    public void onClick(View view) {
        // Each click gets a fresh join point with this controller as both this and target and the
        // clicked view as its only argument, which guardedClick reads back as args[0].
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        DoubleClickAspect aspect = DoubleClickAspect.getInstance();
        // The cast requires makeJP to return an object that also implements ProceedingJoinPoint;
        // otherwise a ClassCastException is thrown here.
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        guardedClick(this, view, joinPoint, aspect, proceedingJoinPoint);
    }

    // Drops clicks within 500 ms of the previous one and plays the click sound before dispatching.
    private static final void guardedClick(HomeListenController controller, View view, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // If the last accepted click was at 1000 ms, a click at 1300 ms gives 300 < 500 and is
        // dropped with no sound and no change to the stored time, while a click at 1600 ms gives
        // 600 and passes. Math.abs also drops clicks when the clock has moved back by less than
        // 500 ms.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        // The time is stored before the sound and the dispatch check, so a click that isFastClick
        // rejects below still counts as the latest click and still plays its sound.
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object[] args = proceedingJoinPoint.getArgs();
        Object arg = args[0];
        if (arg instanceof View) {
            View clickedView = (View) arg;
            // A view can pick its own sound through an Integer tag under R.id.tag_back; without
            // such a tag, sound 2 is played.
            Object tag = clickedView.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) tag).intValue());
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            }
        }

        // Dispatch happens when the aspect is marked or DoubleClickGuard does not report a fast
        // click. The mark is cleared after each dispatch, so it lets only one click through.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            dispatchClick(controller, view, joinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    public HomeListenController(Context context) {
        super(context);
        // Inflating into this view must come before ButterKnife.bind, and binding must come before
        // initViews and the HomeHelper call, since both read the bound fields.
        LayoutInflater.from(context).inflate(R.layout.fragment_coordinator, this);
        ButterKnife.bind(this);
        this.initViews(context);
        this.fragmentHomeUserIcon.setImageDrawable(ImageHelper.loadDrawable(context, R.drawable.icon_madel));
        this.mAppBarLayout.addOnOffsetChangedListener(new ListenAppBarListener(this));
        this.searchButton.setOnClickListener(this);
        this.searchText.setOnClickListener(this);
        this.fragmentHomeUserIcon.setOnClickListener(this);
        // The context is cast to Activity, so this controller can only be built with an Activity
        // context; any other Context throws ClassCastException here.
        this.refreshController = new HomeHelper((Activity) context, "listen", this.refreshLayout, this.recyclerview, this.loadParent, this.toTop);
        this.refreshController.setAppBarLayout(this.mAppBarLayout);
        this.refreshController.setStateListener(new AppBarScrollListener(this));
    }

    private void initViews(Context context) {
        // Hides the collapsing layout's own title and shows the text in tvTitle in bold instead,
        // then adds the search text and the madel icon to the top bar.
        this.collapsingTopbarLayout.setTitleEnabled(false);
        this.tvTitle.setText("听");
        CommonUtils.setBold(this.tvTitle);
        this.addSearchText(context, this.topbar);
        this.addMadelIcon(context, this.topbar);
    }

    @Override
    protected void bindUserInfo(UserInfo info) {
        this.updateUserInfo(info);
    }

    @Override
    protected String getPageTitle() {
        return "听";
    }

    private void updateUserInfo(UserInfo info) {
    }

    @Override
    protected void refreshData() {
        // Reapplies the theme to the title and bars first, then lets HomeHelper update its content
        // for the new skin.
        super.applyTheme(this.tvTitle, this.topbar, this.collapsingTopbarLayout);
        if (this.refreshController != null) {
            this.refreshController.onSkinChanged();
        }
    }

    private static final void dispatchClick(HomeListenController controller, View view, JoinPoint joinPoint) {
        // The user icon and the top bar madel icon both open the medal page through a landscape
        // full-screen web route and log an OpenMyMedal action. The search button and the top bar
        // search icon start SearchActivity. Any other view falls through with no action.
        if (!view.equals(controller.fragmentHomeUserIcon) && view.getId() != R.id.topbar_right_madel_icon) {
            if (view.equals(controller.searchButton) || view.getId() == R.id.topbar_left_search_icon) {
                view.getContext().startActivity(new Intent(view.getContext(), SearchActivity.class));
            }
        } else {
            MoreLinkHelper.getInstance().dealUrlRoute(view.getContext(), "xbmg://fullScreenWeb?landscape=true&url=https://links.example/WEg");
            UserActionManager.getInstance().addLog((new AliLogBean()).setType("OpenMyMedal"));
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.refreshController != null) {
            this.refreshController.startBanners();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        // Banners are stopped before super.onDetachedFromWindow, mirroring onAttachedToWindow,
        // which starts them only after super.
        if (this.refreshController != null) {
            this.refreshController.stopBanners();
        }

        super.onDetachedFromWindow();
    }

    /**
     * Starts banner playback directly with the same call made on attach; pauseRefresh stops it
     * again.
     */
    public void toggleEyecare() {
        if (this.refreshController != null) {
            this.refreshController.startBanners();
        }
    }

    public void pauseRefresh() {
        if (this.refreshController != null) {
            this.refreshController.stopBanners();
        }
    }

    @Override
    protected HomeActivity.TabType getTabType() {
        return HomeActivity.TabType.LISTEN;
    }

    /**
     * Static initializers run in text order, so this null assignment runs before the static block
     * below sets the field. Moving the block above this line would reset the join point to null.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }
}
