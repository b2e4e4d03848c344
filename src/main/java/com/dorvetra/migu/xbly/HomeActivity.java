/*
 * Runs the app's home screen: a four-tab bar drives a pager and a list of four fragments, and
 * several overlays and dialogs are drawn on top of them. onCreate builds everything in a fixed
 * order: the skinned tab visuals and Lottie drawables, then the fragments, then the tabs, then the
 * pager. Only after that does it subscribe to the event bus and the skin observers, handle a deep
 * link and show reminders. Shared fields tie the flows together: the static currentTab gates medal
 * loading, pageState and popupEnabled gate popup requests, and pendingMedals queues medals for one
 * overlay. QR scan results, TV login, VIP grants, the delayed guide window and the eye-care layer
 * are handled through callback objects built with this activity.
 */
package com.dorvetra.migu.xbly;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.huawei.android.hms.agent.HMSAgent;
import com.migu.sdk.api.MiguSdk;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.UMShareAPI;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.BaseHomeFragmentActivity;
import com.dorvetra.migu.xbly.base.dialog.AlertDialogUtils;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.config2.AppPackageInfo;
import com.dorvetra.migu.xbly.home.HomeFragment;
import com.dorvetra.migu.xbly.home.ListenFragment;
import com.dorvetra.migu.xbly.home.MineFragment;
import com.dorvetra.migu.xbly.home.SeeFragment;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.home.api.PopupApi;
import com.dorvetra.migu.xbly.home.bean.PopupDialogBean;
import com.dorvetra.migu.xbly.home.ui.AddVipDialog;
import com.dorvetra.migu.xbly.home.ui.NoScrollViewPager;
import com.dorvetra.migu.xbly.home.ui.OtherDialog;
import com.dorvetra.migu.xbly.home.ui.PopupDialog;
import com.dorvetra.migu.xbly.module.download.DownLoadActivity;
import com.dorvetra.migu.xbly.module.medal.MedalApi;
import com.dorvetra.migu.xbly.module.medal.bean.MedalBean;
import com.dorvetra.migu.xbly.module.migu.MiguConfig;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.skin.SkinManager;
import com.dorvetra.migu.xbly.module.user.ReadInfoManager;
import com.dorvetra.migu.xbly.module.user.UserInfoFetcher;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.user.api.UserApi;
import com.dorvetra.migu.xbly.module.useraction.UserActionManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.module.web.activity.WebActivity;
import com.dorvetra.migu.xbly.module.zxing.CaptureActivity;
import com.dorvetra.migu.xbly.utils.CommonUtils;
import com.dorvetra.migu.xbly.utils.DownloadChecker;
import com.dorvetra.migu.xbly.utils.FrescoImageLoader;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.LottieSkinHelper;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;
import com.dorvetra.migu.xbly.utils.PopupTaskPrefs;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import rx.Subscription;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Activity that owns the tab bar, the fragments behind it and the overlays placed on mainLayout;
 * its asynchronous and UI callbacks are separate listener classes constructed with this activity.
 */
public class HomeActivity extends BaseHomeFragmentActivity {

	/**
	 * Used only when showing a queued medal fails in showNextMedal.
	 */
	private static final String LOG_TAG = "XBLOG_" + HomeActivity.class.getSimpleName();
	public static final String LOVE_EYE_KEY = "love_eye";

	/**
	 * Intent extra holding a link; onCreate routes it through MoreLinkHelper when it starts with
	 * "xbmg" or "http" and no saved state was restored.
	 */
	public static final String EXT_INFO_KEY = "HomeActivity.extInfo";

	/**
	 * Created in onCreate and unsubscribed in onDestroy, so the bus subscriber stops getting
	 * events once the activity is gone.
	 */
	protected Subscription busSubscription;

	/**
	 * Static, so it outlives any single instance; switchTab sets it, onSaveInstanceState stores
	 * it, and loadMedals only fetches while it is 1 or 2.
	 */
	public static int currentTab = 0;


	/**
	 * Pixel size of the dp_26 dimension, rounded by adding 0.5 before truncating; for example 26dp
	 * at 78.4px becomes 78. Every tab icon drawable gets this square as its bounds.
	 */
	private int iconSize;


	private WindowManager windowManager = null;
	RelativeLayout guide_view = null;
	private final static String GUIDE_SHOW_KEY = "guide_need_show_4.1.2";



	/**
	 * Starts at 0; loadPopupDialogs proceeds only when it is 1, and onResume refetches user and
	 * read info only when it is 3.
	 */
	int pageState = 0;

	int lastIndex = -1;

	long startTime;

	/**
	 * Set to true in onCreate in both the fresh and the restored branch, just before the tab
	 * segment is given the starting index.
	 */
	boolean tabsReady;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this instance with XbApplication before any other setup.
		XbApplication.setmMainActivity(this);
		com.qmuiteam.qmui.b.p.a(this);
		// restoredTab stays -1 on a fresh start; on re-creation it takes the index written by
		// onSaveInstanceState, and a value other than -1 later suppresses the deep-link handling.
		if (savedInstanceState != null) {
			this.restoredTab = savedInstanceState.getInt("currentIndex");
			LogUtil.debugWithTag("devtest", "---homeactivity----=" + this.restoredTab);
		}
		iconSize = (int) (getResources().getDimension(R.dimen.dp_26) + 0.5f);
		setContentView(R.layout.home_activity_layout);
		// Must follow setContentView, because the @BindView fields (tabs, pager, animation views,
		// mainLayout, content) are only filled here and every method below uses them.
		ButterKnife.bind(this);


		Intent it = getIntent();
		if (it.hasExtra("needshow") && this.restoredTab == -1) {
			it.getBooleanExtra("needshow", false);
		}
		// animationViewTop is detached from mainLayout right after binding, so it is not drawn on
		// this screen.
		mainLayout.removeView(animationViewTop);

		// The guide window appears 10 seconds after creation, not during onCreate.
		scheduleGuideOverlay();
		// Runs before setupTabs, so the tab background is set and the five Lottie drawables exist
		// before any tab is built.
		initTabViews();
		// Posts true to the skin-change event; NavBarColorObserver is attached to the same event
		// further down in this method.
		SkinManager.getInstance().getSkinChangeEvent().postValue(true);
		// Built before the tabs exist; its selectTab reads tab item views, so it may only be
		// called after setupTabs has added them.
		tabController = new TabAnimationController();
		// The argument is ignored; four fresh fragments are built in tab order, which switchTab
		// indexes by position.
		initFragments(0);
		setupTabs();
		// setupTabs adds the four tabs and the select listener first; setupPager then binds the
		// pager and links the tab segment to it.
		setupPager();

		// A fresh start passes 1 to the tab segment; a restored one passes the saved index.
		if (savedInstanceState == null) {
			this.tabsReady = true;
			tabs.a(1);
		} else {
			this.tabsReady = true;
			tabs.a(this.restoredTab);
		}

		if (getIntent().hasExtra(EXT_INFO_KEY)) {
			// Handled only when no saved state was restored, so a re-created activity carrying the
			// same intent does not route the link a second time.
			if (this.restoredTab == -1) {
				String link = getIntent().getStringExtra(EXT_INFO_KEY);
				if (link != null && (link.startsWith("xbmg") || link.startsWith("http"))) {
					MoreLinkHelper.getInstance().dealUrlRoute(this, link);
				}
			}
		}

		// Bus events are delivered on the main thread, so RxEventSubscriber can touch views
		// directly.
		busSubscription = RxBus.getInstance().toObservable(RxEven.class)
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new RxEventSubscriber(this));
		SkinManager.getInstance().getSkinChangeEvent().observe(this, new NavBarColorObserver(this));
		SkinManager.getInstance().getSkinStateData().observe(this, new LoveEyeObserver(this));

		// The notification reminder is throttled to once a week: 7*24*3600*1000 is 604,800,000 ms,
		// which still fits in an int. A stored time from 8 days ago shows the dialog; one from 3
		// days ago does not. The timestamp is not written in this method.
		if (!NotificationManagerCompat.from(this).areNotificationsEnabled()){
			long lastDate=PreferenceUtil.getLong4(this,"last-notification-setTime");

			if (System.currentTimeMillis()-lastDate>7*24*3600*1000){
				OtherDialog otherDialog = new OtherDialog(this);
				otherDialog.show();
				otherDialog.setOnDismissListener(new NotificationDismissListener(this));
				otherDialog.setContent(1, "热门绘本、福利活动及时通知", "您还没有开启通知哦!", "开启", "", new SettingsDialogCallback(this));
			}
		}

		UserInfoFetcher.getInstance().fetchUserInfo();

		// HMS connection and the update check run only in the "huawei" build type.
		if(AppPackageInfo.BUILD_TYPE.equals("huawei")) {
			HMSAgent.connect(this, new HmsConnectListener(this));
			HMSAgent.checkUpdate(this);
		}

		// Without a network the download screen opens, and that opening is logged.
		boolean hasDownloads = DownloadChecker.isNetworkConnected(this);
		if (!hasDownloads){
			Intent intent = new Intent(this,DownLoadActivity.class);
			startActivity(intent);
			UserActionManager.getInstance().addLog(new AliLogBean().setType("OpenMyDownload"));
		}

	}

	@Override
	protected void onDestroy() {
		// Unsubscribes first so no bus event reaches a half-destroyed activity; the Migu SDK exit
		// depends on a config flag, and the exit log is written before the action manager is
		// stopped.
		if (this.busSubscription != null && !this.busSubscription.isUnsubscribed())
			this.busSubscription.unsubscribe();
		if (MiguConfig.exitOnDestroy) MiguSdk.exitApp(this);
		UserActionManager.getInstance().logExit(this);
		UserActionManager.getInstance().stop();
		super.onDestroy();
	}

	/**
	 * Request code for the scanner; onActivityResult compares against it to tell scan results from
	 * other results.
	 */
	private int captureRequestCode = 100;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// PermissionGen dispatches the result to the method annotated with the matching request
		// code, here 104, on success or failure.
		PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@PermissionFail(requestCode = 104)
	public void onCameraPermissionDenied() {
		AlertDialogUtils.show(this, getString(R.string.permission_get), "未获得相机权限，无法扫描二维码。");
	}

	/**
	 * Runs once camera permission for request 104 is granted; the scanner result comes back
	 * through onActivityResult under captureRequestCode.
	 */
	@PermissionSuccess(requestCode = 104)
	public void openCaptureActivity() {
		Intent intent = new Intent(this, CaptureActivity.class);
		startActivityForResult(intent, captureRequestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// QRCode 二维码
		if (requestCode == captureRequestCode && data != null) {
			Bundle bundle = data.getExtras();

			if (null == bundle) return;

			if (bundle.getInt("result_type") == 1) {
				String qrCodeString = bundle.getString("result_string");
				if (qrCodeString.contains("toLogin")) {
					//登录TV端
					if (!UserManager.getInstance().isLoggedIn()) {
						ToastUtils.show(this, "app未登录，无法登录TV端");
						UserManager.openUserActivity(this);
					} else {
						loginTvWithUrl(qrCodeString);
					}
					return;
				} else if (qrCodeString.contains("b.books.example")) {
					//打开给用户开启VIP的界面
					if (!UserManager.getInstance().isLoggedIn()) {
						ToastUtils.show(this, "请登录后再兑换");
						UserManager.openUserActivity(this);
					} else {
						// The code is the text after the last slash: ".../vip/ABC123" gives
						// "ABC123". With no slash, lastIndexOf returns -1 and the whole string is
						// used.
						String code = qrCodeString.substring(qrCodeString.lastIndexOf("/")+1);

						Intent intent = new Intent(this, WebActivity.class);
						intent.putExtra("WebActivity.INTENT_URL", AppConfig.H5_HOST + "app/vip-exchange/index.html?code=" + code);
						intent.putExtra("INTENT_NEED_SHARE", false);
						startActivity(intent);
					}
					return;
				} else if (qrCodeString.contains("xbmg")) {
					//深链接地址，实现处理
					MoreLinkHelper.getInstance().dealUrlRoute(this, qrCodeString);
					return;
				} else if (isBooksWebUrl(qrCodeString)) {
					//web地址内嵌
					Intent intent = new Intent(this, WebActivity.class);
					intent.putExtra("WebActivity.INTENT_URL", qrCodeString);
					startActivity(intent);
					return;
				} else {
					ToastUtils.show(this, "无法识别该二维码。");
				}

			} else if (bundle.getInt("result_type") == 2) {
				ToastUtils.show(this, "解析二维码失败。");
			}
		}
		// Reached only when no QR branch returned: other request codes, null data, result types
		// other than 1, or an unrecognised QR string. The branches that return never pass their
		// result to UMShareAPI.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	private static boolean isBooksWebUrl(String url) {
		URI uri;
		try {
			uri = new URI(url.trim());
		} catch (URISyntaxException e) {
			return false;
		}
		String scheme = uri.getScheme();
		String host = uri.getHost();
		if (scheme == null || host == null) return false;
		if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) return false;
		host = host.toLowerCase(Locale.ROOT);
		return host.equals("books.example") || host.endsWith(".books.example");
	}

	private void loginTvWithUrl(String qrCodeString) {
		// Splits on "=" and sends the second piece: "…?sid=ABC" yields "ABC", and "a=b=c" yields
		// "b". split drops trailing empty strings, so "…?sid=" gives length 1 and the toast.
		String[] possibleSessionId = qrCodeString.split("=") ;
		if (possibleSessionId.length < 2) {
			ToastUtils.show(this, "无法识别该二维码。");
			return;
		}
		// The scan-login request runs on the io scheduler and LoginCallback receives the result on
		// the main thread.
		RxHttpUtils
				.getInstance()
				.createApi(UserApi.class)
				.scanLogin(possibleSessionId[1])
				.subscribeOn(rx.schedulers.Schedulers.io())
				.unsubscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new LoginCallback(this));
	}

	/**
	 * Reports qmuidemo as the fragment container to the base activity; switchTab adds the tab
	 * fragments to R.id.content instead.
	 */
	@Override
	protected int getFragmentContainerId() {
		return R.id.qmuidemo;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-arms the two-press exit, so the first back press after any resume only warns.
		this.backPressCount = 1;

		if(pageState==3){
			UserInfoFetcher.getInstance().fetchUserInfo();
			ReadInfoManager.getInstance().fetchReadInfo();
		}

		// Medals and popups are requested on every resume; each method applies its own gate (tab
		// index, pageState, popupEnabled).
		loadMedals();
		if (popupEnabled) loadPopupDialogs();
	}

	int backPressCount;

	@Override
	public void onBackPressed() {
		// The first press shows the toast and drops the count to 0; the next press finishes and
		// kills the process. The count is only reset in onResume, so there is no time limit
		// between the two presses.
		if (this.backPressCount == 1) {
			ToastUtils.show(this, "再按一次离开童话屋");
			this.backPressCount--;
		} else {
			this.finish();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}


	/**
	 * Tab positions 0 to 3 in the same order as the fragments and the tabs built in setupTabs.
	 */
	public enum TabType {
		TJ,
		SEE,
		LISTEN,
		MINE;

		/**
		 * Any index outside 0 to 3, such as -1 or 4, falls back to TJ.
		 */
		public static TabType fromIndex(int position) {
			switch (position) {
				case 0:
					return TJ;
				case 1:
					return SEE;
				case 2:
					return LISTEN;
				case 3:
					return MINE;
			}
			return TJ;
		}
	}

	@BindView(R.id.tabs)
	QMUITabSegment tabs;

	@BindView(R.id.pager)
	NoScrollViewPager pager;
	@BindView(R.id.big_ball)
	ImageView bigBall;
	@BindView(R.id.small_ball)
	ImageView smallBall;
	@BindView(R.id.animation_view)
	LottieAnimationView animationView;
	@BindView(R.id.animation_view_top)
	LottieAnimationView animationViewTop;
	/**
	 * Uses an R class from another package; this layout hosts the medal overlay and the eye-care
	 * layer.
	 */
	@BindView(com.dorvetra.huiben.huawei.R.id.main_layout)
	FrameLayout mainLayout;

	private PagerAdapter pagerAdapter = new HomePagerAdapter(this);

	/**
	 * Entries 0 to 3 follow tab order and entry 4 is the second listen animation; playTabAnimation
	 * picks an entry by the value tabs.e() returns.
	 */
	List<LottieDrawable> lottieTabs = new ArrayList<>();
	final float[] bounceScales = new float[]{1f, 1.3f, 0.9f, 1.15f, 0.95f, 1f};
	/**
	 * Passed to loadLottieAnimation for four of the five drawables; the second listen animation
	 * gets null.
	 */
	private AnimationReadyListener lottieCallback = new TabSelectedListener(this);

	/**
	 * Text colours come from the skin support helper, so they follow the active skin; the four
	 * tabs are added in the same order as the fragment list and TabType.
	 */
	private void setupTabs() {
		int normalColor = skin.support.b.a.a_2.a(this, R.color.tab_segment_tab_text_normal_clolr);
		int selectedColor = skin.support.b.a.a_2.a(this, R.color.tab_segment_tab_text_selected_clolr);
		tabs.setDefaultNormalColor(normalColor);
		tabs.setDefaultSelectedColor(selectedColor);

		QMUITabSegment.Tab tab1 = createTabItem(R.drawable.icon_tj_home, R.drawable.icon_tj_home_selected, R.string.tj);
		QMUITabSegment.Tab tab2 = createTabItem(R.drawable.icon_see_home, R.drawable.icon_see_home_selected, R.string.see);
		QMUITabSegment.Tab tab3 = createTabItem(R.drawable.icon_listen_home, R.drawable.icon_listen_home_selected, R.string.listen);
		QMUITabSegment.Tab tab4 = createTabItem(R.drawable.icon_mine_home, R.drawable.icon_mine_home_selected, R.string.mine);

		tabs.a(tab1)
				.a(tab2)
				.a(tab3)
				.a(tab4);
		tabs.a(new HomeTabSelectListener(this));
	}

	/**
	 * setCompoundDrawables draws drawables with whatever bounds they already have, so both states
	 * are sized to the iconSize square before the tab is used.
	 */
	private QMUITabSegment.Tab createTabItem(int iconResId, int selectedResId, int textResId) {

		Drawable iconDrawable = skin.support.b.a.a_2.c(this, iconResId);
		Drawable selectedDrawable = skin.support.b.a.a_2.c(this, selectedResId);

		QMUITabSegment.Tab item = new QMUITabSegment.Tab(iconDrawable, selectedDrawable, getString(textResId), false);

		setIconBounds(iconDrawable);
		setIconBounds(selectedDrawable);

		return item;
	}

	/**
	 * Replaces both drawables of an existing tab with fresh ones from the current skin;
	 * refreshTabIcons uses it after a skin change.
	 */
	private void setTabIcons(QMUITabSegment.Tab tab, int iconResId, int selectedResId) {
		Drawable iconDrawable = skin.support.b.a.a_2.c(this, iconResId);
		Drawable selectedDrawable = skin.support.b.a.a_2.c(this, selectedResId);

		tab.a(iconDrawable);
		tab.b(selectedDrawable);

		setIconBounds(iconDrawable);
		setIconBounds(selectedDrawable);
	}

	private void setIconBounds(Drawable drawable) {
		drawable.setBounds(0, 0, iconSize, iconSize);
	}

	/**
	 * Sets the scale of the view returned by a() on the tab item at index back to 1 on both axes.
	 */
	void resetTabScale(int index) {

		QMUITabSegment.TabItemView tabView = tabs.c.a().c().get(index);
		tabView.a().setScaleY(1f);
		tabView.a().setScaleX(1f);
	}

	/**
	 * Puts the drawable above the tab text; its bounds must already be set, which playTabAnimation
	 * does before calling this.
	 */
	void setTopDrawable(TextView tabView, Drawable l) {
		tabView.setCompoundDrawables(null, l, null, null);
	}

	private void setupPager() {
		// One placeholder View per TabType, keyed by the enum.
		tabViews = new HashMap<>();
		tabViews.put(TabType.TJ, new View(this));
		tabViews.put(TabType.SEE, new View(this));
		tabViews.put(TabType.LISTEN, new View(this));
		tabViews.put(TabType.MINE, new View(this));

		pager.setAdapter(this.pagerAdapter);

		tabs.setupWithViewPager(pager, false);
	}

	private ArrayList<Fragment> fragments;
	private Fragment currentFragment;
	/**
	 * -1 means onCreate saw no saved state.
	 */
	private int restoredTab = -1;

	public void initFragments(int index) {
		this.fragments = new ArrayList<>(4);

		this.fragments.add(new HomeFragment());
		this.fragments.add(new SeeFragment());
		this.fragments.add(new ListenFragment());
		this.fragments.add(new MineFragment());
	}

	private void scheduleGuideOverlay() {
		// Handler is created on the main thread in onCreate, so ShowGuideRunnable runs there after
		// 10000 ms (10 s).
		new Handler().postDelayed(new ShowGuideRunnable(this), 10000);
	}

	/**
	 * Hides the visible fragment, then shows the target if it is already added or adds it under a
	 * tag made from its class name and index, for example "…SeeFragment1". currentTab is set first
	 * because loadMedals reads it after the commit.
	 */
	final void switchTab(int index) {
		currentTab = index;

		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();

		if (this.currentFragment != null)
			fragmentTransaction.hide(this.currentFragment);

		Fragment fragment = this.fragments.get(index);
		this.currentFragment = fragment;
		if (fragment.isAdded()) {
			fragmentTransaction.show(fragment);
		} else {
			String tag = fragment.getClass().getName() + currentTab;
			if (this.getSupportFragmentManager().findFragmentByTag(tag) == null)
				fragmentTransaction.add(R.id.content, fragment, tag);
			else fragmentTransaction.show(fragment);
		}

		fragmentTransaction.commit();

		loadMedals();
		if (popupEnabled) loadPopupDialogs();
	}


	HashMap tabViews;

	/**
	 * Attached only to the first listen animation, the one that is not looped.
	 */
	private ValueAnimator.AnimatorUpdateListener tabUpdateListener = new TabAnimatorUpdateListener(this);

	/**
	 * One ValueAnimator running from 0 to 1 over 1000 ms; selectTab records the target index and
	 * its tab item view, then restarts the animator, and HomeIndicatorAnimListener is given this
	 * controller.
	 */
	class TabAnimationController {
		final HomeActivity homeActivity = HomeActivity.this;
		private ValueAnimator animator;
		QMUITabSegment.TabItemView selectedTab;
		int selectedIndex;


		public TabAnimationController() {
			this.setupAnimator();
		}

		private void setupAnimator() {
			ValueAnimator.ofFloat();
			animator = ValueAnimator.ofFloat(0f, 1f);
			animator.setDuration(1000);
			animator.addUpdateListener(new HomeIndicatorAnimListener(this));
		}

		public void selectTab(int index) {
			this.selectedIndex = index;
			this.selectedTab = tabs.c.a().c().get(this.selectedIndex);
			// Resets the start values so each selection runs from 0 again.
			animator.setupStartValues();
			animator.start();
		}
	}

	TabAnimationController tabController;
	/**
	 * When true, the main Lottie view resumes on window attach; onDetachedFromWindow pauses it if
	 * it is running.
	 */
	boolean animationPlaying = false;
	boolean pendingFlag = true;


	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores the static currentTab; onCreate reads it back as restoredTab.
		outState.putInt("currentIndex", currentTab);
		LogUtil.debugWithTag("devtest", "onSaveInstanceState" + currentTab);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		LogUtil.debugWithTag("devtest", "onRestoreInstanceState" + savedInstanceState.getInt("currentIndex"));
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (animationPlaying) {
			animationView.resumeAnimation();
		}
	}


	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(animationView.isAnimating())animationView.pauseAnimation();
	}

	/**
	 * Does nothing until the composition has loaded. The scale is the dp_26 pixel size divided by
	 * 52 times the helper's value, and the bounds use the same rounded dp_26 square as iconSize.
	 * Progress is set to 0 so each selection replays from the start.
	 */
	final void playTabAnimation() {
		LottieDrawable lottieAnim = lottieTabs.get(tabs.e());
		if (lottieAnim.getComposition() != null) {
			float scale = getResources().getDimension(R.dimen.dp_26) / (52 * com.qmuiteam.qmui.b.f_2.b(this));
			lottieAnim.setScale(scale);
			lottieAnim.setProgress(0f);
			lottieAnim.setBounds(0, 0, (int) (getResources().getDimension(R.dimen.dp_26) + 0.5f), (int) (getResources().getDimension(R.dimen.dp_26) + 0.5f));
			lottieAnim.playAnimation();
			setTopDrawable(tabs.c.a().c().get(tabs.e()).a(), lottieAnim);
		}
	}

	private void setTabBackground() {
		// setBackgroundColor leaves a ColorDrawable as the background, which setNavigationBarColor
		// relies on. If the skin lookup throws, the previous background is kept.
		if (LottieSkinHelper.isDefaultSkin()) {
			tabs.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_segment_bg_clolr));
		} else {
			try {
				tabs.setBackgroundColor(skin.support.b.a.a_2.a().c().getColor(LottieSkinHelper.getSkinResourceId(R.color.tab_segment_bg_clolr)));
			} catch (Exception e) {
				// ignore
			}
		}
	}


	/**
	 * Both balls use the same rotate animation, but the big one takes 30 s per cycle and the small
	 * one 15 s, so the small one turns twice as fast. Non-default skins clear and hide both.
	 */
	private void startBallAnimations() {
		if (LottieSkinHelper.isDefaultSkin()) {
			bigBall.setVisibility(View.VISIBLE);
			smallBall.setVisibility(View.VISIBLE);

			Animation bigBallAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
			bigBallAnim.setDuration(30000);
			bigBallAnim.setInterpolator(new LinearInterpolator());
			if (bigBallAnim != null) {
				bigBall.startAnimation(bigBallAnim);
			}
			Animation smallBallAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
			smallBallAnim.setDuration(15000);
			smallBallAnim.setInterpolator(new LinearInterpolator());
			if (bigBallAnim != null) {
				smallBall.startAnimation(smallBallAnim);
			}
		} else {
			bigBall.clearAnimation();
			bigBall.setVisibility(View.GONE);

			smallBall.clearAnimation();
			smallBall.setVisibility(View.GONE);
		}
	}

	/**
	 * The index passed with each drawable matches its list position: 0 to 3 for the tabs and 4 for
	 * the second listen animation. The first listen animation is not looped and carries
	 * tabUpdateListener; the others loop. The list is cleared first, so calling this again
	 * replaces the five entries instead of appending to them.
	 */
	private void createLottieTabs() {

		LottieDrawable lottieTabRecommend = new LottieDrawable();
		LottieSkinHelper.loadLottieAnimation(lottieTabRecommend, getString(R.string.lottie_tj), 0, lottieCallback);
		lottieTabRecommend.loop(true);

		LottieDrawable lottieTabSee = new LottieDrawable();
		LottieSkinHelper.loadLottieAnimation(lottieTabSee, getString(R.string.lottie_see), 1, lottieCallback);
		lottieTabSee.loop(true);

		LottieDrawable lottieTabListen = new LottieDrawable();
		LottieSkinHelper.loadLottieAnimation(lottieTabListen, getString(R.string.lottie_listen), 2, lottieCallback);
		lottieTabListen.addAnimatorUpdateListener(tabUpdateListener);

		LottieDrawable lottieTabListen2 = new LottieDrawable();
		LottieSkinHelper.loadLottieAnimation(lottieTabListen2, getString(R.string.lottie_listen_2), 4, null);
		lottieTabListen2.loop(true);

		LottieDrawable lottieTabMine = new LottieDrawable();
		LottieSkinHelper.loadLottieAnimation(lottieTabMine, getString(R.string.lottie_mine), 3, lottieCallback);
		lottieTabMine.loop(true);

		lottieTabs.clear();

		lottieTabs.add(lottieTabRecommend);
		lottieTabs.add(lottieTabSee);
		lottieTabs.add(lottieTabListen);
		lottieTabs.add(lottieTabMine);
		lottieTabs.add(lottieTabListen2);
	}

	/**
	 * Implemented by TabSelectedListener and handed to LottieSkinHelper.loadLottieAnimation along
	 * with each tab's index.
	 */
	public interface AnimationReadyListener {
		void onAnimationReady(LottieDrawable lottie, int index);
	}

	/**
	 * Requests popup tasks only when pageState is 1 and popupEnabled is on; PopupListCallback
	 * receives the list on the main thread.
	 */
	public void loadPopupDialogs(){
		if(pageState!=1) return;
		if(!popupEnabled) return;

		RxHttpUtils
				.getInstance()
				.createApi(PopupApi.class)
				.popupTasks()
				.subscribeOn(rx.schedulers.Schedulers.io())
				.unsubscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new PopupListCallback(this));

	}
	/**
	 * Walks the list in order and shows only the first popup whose id is not yet marked in
	 * PopupTaskPrefs, so at most one appears per call; an empty list shows nothing.
	 */
	void showFirstPopup(List<PopupDialogBean> dialogs){
		if(!popupEnabled) return;
		for(PopupDialogBean d : dialogs){
			if(popupEnabled){
				if(!PopupTaskPrefs.getBoolean(XbApplication.getInstance(), d.getId(), false)){
					showPopupDialog(d);
					break;
				}
			}
		}
	}

	private void showPopupDialog(PopupDialogBean d){
		// The id is marked before the dialog shows, so it is not offered again however the dialog
		// is dismissed.
		PopupTaskPrefs.putBoolean(XbApplication.getInstance(), d.getId(), true);

		PopupDialog dialog = new PopupDialog(this);
		dialog.show();
		dialog.showPopup(d, new PopupDialogActionListener(this, dialog));
		dialog.setOnDismissListener(new HomeDialogDismissListener(this));
		// Turning popupEnabled off stops loadPopupDialogs, showFirstPopup and the onResume and
		// switchTab calls from requesting more popups.
		this.popupEnabled = false;
	}

	boolean popupEnabled = true;
	boolean tipShowing = false;

	/**
	 * The loading dialog is shown before the request and handed to VipGrantCallback along with
	 * this activity; tipShowing is cleared first.
	 */
	final void checkVipStatus() {
		tipShowing = false;
		QMUITipDialog loading = new QMUITipDialog.Builder(HomeActivity.this)
				.setIconType(1)
				.setTipWord("")
				.create();
		loading.show();
		RxHttpUtils
				.getInstance()
				.createApi(PopupApi.class)
				.addVip()
				.subscribeOn(rx.schedulers.Schedulers.io())
				.unsubscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new VipGrantCallback(this, loading));
	}

	public void showAddVipDialog(boolean b, String info) {
		// The main Lottie view is paused while the dialog is up; AnimationDismissListener is set
		// before show so no dismissal is missed.
		animationView.pauseAnimation();
		AddVipDialog d = new AddVipDialog(this);
		d.setOnDismissListener(new AnimationDismissListener(this));
		d.show();
		d.showResult(b, info);
	}

	@BindView(R.id.content)
	RelativeLayout content;

	/**
	 * These views stay null until inflateMedalView runs on the first showNextMedal.
	 */
	RelativeLayout medalContainer;
	RelativeLayout medalLayout;//勋章内容

	RelativeLayout medalBackground;
	ImageView medalExitButton;//关闭按钮
	SimpleDraweeView medalImage;//勋章图片
	TextView medalTitle;//勋章名
	TextView medalDesc;
	TextView medalButton;

	/**
	 * Order matters: background first, then the balls that depend on the skin, then the Lottie
	 * drawables.
	 */
	final void initTabViews() {
		this.setTabBackground();
		this.startBallAnimations();
		this.createLottieTabs();
	}

	/**
	 * Returns while fewer than 4 tab items exist, for example before setupTabs. Otherwise it
	 * reloads colours and all four icon pairs from the current skin, then calls tabs.b().
	 */
	final void refreshTabIcons(){
		int tabs_cnt = tabs.c.a().c().size();
		if(tabs_cnt<4) return;
		int normalColor = skin.support.b.a.a_2.a(this, R.color.tab_segment_tab_text_normal_clolr);
		int selectedColor = skin.support.b.a.a_2.a(this, R.color.tab_segment_tab_text_selected_clolr);
		tabs.setDefaultNormalColor(normalColor);
		tabs.setDefaultSelectedColor(selectedColor);
		setTabIcons(tabs.b(0), R.drawable.icon_tj_home, R.drawable.icon_tj_home_selected);
		setTabIcons(tabs.b(1), R.drawable.icon_see_home, R.drawable.icon_see_home_selected);
		setTabIcons(tabs.b(2), R.drawable.icon_listen_home, R.drawable.icon_listen_home_selected);
		setTabIcons(tabs.b(3), R.drawable.icon_mine_home, R.drawable.icon_mine_home_selected);
		tabs.b();
	}
	/**
	 * 获取勋章墙的信息
	 */
	private void loadMedals() {
		// Only tabs 1 and 2 show medals. An empty queue triggers a fetch handled by
		// MedalListCallback; otherwise the next queued medal is shown without a network call.
		if (currentTab != 1 && currentTab != 2) return;
		if (pendingMedals.isEmpty()) {
			RxHttpUtils
					.getInstance()
					.createApi(MedalApi.class)
					.getMedals()
					.subscribeOn(rx.schedulers.Schedulers.io())
					.unsubscribeOn(rx.schedulers.Schedulers.io())
					.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(new MedalListCallback(this));
		} else {
			showNextMedal();
		}

	}

	boolean medalAnimating = false;

	/**
	 * Shows one medal at a time: nothing happens while the overlay is visible. The head is removed
	 * only after showMedal succeeds, so a failed show keeps it queued; an empty queue throws
	 * IndexOutOfBoundsException, which is logged.
	 */
	final void showNextMedal() {
		if (medalContainer == null) inflateMedalView();
		if (medalContainer != null) {
			if(medalContainer.getVisibility()==View.VISIBLE);
			else try {
				showMedal(pendingMedals.get(0));
				pendingMedals.remove(0);
			} catch (Exception e) {
				LogUtil.infoWithTag(LOG_TAG, ""+e.getMessage());
			}
		}
	}

	MedalBean currentMedal;

	/**
	 * Plays the medal sound and reveals the overlay even for a null medal, in which case the
	 * previous texts remain. An empty URL leaves the previous image.
	 */
	public void showMedal(MedalBean medal) {
		currentMedal = medal;
		SoundPoolUtil.getInstance(HomeActivity.this).playMusic(R.raw.new_medal);
		medalContainer.setVisibility(View.VISIBLE);
		medalLayout.setVisibility(View.VISIBLE);
		if (currentMedal != null) {
			medalTitle.setText(currentMedal.getName());
			medalDesc.setText("获得" + currentMedal.getName() + "贴纸，好棒呀！");
			if (!TextUtils.isEmpty(currentMedal.getUrl())) {
				FrescoImageLoader.loadUrl(medalImage, currentMedal.getUrl());
			}
		}
	}

	/**
	 * Queue consumed from the front by showNextMedal.
	 */
	List<MedalBean> pendingMedals = new ArrayList<>();

	private void inflateMedalView() {
		// attachToRoot true adds the overlay to mainLayout, so the activity's findViewById finds
		// its views; it starts GONE and MATCH_PARENT makes it cover the whole frame.
		getLayoutInflater().inflate(R.layout.dialog_achievement_home, mainLayout, true);
		medalExitButton = (ImageView) findViewById(R.id.dialog_achieve_exit);
		medalTitle = (TextView) findViewById(R.id.dialog_achieve_title);
		medalImage = (SimpleDraweeView) findViewById(R.id.dialog_achieve_show);
		medalBackground = (RelativeLayout) findViewById(R.id.dialog_achieve_bg);
		medalDesc = (TextView) findViewById(R.id.medal_desc);
		medalButton = (TextView) findViewById(R.id.dialog_achieve_button);
		medalLayout = (RelativeLayout) findViewById(R.id.medal_mainLayout);
		medalContainer = (RelativeLayout) findViewById(R.id.medal_temp);
		medalContainer.setVisibility(View.GONE);
		FrameLayout.LayoutParams rl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		medalContainer.setLayoutParams(rl);
		CommonUtils.setBold(medalDesc);
		CommonUtils.setBold(medalButton);
		CommonUtils.setBold(medalTitle);

		medalContainer.setOnClickListener(new HomeMoreClickListener(this));

		medalExitButton.setOnClickListener(new HomeCouponClickListener(this));

		medalButton.setOnClickListener(new MedalEntryClickListener(this));
	}

	/**
	 * The snapshot is shrunk to zero around a pivot placed at the target point, so it appears to
	 * fly there. The target is the helper's width minus dp_40 and its height plus dp_20.
	 */
	void flyIconToTab(Context context, View v) {

		int screenWidth = com.qmuiteam.qmui.b.f_2.c(context) - (int) (getResources().getDimension(R.dimen.dp_40) + 0.5f);
		int top_bar_height = com.qmuiteam.qmui.b.f_2.h(context) + (int) (getResources().getDimension(R.dimen.dp_20) + 0.5f);

		int[] location = new int[2];
		v.getLocationOnScreen(location);

		float toXValue = (v.getMeasuredWidth()) * 0.0f;
		float toYValue = (v.getMeasuredHeight()) * 0.0f;
		// The pivot is expressed as a fraction of the view's size. A view at x=100 that is 200
		// wide, with a target at x=1000, gets (1000-100)/200 = 4.5, a pivot 900 px right of its
		// left edge.
		float middleXValue = (screenWidth - location[0]) * 1.0f / v.getMeasuredWidth();
		float middleYValue = (top_bar_height - location[1]) * 1.0f / v.getMeasuredHeight();

		// 动画
		ScaleAnimation scaleAnimation = new ScaleAnimation(1f, toXValue, 1f, toYValue, Animation.RELATIVE_TO_SELF,
				middleXValue, Animation.RELATIVE_TO_SELF, middleYValue);

		// 把Bitmap设置给ImageView
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		Bitmap bitmap = com.qmuiteam.qmui.b.g_2.a(v, 0.4f);
		// Without a snapshot the overlay is hidden and medalAnimating is cleared, so the medal
		// flow can continue.
		if (bitmap == null) {
			medalContainer.setVisibility(View.GONE);
			medalLayout.setVisibility(View.GONE);
			medalAnimating = false;
			return;
		}
		imageView.setImageBitmap(bitmap);

		// 设置好ImageView的位置
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(v.getMeasuredWidth(), v.getMeasuredHeight());
		// The margins place the copy at the original view's screen position inside the decor view.
		layoutParams.setMargins(location[0], location[1], location[0] + v.getMeasuredWidth(), location[1] + v.getMeasuredHeight());
		imageView.setLayoutParams(layoutParams);

		// 把imageView添加到DecorView中
		FrameLayout decorView = ((FrameLayout) getWindow().getDecorView().getRootView());
		decorView.addView(imageView);

		// 设置imageView移动的一些属性
		scaleAnimation.setDuration(1000);
		// fillAfter keeps the copy at scale 0 after the animation instead of snapping back to full
		// size.
		scaleAnimation.setFillAfter(true);

		scaleAnimation.setAnimationListener(new LottieFlyAnimationListener(this, decorView, imageView));
		// 执行动画吧
		imageView.startAnimation(scaleAnimation);
	}

	final void showUserGuide() {
		// The guide is a separate non-focusable window added through WindowManager, not a child of
		// this layout; it holds a 325dp by 375dp image at the top right.
		WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSPARENT);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		guide_view = new RelativeLayout(this);
		windowManager.addView(guide_view, wmParams);

		guide_view.setBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color
				.translucent_black_40));

		int width = (int) (getResources().getDimension(R.dimen.dp_325) + 0.5f);
		int height = (int) (getResources().getDimension(R.dimen.dp_375) + 0.5f);
		int margin = (int) (getResources().getDimension(R.dimen.dp_15) + 0.5f);

		ImageView imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.user_guide));

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// From KITKAT on, the top margin adds the helper's value to the 15dp margin; earlier
		// versions use 15dp alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			lp.topMargin = com.qmuiteam.qmui.b.p.b((Context) this) + margin;
		} else {
			lp.topMargin = margin;
		}
		lp.rightMargin = margin;

		guide_view.addView(imageView, lp);

		imageView.setOnClickListener(new GuideClickListener(this));
	}

	final void hideUserGuide() {
		if (windowManager != null && guide_view != null) {
			// Removes the window synchronously; nulling guide_view makes a second call a no-op.
			windowManager.removeViewImmediate(guide_view);
			guide_view = null;
		}
	}

	View loveEyeView;

	/**
	 * Eye-care mode: a warm translucent layer over the screen that lets touches through. fade eases
	 * it in.
	 */
	final void initLoveEyeView(boolean fade) {
		// Created once and added last to mainLayout, so it sits above earlier children. With fade
		// it goes from alpha 0 to 1 in 300 ms; without fade it keeps its current alpha, which is 1
		// on creation or after a completed fade.
		if (loveEyeView == null) {
			loveEyeView = new View(this);
			loveEyeView.setBackgroundColor(ContextCompat.getColor(this, R.color.love_eye_cover));
			mainLayout.addView(loveEyeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		loveEyeView.setVisibility(View.VISIBLE);
		if (fade) {
			loveEyeView.setAlpha(0f);
			loveEyeView.animate().alpha(1f).setDuration(300).start();
		}
	}

	final void hideLoveEye() {
		// GONE keeps the view so initLoveEyeView can reuse it.
		if (loveEyeView != null) loveEyeView.setVisibility(View.GONE);
	}

	/**
	 * The navigation bar takes the tab bar's colour of the current skin (API 21 and later).
	 */
	final void setNavigationBarColor() {
		// The tab background is a ColorDrawable only after setTabBackground has set a colour;
		// otherwise the navigation bar keeps its colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && tabs.getBackground() instanceof ColorDrawable) {
			getWindow().setNavigationBarColor(((ColorDrawable) tabs.getBackground()).getColor());
		}
	}
}
