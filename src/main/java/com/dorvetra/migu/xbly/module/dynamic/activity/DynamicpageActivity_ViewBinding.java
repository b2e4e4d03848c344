/*
 * Connects the activity's view fields to views in a layout by id and clears them again. The
 * one-argument constructor uses the window's decor view as the root, so it must run after the
 * content view is set. The two-argument one looks up each id with a required, typed lookup, so a
 * missing view or a wrong type fails at bind time instead of leaving a null field. unbind nulls
 * every bound field and may only be called once.
 */
package com.dorvetra.migu.xbly.module.dynamic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvetra.huiben.huawei.R;
import com.dorvetra.migu.xbly.module.dynamic.ui.SelectableRoundedImageView;

public class DynamicpageActivity_ViewBinding implements  Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses null here to detect a second call.
     */
    private DynamicpageActivity target;

    @UiThread
    public DynamicpageActivity_ViewBinding(DynamicpageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicpageActivity_ViewBinding(DynamicpageActivity target, View source) {
        this.target = target;

        // The description string names the field in the exception raised when the view is missing
        // or has another type.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", QMUITopBarLayout.class);
        // Ids come from two R classes, matching the ones named in the activity's annotations.
        target.recyclerView = Utils.findRequiredViewAsType(source, com.dorvetra.migu.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loadParent = Utils.findRequiredViewAsType(source, com.dorvetra.migu.R.id.load_parent, "field 'loadParent'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
        target.animationView = Utils.findRequiredViewAsType(source, com.dorvetra.migu.R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
        target.toTop = Utils.findRequiredViewAsType(source, com.dorvetra.migu.R.id.to_top, "field 'toTop'", ImageView.class);
        target.vipUserIcon = Utils.findRequiredViewAsType(source, com.dorvetra.migu.R.id.dynamic_vip_user_icon, "field 'vipUserIcon'", SelectableRoundedImageView.class);
        target.vipIcon = Utils.findRequiredViewAsType(source, com.dorvetra.migu.R.id.dynamic_vip_icon, "field 'vipIcon'", ImageView.class);
        target.vipUserName = Utils.findRequiredViewAsType(source, com.dorvetra.migu.R.id.dynamic_vip_user_name, "field 'vipUserName'", TextView.class);
        target.vipTime = Utils.findRequiredViewAsType(source, com.dorvetra.migu.R.id.vip_time, "field 'vipTime'", TextView.class);
        target.button = Utils.findRequiredViewAsType(source, com.dorvetra.migu.R.id.dynamic_vip_button, "field 'button'", QMUIRoundButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicpageActivity target = this.target;
        // A repeated unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so this binding no longer
        // keeps the activity reachable.
        this.target = null;

        target.titleLayout = null;
        target.recyclerView = null;
        target.loadParent = null;
        target.refreshLayout = null;
        target.mainLayout = null;
        target.animationView = null;
        target.toTop = null;
        target.vipUserIcon = null;
        target.vipIcon = null;
        target.vipUserName = null;
        target.vipTime = null;
        target.button = null;
    }
}
