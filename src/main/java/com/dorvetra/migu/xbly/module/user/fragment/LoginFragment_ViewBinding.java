/*
 * Connects LoginFragment's annotated view fields to an inflated layout and later disconnects them.
 * The constructor looks up each of the eleven views by ID in the source view and assigns it to the
 * matching fragment field. unbind nulls the same eleven fields and drops its reference to the
 * fragment, so each binding instance can be unbound only once.
 */
package com.dorvetra.migu.xbly.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dorvetra.migu.R;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    @UiThread
    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the ID is absent or the view has another type, and the
        // quoted field name goes into that error message.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
        target.rlAnim = Utils.findRequiredViewAsType(source, R.id.rl_anim, "field 'rlAnim'", RelativeLayout.class);
        target.tvSmsCode = Utils.findRequiredViewAsType(source, R.id.tv_sms_code, "field 'tvSmsCode'", TextView.class);
        // This ID comes from a different package's R class than the others, matching the @BindView
        // on mainLayout.
        target.mainLayout = Utils.findRequiredViewAsType(source, com.dorvetra.huiben.huawei.R.id.main_layout, "field 'mainLayout'", FrameLayout.class);
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
        target.loginWechat = Utils.findRequiredViewAsType(source, R.id.login_wechat, "field 'loginWechat'", ImageView.class);
        target.loginHuawei = Utils.findRequiredViewAsType(source, R.id.login_huawei, "field 'loginHuawei'", ImageView.class);
        target.etPhoneNumb = Utils.findRequiredViewAsType(source, R.id.et_phone_numb, "field 'etPhoneNumb'", EditText.class);
        target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
        target.thirdLl = Utils.findRequiredViewAsType(source, R.id.third_login_ll, "field 'thirdLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared first. Each field nulled below must match a @BindView field in
        // LoginFragment.
        this.target = null;

        target.mTopBar = null;
        target.submit = null;
        target.rlAnim = null;
        target.tvSmsCode = null;
        target.mainLayout = null;
        target.animationView = null;
        target.loginWechat = null;
        target.loginHuawei = null;
        target.etPhoneNumb = null;
        target.etSmsCode = null;
        target.thirdLl = null;
    }
}
