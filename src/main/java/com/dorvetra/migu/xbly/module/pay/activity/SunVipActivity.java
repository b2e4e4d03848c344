/*
 * Offers the Migu monthly VIP package. It starts the SDK on open, sends a logged-out tap to login,
 * and hands a logged-in tap to MiguPayManager.queryPolicy. It listens on RxBus for event 540025,
 * and on it refreshes the user and closes.
 */
package com.dorvetra.migu.xbly.module.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.BaseNormalActivity;
import com.dorvetra.migu.xbly.module.migu.sunpay.MiguPayManager;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.user.UserInfoFetcher;
import com.dorvetra.migu.xbly.module.user.UserManager;

import rx.functions.Action1;

/**
 * The VIP purchase screen: the monthly package through Migu carrier billing, for a logged-in
 * user. A paid answer (540025) reloads the user from the backend and closes it.
 */
public class SunVipActivity extends BaseNormalActivity implements View.OnClickListener, Action1<RxEven> {

    public static void start(Context context) {
        Intent intent = new Intent(context, SunVipActivity.class);
        // A non-Activity context has no task to start into, so a new one is requested.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sun_vip);
        QMUITopBarLayout titleLayout = findViewById(R.id.title_layout);
        initQMUITopBarLayout(titleLayout);
        titleLayout.a(getString(R.string.sun_vip_title));
        findViewById(R.id.sun_vip_buy).setOnClickListener(this);
        // Kept in rxSubscription; every RxEven reaches call(), and it filters them.
        rxSubscription = RxBus.getInstance().toObservable(RxEven.class).subscribe(this);
        // Starts the Migu SDK if nothing has yet.
        MiguPayManager.runWhenReady(null);
    }

    @Override
    public void onClick(View v) {
        // A logged-out tap opens the user screen and does not query the policy.
        if (!UserManager.getInstance().isLoggedIn()) {
            UserManager.openUserActivity(this);
            return;
        }
        MiguPayManager.queryPolicy(this);
    }

    @Override
    public void call(RxEven rxEven) {
        // Every other event is ignored.
        if (rxEven.getEven() == 540025) {
            UserInfoFetcher.getInstance().fetchUserInfo();
            finish();
        }
    }
}
