/*
 * Handles clicks on the book player's control panel. Each click goes from onClick into
 * aroundClick, which throttles it and plays a sound, and then into onClickBody, which matches the
 * view against the player's controls and acts on it. The actions cover closing the player,
 * downloading (gated by login and VIP status), collecting, sharing, casting to a TV through a
 * background device search, feedback, two saved setting toggles and an auto-play start/stop
 * button. All state lives on the BookPlayer passed in, and every branch reads and changes that
 * player's fields.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.content.Intent;
import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.download.DownLoadActivity;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.tvcontrol.TvControlManager;
import com.dorvetra.migu.xbly.module.tvcontrol.bean.EventBean;
import com.dorvetra.migu.xbly.module.useraction.UserActionManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.xingbookplayer.utils.PlayerSettingsManager;
import com.dorvetra.migu.xbly.base.ui.DialogHelper;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ControlClickListener implements View.OnClickListener {
    /**
     * Built once by the static block when the class loads, and onClick reads it on every click.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    /**
     * The player activity whose views, view model and fields every branch below uses.
     */
    final BookPlayer player;

    static {
        initJoinPoints();
    }

    ControlClickListener(BookPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        // Wraps this listener and the clicked view, so getArgs()[0] on this join point yields v
        // again.
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        aroundClick(this, v, clickJoinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) clickJoinPoint);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BookPlayer.java", ControlClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.xingbookplayer.activity.BookPlayer$24", "android.view.View", "v", "", "void"), 865);
    }

    // Drops clicks within 500 ms of the previous one and plays the click sound before running the body
    private static final void aroundClick(ControlClickListener listener, View v, JoinPoint clickJoinPoint, DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        // The stamp is set before the second gate, so a click that gate drops still restarts the
        // 500 ms window.
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        // The first join-point argument is the v passed to makeJP, so this is the clicked view.
        Object arg = proceedingJoinPoint.getArgs()[0];
        if (arg instanceof View) {
            View clickedView = (View) arg;
            // A view can choose its own sound by storing an Integer id under R.id.tag_back; a
            // missing or non-Integer tag falls back to sound 2.
            Object tag = clickedView.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) tag).intValue());
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            }
        }
        // Second gate: the body runs when the aspect's mark is set or DoubleClickGuard does not
        // report a fast click. The mark is cleared after the body, so one mark lets only one click
        // through.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            onClickBody(listener, v, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    private static final void onClickBody(ControlClickListener listener, View v, JoinPoint clickJoinPoint) {
        LogUtil.infoWithTag("XBLOG_BookPlayer", "  click = " + v.getId());
        // These two calls run for every click, including a view that matches none of the controls
        // below.
        listener.player.resetAutoHide();
        listener.player.hideControlPanel();
        // Views are matched with equals against the player's fields in this order, and only the
        // first match acts.
        if (v.equals(listener.player.controlBack)) {
            listener.player.finish();
        } else if (v.equals(listener.player.downLl)) {
            // A download state of 4 or 1 opens the downloads screen and logs it with no login
            // check. Any other state goes through the login, VIP flag, loaded detail and loading
            // view checks, in that order.
            if (listener.player.downloadState != null && listener.player.downloadState.getValue() != null && (listener.player.downloadState.getValue().intValue() == 4 || listener.player.downloadState.getValue().intValue() == 1)) {
                listener.player.startActivity(new Intent(listener.player, DownLoadActivity.class));
                UserActionManager.getInstance().addLog(new AliLogBean().setType("OpenMyDownload"));
            } else if (!UserManager.getInstance().isLoggedIn()) {
                UserManager.openUserActivity(listener.player);
            } else if (UserManager.getInstance().getVipFlag2() != 1) {
                // Non-VIP users get a two-button dialog, and VipDialogCallback opens the VIP page
                // from its positive button.
                new DialogHelper().showTwoButtonDialog(listener.player, "提示", "暂不提供下载，仅针对VIP用户开放", "取消", "开通VIP", new VipDialogCallback(listener), 2, 1.0f);
            } else if (listener.player.viewModel.currentDetail.getValue() != null) {
                // While the loading view is visible, a toast refuses the download instead of
                // starting it.
                if (listener.player.loadingView.getVisibility() == View.VISIBLE) {
                    ToastUtils.show("资源加载中,请稍后再试");
                } else {
                    listener.player.startDownload();
                }
            } else {
                ToastUtils.show("查找资源失败");
            }
        } else if (v.equals(listener.player.collectLl)) {
            // Collecting needs a logged-in user; otherwise the user screen opens and the collect
            // state is left unchanged.
            if (UserManager.getInstance().isLoggedIn()) {
                listener.player.viewModel.toggleCollect();
            } else {
                UserManager.openUserActivity(v.getContext());
            }
        } else if (v.equals(listener.player.shareLl)) {
            // Without a loaded detail, sharing stops here, before playback is paused.
            if (listener.player.viewModel.currentDetail.getValue() == null) {
                ToastUtils.show(listener.player, "无法获取当前播放信息,分享失败");
                return;
            }
            // Playback pauses before the share dialog opens, and resetAutoHide runs a second time
            // after the one at the top.
            listener.player.pausePlayback();
            listener.player.resetAutoHide();
            listener.player.showShareDialog();
        } else if (v.equals(listener.player.voteLl)) {
            // Casting posts event 540020 on RxBus and clears the stopped flag before showing the
            // cast panel.
            RxBus.getInstance().post(new RxEven(540020));
            TvControlManager.setStopped(false);
            listener.player.showCastPanel();
            // Old results are cleared, and only the searching view shows until
            // DeviceSearchCallback reports devices.
            listener.player.deviceList.clear();
            listener.player.deviceHintView.setVisibility(View.GONE);
            listener.player.deviceSearchingView.setVisibility(View.VISIBLE);
            listener.player.deviceListView.setVisibility(View.GONE);
            // A new manager replaces any earlier one on each click and is run through the player's
            // executor, and its results come back through DeviceSearchCallback.
            listener.player.tvControlManager = new TvControlManager(listener.player, new DeviceSearchCallback(listener), new EventBean(4, null, 0));
            listener.player.executor.execute(listener.player.tvControlManager);
        } else if (v.equals(listener.player.feedbackLl)) {
            listener.player.showFeedbackDialog();
        } else if (v.equals(listener.player.voiceRl)) {
            // Flips "voice" in the shared settings map, saves the whole map as JSON under
            // "playersettings", then reloads it. The map must already hold a Boolean for "voice".
            if (PlayerSettingsManager.getInstance().getSettings().get("voice").booleanValue()) {
                PlayerSettingsManager.getInstance().getSettings().put("voice", false);
            } else {
                PlayerSettingsManager.getInstance().getSettings().put("voice", true);
            }
            PreferenceUtil.putString(XbApplication.getInstance(), "playersettings", listener.player.jsonConverter.toJson(PlayerSettingsManager.getInstance().getSettings()));
            PlayerSettingsManager.getInstance().loadSettings();
        } else if (v.equals(listener.player.autoPlayerRl)) {
            // The same flip, save and reload for "autoFlip", which also needs a Boolean already
            // stored under that key.
            if (PlayerSettingsManager.getInstance().getSettings().get("autoFlip").booleanValue()) {
                PlayerSettingsManager.getInstance().getSettings().put("autoFlip", false);
            } else {
                PlayerSettingsManager.getInstance().getSettings().put("autoFlip", true);
            }
            PreferenceUtil.putString(XbApplication.getInstance(), "playersettings", listener.player.jsonConverter.toJson(PlayerSettingsManager.getInstance().getSettings()));
            PlayerSettingsManager.getInstance().loadSettings();
        } else if (v.equals(listener.player.bookplayerControl)) {
            // The button's selected state records whether auto-play is running. Tapping it
            // switches the state, the label ("播放" or "暂停") and auto-play together.
            if (listener.player.bookplayerControl.isSelected()) {
                listener.player.bookplayerControl.setSelected(false);
                listener.player.bookplayerControlTv.setText("播放");
                listener.player.stopAutoPlay();
                return;
            }
            listener.player.bookplayerControl.setSelected(true);
            listener.player.bookplayerControlTv.setText("暂停");
            listener.player.startAutoPlay();
        }
    }
}
