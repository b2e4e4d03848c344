package com.dorvetra.migu.xbly.home;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.HomeActivity;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.skin.SkinManager;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The view of one home tab, built by its fragment. Holds what the tabs share: the top bar's
 * search and medal icons, re-theming on a skin change and the eye-care icon's animations.
 */
public abstract class HomeController extends FrameLayout {

    /** Eye-care animations on the icon: switching on, on (looped), switching off. */
    static final String[] EYE_CARE_ANIMATIONS = {"lottie/love_eye_open.json", "lottie/love_eye_on.json", "lottie/love_eye_close.json"};

    /** True while an eye-care switch animation runs; the icon ignores taps meanwhile. */
    static boolean sEyeCareChecked;

    List<Object> eyeAnimations = new ArrayList<>();
    /** Top-bar search icon and medal icon, shown while the app bar is collapsed. */
    TextView searchText;
    ImageView listenIcon;

    public HomeController(Context context) {
        super(context);
    }

    protected abstract void bindUserInfo(UserInfo userInfo);

    protected abstract HomeActivity.TabType getTabType();

    protected abstract String getPageTitle();

    /** Re-themes the tab after a skin change. */
    protected abstract void refreshData();

    /** Title and icons in the current skin's colours. */
    protected void applyTheme(TextView title, QMUITopBar topBar, QMUICollapsingTopBarLayout collapsingLayout) {
        int titleColor = skin.support.b.a.a_2.a(getContext(), R.color.page_title);
        title.setTextColor(titleColor);
        topBar.b(false).setTextColor(titleColor);
        if (searchText != null) searchText.setTextColor(skin.support.b.a.a_2.a(getContext(), R.color.font_icon_color));
        collapsingLayout.setContentScrimColor(skin.support.b.a.a_2.a(getContext(), R.color.home_top_bar_bg));
    }

    /** The search glyph at the top bar's left (id topbar_left_search_icon), hidden until collapsed. */
    protected void addSearchText(Context context, QMUITopBar topBar) {
        searchText = new TextView(context);
        searchText.setId(R.id.topbar_left_search_icon);
        searchText.setTypeface(XbApplication.sTypeFace);
        searchText.setText(R.string.xb_search);
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        searchText.setTextColor(ContextCompat.getColor(context, R.color.font_icon_color));
        searchText.setPadding(30, 0, 30, 0);
        searchText.setVisibility(INVISIBLE);
        topBar.addView(searchText, topBarParams(RelativeLayout.ALIGN_PARENT_LEFT));
    }

    /** The medal icon at the top bar's right (id topbar_right_madel_icon), hidden until collapsed. */
    protected void addMadelIcon(Context context, QMUITopBar topBar) {
        listenIcon = new ImageView(context);
        listenIcon.setId(R.id.topbar_right_madel_icon);
        listenIcon.setImageResource(R.drawable.icon_madel);
        listenIcon.setPadding(30, 0, 30, 0);
        listenIcon.setVisibility(INVISIBLE);
        if (this instanceof View.OnClickListener) listenIcon.setOnClickListener((View.OnClickListener) this);
        topBar.addView(listenIcon, topBarParams(RelativeLayout.ALIGN_PARENT_RIGHT));
    }

    private static RelativeLayout.LayoutParams topBarParams(int side) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(side);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        return lp;
    }

    /** Loads the three eye-care animations for the icon; the looped one shows at once if eye care is on. */
    protected void initEyecareAnimations(ImageView eyeView) {
        LottieDrawable opening = new LottieDrawable();
        opening.addAnimatorListener(new LottieEndAnimatorListener(this, eyeView));
        LottieDrawable on = new LottieDrawable();
        on.loop(true);
        LottieDrawable closing = new LottieDrawable();
        closing.addAnimatorListener(new LoveEyeAnimatorListener(this, eyeView));
        eyeAnimations.clear();
        eyeAnimations.add(opening);
        eyeAnimations.add(on);
        eyeAnimations.add(closing);
        LottieComposition.Factory.fromAssetFileName(getContext(), EYE_CARE_ANIMATIONS[0], new LottieResultListener(this, opening));
        LottieComposition.Factory.fromAssetFileName(getContext(), EYE_CARE_ANIMATIONS[1], new LoveEyeLottieListener(this, on, eyeView));
        LottieComposition.Factory.fromAssetFileName(getContext(), EYE_CARE_ANIMATIONS[2], new LottieResultListener(this, closing));
    }

    /** The eye icon's tap: switches eye care (kept in prefs) and tells its observers. */
    void reloadOnTabClick() {
        if (sEyeCareChecked) return;
        boolean on = !PreferenceUtil.getBoolean(XbApplication.getInstance(), HomeActivity.LOVE_EYE_KEY, false);
        PreferenceUtil.putBoolean(XbApplication.getInstance(), HomeActivity.LOVE_EYE_KEY, on);
        SkinManager.getInstance().getSkinStateData().setValue(on);
    }

    /** Plays the switch on the eye icon: on → opening, then the loop; off → closing, then the still icon. */
    void updateUserView(ImageView eyeView, Boolean on) {
        if (on == null || eyeAnimations.size() < 3) return;
        LottieDrawable loop = (LottieDrawable) eyeAnimations.get(1);
        if (!on) loop.cancelAnimation();
        LottieDrawable change = (LottieDrawable) eyeAnimations.get(on ? 0 : 2);
        if (change.getComposition() == null) {
            eyeView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.love_eye));
            return;
        }
        eyeView.setImageDrawable(change);
        change.playAnimation();
    }
}
