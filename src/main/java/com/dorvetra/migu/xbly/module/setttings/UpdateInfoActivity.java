/*
 * Screen describing an available update. onCreate reads the extras, inflates the layout and binds
 * views with ButterKnife. It then fills the title with the version name and the body with the
 * feature text, sets a network tip line, and wires the update button to UpdateCheckClickListener.
 * Binding must follow setContentView, because the views are looked up in the inflated window.
 */
package com.dorvetra.migu.xbly.module.setttings;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.BaseNormalActivity;
import com.dorvetra.migu.xbly.utils.DownloadChecker;

public class UpdateInfoActivity extends BaseNormalActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.netstatus)
    TextView netstatus;
    @BindView(R.id.update)
    QMUIRoundButton update;
    @BindView(R.id.updateInfo)
    TextView updateInfo;
    @BindView(com.dorvetra.huiben.huawei.R.id.main_layout)
    FrameLayout mainLayout;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;

    /**
     * Null when the starting intent omits EXTRA_APK_URL, as SettingsItemClickListener does.
     */
    private String apkUrl;
    private String updateInfoText;
    private String versionName;
    public static final String EXTRA_APK_URL = "apkUrl";
    public static final String EXTRA_UPDATE_INFO = "updateInfo";
    public static final String EXTRA_VERSION = "version";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apkUrl = getIntent().getStringExtra(EXTRA_APK_URL);
        updateInfoText = getIntent().getStringExtra(EXTRA_UPDATE_INFO);
        versionName = getIntent().getStringExtra(EXTRA_VERSION);
        String version = getIntent().getStringExtra(EXTRA_VERSION);
        setContentView(R.layout.activity_updateinfo);
        ButterKnife.bind(UpdateInfoActivity.this);
        updateNetworkTip();
        update.setBackgroundResource(R.drawable.button_bg);
        updateInfo.setText(updateInfoText);
        // A missing EXTRA_VERSION makes string concatenation print null after the prefix.
        title.setText("发现最新版本：" + versionName);
        topbar.a("版本说明");
        initQMUITopBarLayout(topbar);
        update.setOnClickListener(new UpdateCheckClickListener(this));

    }


    /**
     * 显示网络状态
     */
    private void updateNetworkTip() {
        // Checks run in order, so WiFi wins over mobile. The final branch, connected yet neither
        // WiFi nor mobile, hides the tip line.
        if (DownloadChecker.isWifiConnected(this)) {
            netstatus.setText("WiFi环境下,可放心更新");
            netstatus.setTextColor(Color.parseColor("#b8e986"));
        } else if (DownloadChecker.isMobileConnected(this)) {
            netstatus.setText("当前为4G，环境是否更新？");
            netstatus.setTextColor(Color.parseColor("#ea5337"));
        } else if (!DownloadChecker.isNetworkConnected(this)) {
            netstatus.setText("当前无网络连接,请打开网络后重试!");
            netstatus.setTextColor(Color.RED);
        } else {
            netstatus.setVisibility(View.GONE);
        }
    }
}
