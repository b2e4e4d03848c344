package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.BaseNormalActivity;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.home.ui.OtherDialog;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.module.tvcontrol.bean.DeviceBean;
import com.dorvetra.migu.xbly.utils.CommonUtils;
import com.dorvetra.migu.xbly.utils.ToastUtils;

/**
 * What the two TV remotes (TvControlActivity, BookPlayerTvControlActivity) share: the remote's
 * views and the pay dialog the box asks for.
 */
abstract class TvRemoteActivity extends BaseNormalActivity {

    TextView tvAutoplay;
    CompoundButton playButton;
    TextView tvVoice;
    CompoundButton voiceButton;
    View rlPlayend;
    View rlPlaying;
    TextView tvPre;
    TextView tvNext;

    boolean isPlayEnd = false;

    /** Finds the remote's views and shows the book's title and the box's name; voice starts on. */
    void bindRemoteViews(String title, DeviceBean device) {
        tvAutoplay = (TextView) findViewById(R.id.tv_autoplay);
        playButton = (CompoundButton) findViewById(R.id.play_button);
        tvVoice = (TextView) findViewById(R.id.tv_voice);
        voiceButton = (CompoundButton) findViewById(R.id.voice_button);
        rlPlayend = findViewById(R.id.rl_playend);
        rlPlaying = findViewById(R.id.rl_playing);
        tvPre = (TextView) findViewById(R.id.tv_pre);
        tvNext = (TextView) findViewById(R.id.tv_next);
        ((TextView) findViewById(R.id.tvcontrol_title)).setText(title);
        ((TextView) findViewById(R.id.tvcontrol_device)).setText(device.getName());
        voiceButton.setChecked(true);
        voiceButton.setSelected(true);
    }

    /** The box asks for payment for the book: VIP offers VIP, a paid series offers the series. */
    void showPayDialog(ResourceDetailBean book, ResourceSeriesBean series,
                       OtherDialog.OtherDialogListener vipListener, OtherDialog.OtherDialogListener seriesListener) {
        if (book.isPayVip()) {
            OtherDialog dialog = new OtherDialog(this);
            dialog.show();
            dialog.setContent(2, "", "后面的内容更精彩，开通VIP免费看\n开通即赠聪明豆", "开通VIP会员", "分享免费看", vipListener);
        } else if (book.isPaySeri() && series != null && series.getId() != null) {
            OtherDialog dialog = new OtherDialog(this);
            dialog.show();
            dialog.setContent(3, "", "购买专辑《" + series.getName() + "》\n即可完整观看",
                    "¥" + CommonUtils.formatDecimal(series.getPayPrice()) + " 购买", "", seriesListener);
        } else {
            ToastUtils.show(this, "暂不支持购买");
        }
    }

    /** The page shared to unlock a book. */
    static String shareUrl(String bookId) {
        return AppConfig.H5_HOST + "app/story-house/interaction-detail.html?isApp=1&id=" + bookId;
    }
}
