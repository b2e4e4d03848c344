/*
 * Builds the "mine" tab: inflates its layout, binds the views, routes every header tap to this
 * object, and hands the refresh layout, recycler view, loading area and to-top button to a
 * HomeHelper list controller. User data comes in through bindUserInfo, which fills the avatar,
 * name, age and VIP block and then reapplies skin colors. refreshData repaints only the avatar and
 * colors and forwards the skin change to the list. Counters are pushed in from outside through the
 * public setters. Window attach and detach start and stop the list's banners and a repeating hint
 * animation.
 */
package com.dorvetra.migu.xbly.home;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.HomeActivity;
import com.dorvetra.migu.xbly.module.collect.activity.CollectActivity;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.download.DownLoadActivity;
import com.dorvetra.migu.xbly.module.dynamic.activity.DynamicpageActivity;
import com.dorvetra.migu.xbly.module.history.HistoryActivity;
import com.dorvetra.migu.xbly.module.pay.activity.SunVipActivity;
import com.dorvetra.migu.xbly.module.setttings.SettingsActivity;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.user.activity.ProfileActivity;
import com.dorvetra.migu.xbly.module.user.activity.UserActivity;
import com.dorvetra.migu.xbly.module.user.activity.UserMessageActivity;
import com.dorvetra.migu.xbly.module.useraction.UserActionManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.utils.CommonUtil;
import com.dorvetra.migu.xbly.utils.CommonUtils;
import com.dorvetra.migu.xbly.utils.LottieSkinHelper;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;

import kr.co.namee.permissiongen.PermissionGen;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

/**
 * A single OnClickListener serves all ten clickable header views; onClick tells them apart by
 * comparing the clicked view with each bound field.
 */
public class HomeMineController extends HomeController implements View.OnClickListener{
    /**
     * The constructor's context cast to Activity, kept for the camera permission request; building
     * this view with a non-Activity context fails with ClassCastException in the constructor.
     */
    private Activity activity;
    /**
     * Assigned once in the constructor, after the views it receives are bound; the lifecycle
     * methods reach the banners through it.
     */
    public final HomeHelper listController;
    @BindView(R.id.fragment_home_user_icon)
    ImageView fragmentHomeUserIcon;
    @BindView(R.id.fragment_home_user_name)
    TextView fragmentHomeUserName;
    @BindView(R.id.fragment_home_user_age)
    QMUIRoundButton fragmentHomeUserAge;
    @BindView(R.id.fragment_home_read_time_tv)
    TextView fragmentHomeReadTimeTv;
    @BindView(R.id.fragment_home_read_time_ll)
    LinearLayout fragmentHomeReadTimeLl;
    @BindView(R.id.fragment_home_collect_tv)
    TextView fragmentHomeCollectTv;
    @BindView(R.id.fragment_home_collect_ll)
    LinearLayout fragmentHomeCollectLl;
    @BindView(R.id.fragment_home_history_tv)
    TextView fragmentHomeHistoryTv;
    @BindView(R.id.fragment_home_history_ll)
    LinearLayout fragmentHomeHistoryLl;
    @BindView(R.id.fragment_home_down_tv)
    TextView fragmentHomeDownTv;
    @BindView(R.id.fragment_home_down_ll)
    LinearLayout fragmentHomeDownLl;
    @BindView(R.id.tv_settings)
    TextView tvSettings;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.load_parent)
    RelativeLayout loadParent;
    @BindView(R.id.to_top)
    ImageView toTop;

    @BindView(R.id.mine_header_rl)
    RelativeLayout mineHeaderRl;

    @BindView(R.id.mine_title)
    TextView mineTitle;
    @BindView(R.id.tv_user_message)
    TextView tvUserMessage;
    @BindView(R.id.tv_scan)
    TextView tvScan;

    @BindView(R.id.appBarLayout)
    QMUIAppBarLayout appBarLayout;
    @BindView(R.id.collapsing_topbar_layout)
    QMUICollapsingTopBarLayout collapsingTopbarLayout;

    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.vip_user_ll)
    LinearLayout vipUserLl;
    @BindView(R.id.icon_vip)
    ImageView iconVip;
    @BindView(R.id.vip_title)
    TextView vipTitle;
    @BindView(R.id.vip_expiry_time)
    TextView vipExpiryTime;

    @BindView(com.dorvetra.huiben.huawei.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created and started by startHintAnimation during construction; onDetachedFromWindow cancels
     * it and onAttachedToWindow restarts it.
     */
    private ValueAnimator hintAnimator;
    public HomeMineController(Context context) {
        super(context);
        // Inflation must come before ButterKnife.bind, because binding looks up the annotated ids
        // among this view's children; binding first would leave every field null.
        LayoutInflater.from(context).inflate(R.layout.fragment_mine_layout, this);
        ButterKnife.bind(this);
        activity = (Activity)context;

        fragmentHomeUserIcon.setOnClickListener(this);
        fragmentHomeReadTimeLl.setOnClickListener(this);
        fragmentHomeCollectLl.setOnClickListener(this);
        fragmentHomeHistoryLl.setOnClickListener(this);
        fragmentHomeDownLl.setOnClickListener(this);
        tvSettings.setOnClickListener(this);
        tvUserMessage.setOnClickListener(this);
        tvScan.setOnClickListener(this);
        ivVip.setOnClickListener(this);
        vipUserLl.setOnClickListener(this);

        CommonUtils.setBold(fragmentHomeDownTv);
        CommonUtils.setBold(fragmentHomeReadTimeTv);
        CommonUtils.setBold(fragmentHomeCollectTv);
        CommonUtils.setBold(fragmentHomeHistoryTv);
        CommonUtils.setBold(mineTitle);
        CommonUtils.setBold(tvScan);
        CommonUtils.setBold(fragmentHomeUserName);
        CommonUtils.setBold(vipTitle);

        // The listener receives this controller so it can react to the collapsing header's offset.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));

        listController = new HomeHelper(activity, "myself",
                refreshLayout, recyclerView, loadParent, toTop);
        listController.setAppBarLayout(appBarLayout);

        // Adding 0.5f before the int cast rounds to the nearest pixel, e.g. 378.6px becomes 379
        // instead of 378; the loading area is given this height.
        int headerHeight = (int)(getResources().getDimension(R.dimen.dp_252)+0.5f);
        loadParent.getLayoutParams().height = headerHeight;
        listController.setStateListener(new AppBarScrollListener(this));
        // The animator starts even before the view is attached; the isStarted check in
        // onAttachedToWindow then keeps it from being started twice.
        startHintAnimation();
        // Seeds the counters so they read "0" and "0.00h" until real values arrive.
        setCollectAndReadTime(0,0);
    }

    @Override
    protected void bindUserInfo(UserInfo userInfo){
        updateUserInfo(userInfo);
    }

    /**
     * A null user returns at once, so the avatar, texts and theme colors all keep their previous
     * state.
     */
    private void updateUserInfo(UserInfo uinfo){
        if (uinfo == null) {
            return;
        }

        // The avatar is refreshed for both logged-in and logged-out users before the branches
        // below.
        updateAvatar(uinfo);
        // A logged-out user gets a zero age, a placeholder name, and the buy-VIP image in place of
        // the VIP block.
        if (!uinfo.isLogin()){
            //未登录
            this.fragmentHomeUserAge.setText("0岁");
            this.fragmentHomeUserName.setText("未登录");
            vipUserLl.setVisibility(GONE);
            ivVip.setVisibility(VISIBLE);
            ivVip.setImageResource(R.drawable.vip_image_buy);
        }else {
            String string = "福利商城\n" + getContext().getResources().getString(R.string.xb_beans) + " " +uinfo.getPoint();
            SpannableString spannedString = new SpannableString(string);
            spannedString.setSpan(new ForegroundColorSpan(Color.parseColor("#ea5337")), 4, string.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            int textSize = (int) (getResources().getDimension(R.dimen.dp_12) + 0.5f);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, false);
            spannedString.setSpan(ass, 4, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            this.fragmentHomeUserAge.setText(uinfo.getBabyAge() + "岁");
            String nickName = uinfo.getNickName();
            this.fragmentHomeUserName.setText( CommonUtil.isValidString(nickName) ? nickName : "未设置昵称");
            // Only a flag of exactly 1 shows the VIP block; any other value falls through to the
            // buy-VIP image.
            if (uinfo.getVipFlag()==1){
                vipUserLl.setVisibility(VISIBLE);
                ivVip.setVisibility(GONE);
                // The forever check comes first, so a user who is both forever and year VIP gets
                // the forever layout: a smaller 10dp title and no expiry line.
                if (uinfo.isForeverVip()){
                    //永久会员
                    iconVip.setImageResource(R.drawable.icon_vvip);
                    vipTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dp_10));
                    vipTitle.setText("永久会员");
                    vipExpiryTime.setVisibility(GONE);
                }else if(uinfo.isYearVip()){
                    iconVip.setImageResource(R.drawable.icon_svip);
                    vipTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dp_12));
                    vipTitle.setText("续费 "+getResources().getString(R.string.icon_right_more));
                    vipExpiryTime.setVisibility(VISIBLE);
                    // SimpleDateFormat.format accepts a Date or a Number here and throws
                    // IllegalArgumentException for anything else; the year and plain-VIP branches
                    // differ only in their icon.
                    vipExpiryTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(uinfo.getVipExpiryTime())+"到期");
                }else {
                    iconVip.setImageResource(R.drawable.icon_vvip);
                    vipTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dp_12));
                    vipTitle.setText("续费 "+getResources().getString(R.string.icon_right_more));
                    vipExpiryTime.setVisibility(VISIBLE);
                    vipExpiryTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(uinfo.getVipExpiryTime())+"到期");
                }
            }else {
                vipUserLl.setVisibility(GONE);
                ivVip.setVisibility(VISIBLE);
                ivVip.setImageResource(R.drawable.vip_image_buy);
            }
        }

        // Runs after either branch because the counter text colors and list background depend on
        // the current skin rather than on the user.
        applyThemeColors();
    }

    @Override
    public void onClick(View view) {
        if (view.equals(fragmentHomeUserIcon)){
            if(!UserManager.getInstance().isLoggedIn()){
                view.getContext().startActivity(new Intent(view.getContext(), UserActivity.class));
            }else{
                view.getContext().startActivity(new Intent(view.getContext(), ProfileActivity.class));
            }

        }else if (view.equals(fragmentHomeCollectLl)){
            if (!UserManager.getInstance().isLoggedIn()){
                view.getContext().startActivity(new Intent(view.getContext(), UserActivity.class));
            }else {
                view.getContext().startActivity(new Intent(view.getContext(), CollectActivity.class));
            }
            UserActionManager.getInstance().addLog(new AliLogBean().setType("OpenMyFavi"));
        }else if (view.equals(fragmentHomeHistoryLl)){
            view.getContext().startActivity(new Intent(view.getContext(), HistoryActivity.class));
            UserActionManager.getInstance().addLog(new AliLogBean().setType("OpenMyHistory"));
        }else if (view.equals(fragmentHomeDownLl)){
            view.getContext().startActivity(new Intent(view.getContext(), DownLoadActivity.class));
            UserActionManager.getInstance().addLog(new AliLogBean().setType("OpenMyDownload"));
        }else if (view.equals(tvSettings)){
            view.getContext().startActivity(new Intent(view.getContext(), SettingsActivity.class));
        }else if (view.equals(fragmentHomeReadTimeLl)){
            if (!UserManager.getInstance().isLoggedIn()){
                view.getContext().startActivity(new Intent(view.getContext(), UserActivity.class));
            }else {
                // Reading time opens through the in-app URL router rather than through an explicit
                // Activity intent.
                MoreLinkHelper.getInstance().dealUrlRoute(view.getContext(), "xbmg://readingplan");
            }
            UserActionManager.getInstance().addLog(new AliLogBean().setType("OpenReadTime"));
        }else if (view.equals(ivVip)){
            if (!UserManager.getInstance().isLoggedIn()){
                view.getContext().startActivity(new Intent(view.getContext(), UserActivity.class));
            }else {
                // A flag of 0 from getVipFlag2 routes to the purchase page; any other value opens
                // the dynamic page with the vip type, title and VIP extras.
                if (UserManager.getInstance().getVipFlag2()==0){
                    MoreLinkHelper.getInstance().dealUrlRoute(view.getContext(), "xbmg://vipbuy");
                }else {
                    Intent tIntent = new Intent(view.getContext(),DynamicpageActivity.class);
                    tIntent.putExtra("DynamicpageActivity.INTENT_TYPE","vip");
                    tIntent.putExtra("DynamicpageActivity.INTENT_TITLE","会员专区");
                    tIntent.putExtra("DynamicpageActivity.INTENT_IS_VIP",true);
                    view.getContext().startActivity(tIntent);
                }
            }
            UserActionManager.getInstance().addLog(new AliLogBean().setType("OpenVipTab"));
        }else if (view.equals(vipUserLl)){
            if (!UserManager.getInstance().isLoggedIn()){
                view.getContext().startActivity(new Intent(view.getContext(), UserActivity.class));
            }else {
                // Any exception while reading the current user, such as a null LiveData value, is
                // discarded, and the tap then only logs; a forever VIP also gets no page.
                try {
                    UserInfo mUserInfo = UserManager.getInstance().getUserData().getValue();
                    if (!mUserInfo.isForeverVip())
                        SunVipActivity.start(view.getContext());
                }catch (Exception e){

                }
            }
            // Uses the same log type as the buy-VIP image, so the two entry points are counted
            // together.
            UserActionManager.getInstance().addLog(new AliLogBean().setType("OpenVipTab"));
        }else if (view.equals(tvScan)) {
            // PermissionGen delivers the grant result to the activity under request code 104, so
            // any handler there must use the same code.
            PermissionGen.with(activity).addRequestCode(104)
                    .permissions(new String[]{Manifest.permission.CAMERA})
                    .request();
        }else if (view.equals(tvUserMessage)){
            view.getContext().startActivity(new Intent(view.getContext(), UserMessageActivity.class));
        }
    }

    /**
     * Starts the list controller's banners; onHide is its counterpart and stops them.
     */
    public void toggleEyecare() {
        if (null != listController) {
            listController.startBanners();
        }

    }

    public void onHide() {
        if (null != listController) {
            listController.stopBanners();
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null != listController) {
            listController.startBanners();
        }
        // A cancelled ValueAnimator reports isStarted() false, so each reattach restarts the
        // infinite hint animation.
        if (hintAnimator != null && !hintAnimator.isStarted()) {
            hintAnimator.start();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        // Banners are stopped before super so the list is handled while the view is still
        // attached.
        if (null != listController) {
            listController.stopBanners();
        }
        // Cancelling stops the infinite animation from firing update callbacks while the view is
        // off-window.
        if (hintAnimator != null) {
            hintAnimator.cancel();
        }

        super.onDetachedFromWindow();
    }

    @Override
    protected HomeActivity.TabType getTabType() {
        return HomeActivity.TabType.MINE;
    }

    @Override
    protected void refreshData() {
        // Passes the current LiveData value straight on, which may be null, and unlike
        // bindUserInfo leaves the name, age and VIP block untouched.
        updateAvatar(UserManager.getInstance().getUserData().getValue());
        applyThemeColors();
        if (listController != null) {
            listController.onSkinChanged();
        }
    }

    /**
     * Picks one of two fixed palettes by skin; the favorites color is the same in both. The list
     * background resolves mine_bg_color through ContextCompat for the default skin and through the
     * skin helper otherwise.
     */
    private void applyThemeColors() {
        if (LottieSkinHelper.isDefaultSkin()) {
            fragmentHomeHistoryTv.setTextColor(0xFFB8E986);
            fragmentHomeReadTimeTv.setTextColor(0xFFA0D6FF);
            fragmentHomeCollectTv.setTextColor(0xFFFFC13D);

            recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mine_bg_color));

        } else {
            fragmentHomeHistoryTv.setTextColor(0xFF9CAEF6);
            fragmentHomeReadTimeTv.setTextColor(0xFF6BA7D4);
            fragmentHomeCollectTv.setTextColor(0xFFFFC13D);

            recyclerView.setBackgroundColor(skin.support.b.a.a_2.a(getContext(), R.color.mine_bg_color));

        }
    }

    /**
     * 更新头像（适配皮肤背景色）
     */
    private void updateAvatar(UserInfo uinfo) {
        // The border background is resolved the same way as the list background in
        // applyThemeColors, so the avatar ring matches the page color under either skin.
        int borderWidthPx = (int) (getContext().getResources().getDimension(R.dimen.dp_5) + 0.5f);
        int bgColor = LottieSkinHelper.isDefaultSkin()
                ? ContextCompat.getColor(getContext(), R.color.mine_bg_color)
                : skin.support.b.a.a_2.a(getContext(), R.color.mine_bg_color);
        UserManager.loadAvatarResized(fragmentHomeUserIcon, uinfo, borderWidthPx, bgColor);
    }

    /**
     * readTime is divided by 3600, so it is taken as seconds and shown as hours with fewer
     * decimals as it grows. For example, 5400 gives 1.5 and "1.50h", 45000 gives 12.5 and "12.5h",
     * and 400000 gives about 111.1 and "111h". Exactly 10 keeps two decimals and exactly 100 keeps
     * one, because the comparisons are strict.
     */
    public void setCollectAndReadTime(int mFavoriteNumber, long readTime){
        fragmentHomeCollectTv.setText(String.valueOf(mFavoriteNumber));
        float f = readTime/60f/60f;
        String strTime = String.valueOf(f);
        DecimalFormat decimalFormat;
        if (f>100)
             decimalFormat = new DecimalFormat("##0");
        else if(f>10)
            decimalFormat = new DecimalFormat("##0.0");
        else
            decimalFormat = new DecimalFormat("##0.00");

        // DecimalFormat rounds half-even by default, so a value of 1.125 hours shows as "1.12".
        strTime = decimalFormat.format(f);

        SpannableString spannedString = new SpannableString(strTime+"h");
        int textSize = (int) (getResources().getDimension(R.dimen.dp_12) + 0.5f);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, false);
        // Only the final "h" is shrunk to 12dp, leaving the number at the view's own size.
        spannedString.setSpan(ass, spannedString.length()-1, spannedString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        fragmentHomeReadTimeTv.setText(spannedString);
    }

    /**
     * Shows the raw count with no formatting; setDownloadCount below does the same for downloads.
     */
    public void setHistoryCount(int number){
        fragmentHomeHistoryTv.setText(String.valueOf(number));
    }

    public void setDownloadCount(int number){
        fragmentHomeDownTv.setText(String.valueOf(number));
    }

    private void startHintAnimation() {
        // The value runs from 0 up to 5dp (rounded to whole pixels) and back to 0 within each
        // 1400ms cycle, repeating forever.
        ValueAnimator animator = ValueAnimator.ofInt(0, (int) (getResources().getDimension(R.dimen.dp_5) + 0.5f), 0);
        animator.setDuration(1400);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // The update listener is given this controller so each animated value can be applied to
        // its views.
        animator.addUpdateListener(new VipIconAnimatorListener(this));
        animator.start();
        // Kept in the field so the attach and detach callbacks can restart or cancel it.
        hintAnimator = animator;
    }

    @Override
    protected String getPageTitle() {
        return "我的";
    }

}
