/*
 * Builds the "看" home tab and routes its clicks. The constructor inflates a collapsing top-bar
 * layout and binds its views. It then wires clicks on the search button, the search text and the
 * medal icon to this class. Finally it hands the refresh layout, list, loading area, back-to-top
 * button and app bar to a HomeHelper. Every click goes through onClick, which wraps the view in an
 * AspectJ join point and drops clicks within 500 ms of the last one. It then plays a click sound
 * and routes the click to the medal page or to search. The helper's banners start when the view
 * attaches to a window and stop when it detaches.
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

public class HomeSeeController extends HomeController implements View.OnClickListener {

	/**
	 * These fields stay package-private because the binding class assigns them directly. They are
	 * null before ButterKnife.bind runs in the constructor and again after unbind.
	 */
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
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.to_top)
	ImageView toTop;

	/**
	 * Assigned as one of the constructor's last steps, after the views it receives are bound.
	 * Until then it reads as null, which is what the null checks in the lifecycle and theme
	 * methods allow for.
	 */
	public final HomeHelper pageHelper;

	public HomeSeeController(Context context){
		super(context);
		// Inflating with this as root attaches the layout's views as children of the controller.
		// This must come before ButterKnife.bind, which looks up every field's view in that
		// hierarchy and throws on any missing id.
		LayoutInflater.from(context).inflate(R.layout.fragment_coordinator,this);
		ButterKnife.bind(this);
		// setupTopBar uses tvTitle, topbar and collapsingTopbarLayout, so it has to run after the
		// bind.
		setupTopBar(context);

		fragmentHomeUserIcon.setImageDrawable(ImageHelper.loadDrawable(context, R.drawable.icon_madel));
		mAppBarLayout.addOnOffsetChangedListener(new SeeAppBarListener(this));
		searchButton.setOnClickListener(this);
		searchText.setOnClickListener(this);
		fragmentHomeUserIcon.setOnClickListener(this);

		// The cast requires the context to be an Activity. Any other Context throws
		// ClassCastException here, after the views and click listeners are already set up.
		pageHelper = new HomeHelper((Activity) context, "watch", refreshLayout, recyclerview,	loadParent, toTop);
		pageHelper.setAppBarLayout(mAppBarLayout);
		pageHelper.setStateListener(new AppBarScrollListener(this));
	}

	private void setupTopBar(Context context) {
		// Turns off the collapsing layout's own title. The heading text is set on tvTitle instead
		// and made bold.
		collapsingTopbarLayout.setTitleEnabled(false);
		tvTitle.setText("看");
		CommonUtils.setBold(tvTitle);
		addSearchText(context, topbar);
		addMadelIcon(context, topbar);
	}

	@Override protected String getPageTitle() { return "看"; }

	@Override
	protected void bindUserInfo(UserInfo userInfo) {
		bindUserInfo2(userInfo);
	}

	@Override
	protected void refreshData() {
		// Reapplies the theme to the title and bars first, then lets the helper update its own
		// views. The helper step is skipped while pageHelper is still null.
		super.applyTheme(tvTitle, topbar, collapsingTopbarLayout);
		if(pageHelper != null) {
			pageHelper.onSkinChanged();
		}
	}

	private void bindUserInfo2(UserInfo userInfo) {

	}

	static {
	 	// Runs when the class is initialised, so clickJoinPoint is ready before any onClick call.
	 	initJoinPoint();
	}
	/**
	 * Declared after the static block but with no initializer, so the value set by initJoinPoint
	 * is kept. Writing an initializer here, even "= null", would run after the block and wipe that
	 * value.
	 */
	private static JoinPoint.StaticPart clickJoinPoint;

	private static void initJoinPoint() {
		Factory factory = new Factory("HomeSeeController.java", HomeSeeController.class);
		// Describes onClick(View view) on this class. The one static part built here is shared by
		// every click.
		clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.home.HomeSeeController", "android.view.View", "view", "", "void"), 180);
	}

	@Override
	public void onClick(View view) {
		// The join point carries this as both the this and target objects, and the clicked view as
		// its single argument. guardedClick later reads that argument back as args[0].
		JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
		DoubleClickAspect aspect = DoubleClickAspect.getInstance();
		ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
		guardedClick(this, view, joinPoint, aspect, proceedingJoinPoint);
	}

	// Drops clicks within 500 ms of the previous one and plays the click sound before routing.
	private static final void guardedClick(HomeSeeController controller, View view, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
		// Example: with the last click stored at 10,000 ms, a click at 10,300 ms gives 300, which
		// is under 500, so it returns and stores nothing. A click at 10,600 ms passes and 10,600
		// becomes the stored time. Math.abs also drops a click when the clock has moved back by
		// less than 500 ms.
		if(Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
			return;
		}

		// The time is stored before the routing check below, so a click that passes here but is
		// not routed still starts a new 500 ms window.
		DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
		Object[] args = proceedingJoinPoint.getArgs();
		Object arg = args[0];
		if(arg instanceof View){
			View v = (View)arg;
			// A view can choose its sound with an Integer tag under R.id.tag_back. Any other tag
			// value, or no tag, falls back to sound 2. The sound plays before the routing
			// decision, so it is heard even when routing is skipped.
			Object tag = v.getTag(R.id.tag_back);
			if(tag != null && tag instanceof Integer){
				SoundPoolUtil.getInstance(v.getContext()).playSound(((Integer)tag).intValue());
			}else {
				SoundPoolUtil.getInstance(v.getContext()).playSound(2);
			}
		}

		// Routes when the aspect's mark is set, in which case isFastClick is not called at all, or
		// when DoubleClickGuard does not report a fast click. The mark is cleared after routing,
		// so it covers one routed click only.
		if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
			routeClick(controller, view, proceedingJoinPoint);
			DoubleClickAspect.setDoubleClickMarked(aspect, false);
		}
	}

	private static final void routeClick(HomeSeeController controller, View view, JoinPoint joinPoint) {
		// Matches the medal and search-button fields by identity, and the icons added to the top
		// bar by id. A view that matches neither branch is ignored here.
		if (view.equals(controller.fragmentHomeUserIcon) || view.getId() == R.id.topbar_right_madel_icon) {
			// Opens the medal page through the app's link router, then logs an OpenMyMedal action.
			MoreLinkHelper.getInstance().dealUrlRoute(view.getContext(), "xbmg://fullScreenWeb?landscape=true&url=https://links.example/WEg");
			UserActionManager.getInstance().addLog(new AliLogBean().setType("OpenMyMedal"));
		} else if (view.equals(controller.searchButton) || view.getId() == R.id.topbar_left_search_icon) {
			Context context = view.getContext();
			Intent intent = new Intent(context, SearchActivity.class);
			context.startActivity(intent);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Starts the helper's banners only after the superclass has handled the attach. This is
		// skipped while pageHelper is null.
		if(pageHelper!=null){
			pageHelper.startBanners();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the banners before the superclass detach runs, while the view is still attached.
		if(pageHelper!=null) {
			pageHelper.stopBanners();
		}
		super.onDetachedFromWindow();
	}

	public void toggleEyecare() {
		// Starts the helper's banners, the same call made on attach.
		if(pageHelper!=null) pageHelper.startBanners();
	}

	public void stopAutoRefresh() {
		// Stops the helper's banners, the same call made on detach.
		if(pageHelper!=null) pageHelper.stopBanners();
	}

	@Override
	protected HomeActivity.TabType getTabType() {
		return HomeActivity.TabType.SEE;
	}
}
