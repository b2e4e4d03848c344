/*
 * Builds the phone-and-SMS login screen. createView first observes the shared user data, obtains a
 * LoginViewModel and subscribes to RxBus events on the main thread. It then registers observers
 * for the model's login event, status, loading and result streams, binds the views, and attaches
 * click listeners to submit, the SMS-code text, WeChat and, on the huawei build only, Huawei. The
 * SMS countdown, the loading dialog and the RxBus subscription are fields used by the helper
 * classes that receive this fragment, and onDestroy releases them.
 */
package com.dorvetra.migu.xbly.module.user.fragment;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.dorvetra.migu.R;
import com.dorvetra.migu.profile.FragmentUserLoginBinding;
import com.dorvetra.migu.xbly.base.BaseFragment;
import com.dorvetra.migu.xbly.config2.AppPackageInfo;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.skin.SkinManager;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.user.ViewModelFactory;
import com.dorvetra.migu.xbly.module.user.viewmodle.LoginViewModel;
import com.dorvetra.migu.xbly.utils.LottieSkinHelper;

import rx.Subscription;

public class LoginFragment extends BaseFragment {

    private static final String LOG_TAG = "XBLOG_LoginFragment";

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.rl_anim)
    RelativeLayout rlAnim;
    @BindView(R.id.tv_sms_code)
    TextView tvSmsCode;
    @BindView(com.dorvetra.huiben.huawei.R.id.main_layout)
    FrameLayout mainLayout;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.login_wechat)
    ImageView loginWechat;
    @BindView(R.id.login_huawei)
    ImageView loginHuawei;
    @BindView(R.id.et_phone_numb)
    EditText etPhoneNumb;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.third_login_ll)
    LinearLayout thirdLl;


    /**
     * Created by showLoading on first use and reused after that. It stays null until then, which
     * dismissLoading checks for.
     */
    private QMUITipDialog loadingDialog;
    /**
     * Holds the RxBus subscription made in createView; onDestroy unsubscribes it so events stop
     * reaching this fragment.
     */
    protected Subscription subscription;

    private CountDownTimer smsCountDownTimer;
    /**
     * True from startSmsCountdown until cancelSmsCountdown, onDestroy or the timer's onFinish
     * clears it. It is package-private so that SmsCountDownTimer can reset it.
     */
    boolean smsCounting = false;

    /**
     * Makes the SMS-code text unclickable and runs a 60000 ms countdown that ticks every 1000 ms,
     * giving about 60 ticks before onFinish.
     */
    public void startSmsCountdown() {
        smsCounting = true;
        tvSmsCode.setClickable(false);
        smsCountDownTimer = new SmsCountDownTimer(this, 60000, 1000);
        smsCountDownTimer.start();
    }

    public void cancelSmsCountdown() {
        smsCounting = false;
        if (smsCountDownTimer != null) {
            smsCountDownTimer.cancel();
            // CountDownTimer.cancel does not call onFinish, so it is called directly here. This
            // runs the finish handling (the flag reset and the posted finish runnable) at once.
            smsCountDownTimer.onFinish();
            smsCountDownTimer = null;
        }
    }

    private LiveData<UserInfo> userInfoLiveData;

    @Override
    protected View createView() {
        userInfoLiveData = UserManager.getInstance().getUserData();
        // The fragment is the lifecycle owner, so LiveData stops delivering to this observer once
        // the fragment is destroyed.
        userInfoLiveData.observe(this, new UserInfoObserver(this));

        // Scoped to this fragment through ViewModelProviders. The factory takes the Application,
        // so getActivity() must be non-null here.
        final LoginViewModel loginViewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(
                getActivity().getApplication())).get(LoginViewModel.class);
        // Inflated with no parent and attachToRoot false; this root is what createView returns at
        // the end.
        FragmentUserLoginBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_user_login, null, false);
        binding.setViewModel(loginViewModel);
        subscription = RxBus.getInstance().toObservable(RxEven.class)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxEventSubscriber(this, loginViewModel));

        loginViewModel.getLoginEvent().observeStrings(this, new LoginCallbackAdapter(this));
        loginViewModel.getLoginStatus().observe(this, new LoginStatusObserver(this));
        loginViewModel.getLoadingStatus().observe(this, new LoadingStatusObserver(this));
        loginViewModel.getLoginResult().observe(this, new LoginResultObserver(this));

        // Must run before the listener setup below, because the @BindView fields stay null until
        // ButterKnife fills them from this root.
        ButterKnife.bind(this, binding.getRoot());
        submit.setOnClickListener(new PrimaryActionClickListener(this, loginViewModel));
        tvSmsCode.setOnClickListener(new SecondaryActionClickListener(this, loginViewModel));
        loginWechat.setOnClickListener(new ViewModelActionClickListener(this, loginViewModel));
        initTopBar();
        // With the default skin the app's page_title colour is used. Otherwise edit_text_color is
        // resolved through the skin resources.
        if (LottieSkinHelper.isDefaultSkin()) {
            SkinManager.applyEditTextColor(etPhoneNumb, getResources().getColor(R.color.page_title));
            SkinManager.applyEditTextColor(etSmsCode, getResources().getColor(R.color.page_title));
        } else {
            SkinManager.applyEditTextColor(etPhoneNumb, skin.support.b.a.a_2.a().c()
                    .getColor(LottieSkinHelper.getSkinResourceId(R.color.edit_text_color)));
            SkinManager.applyEditTextColor(etSmsCode, skin.support.b.a.a_2.a().c()
                    .getColor(LottieSkinHelper.getSkinResourceId(R.color.edit_text_color)));
        }
        // The scale animation is attached to rlAnim and started at once; onDestroy clears it.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_mine_icon);
        rlAnim.setAnimation(animation);
        animation.start();

        // The third-party login row is hidden only when BUILD_TYPE has text and VERSION_NAME is
        // empty.
        if (!TextUtils.isEmpty(AppPackageInfo.BUILD_TYPE) && TextUtils.isEmpty(AppPackageInfo.VERSION_NAME)) {
            thirdLl.setVisibility(View.GONE);
        }
        // The Huawei button is made visible and wired only when BUILD_TYPE is "huawei"; on other
        // builds its visibility comes from the layout.
        if (AppPackageInfo.BUILD_TYPE.equals("huawei")) { //华为第三方登录
            loginHuawei.setVisibility(View.VISIBLE);
            loginHuawei.setOnClickListener(new HuaweiAuthClickListener(LoginFragment.this, loginViewModel));
        }
        return binding.getRoot();
    }

    private void initTopBar() {
        setupTopBar(mTopBar);
        mTopBar.a("登录");
    }

    private void styleEditText(EditText editText) {
        EditText editTextInEditMode = new EditText(getContext());
        editTextInEditMode.setHintTextColor(com.qmuiteam.qmui.b.n.b(getContext(), R.attr.qmui_config_color_gray_3));
        editTextInEditMode.setTextColor(com.qmuiteam.qmui.b.n.b(getContext(), R.attr.qmui_config_color_black));
        editTextInEditMode.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.qmuiteam.qmui.b.n.e(getContext(), R.attr.qmui_dialog_content_message_text_size));
        editTextInEditMode.setFocusable(true);
        editTextInEditMode.setFocusableInTouchMode(true);
        editTextInEditMode.setImeOptions(EditorInfo.IME_ACTION_GO);
        editTextInEditMode.setGravity(Gravity.CENTER);
    }

    public void hideKeyboard() {
        // peekDecorView returns null when the window's decor view has not been created yet, and in
        // that case nothing is hidden.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            ((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(
                    view.getWindowToken(), 0);
        }
    }


    /**
     * Builds the dialog once with a fixed tip text and shows that same instance on every later
     * call.
     */
    final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(getActivity())
                    .setIconType(1)
                    .setTipWord("正在登录").create();
        }
        loadingDialog.show();
    }

    final void dismissLoading() {
        // Checks for both null and isShowing, so it may be called before showLoading or after the
        // dialog has already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribes first so that RxBus events cannot reach the fragment while it tears down.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (smsCountDownTimer != null) {
            // Unlike cancelSmsCountdown, this path does not call onFinish, so no finish runnable
            // is posted; smsCounting is reset by hand below instead.
            smsCountDownTimer.cancel();
            smsCountDownTimer = null;
        }
        smsCounting = false;
        super.onDestroy();
        if (rlAnim != null) {
            rlAnim.clearAnimation();
        }
    }

    @Override
    protected boolean canDragBack() {
        return true;
    }

}
