/*
 * Binds every view the video player activity uses from a root view into its fields and wires
 * fourteen of them to click listeners, following Butter Knife's Unbinder pattern. The constructor
 * looks up each id with Butter Knife's required lookups and stores the view in the target field.
 * For a clickable view it also keeps the view in a private field and sets a listener built with
 * this binding and the target. unbind undoes this once: it drops the target, nulls each bound
 * field, then detaches and drops the fourteen kept views.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dl7.player.media.IjkPlayerView;
import com.dl7.player.media.IjkVideoView;
import com.dorvetra.migu.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set in the constructor and cleared by unbind, which treats null as
   * proof of a second call.
   */
  private VideoPlayActivity target;

  /**
   * Kept only so unbind can remove the listener; each clickable view has one such field, down to
   * viewTvpayPay.
   */
  private View viewButtonDown;

  private View viewButton0;

  private View viewButton1;

  private View viewButton2;

  private View viewButton3;

  private View viewPlayerView;

  private View viewIvPlay;

  private View viewIvBack;

  private View viewTvExit;

  private View viewTvChoice;

  private View viewPlaymode;

  private View viewCollect;

  private View viewTvpayCancle;

  private View viewTvpayPay;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread. Each required lookup throws IllegalStateException, quoting the
   * description string, when the id is missing or the view has another type, so the layout has to
   * contain every id bound here.
   */
  @UiThread
  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found, cast into the target field, saved for unbind, then
    // given its listener.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Clickable views use findRequiredView and then castView, rather than findRequiredViewAsType,
    // because the untyped view is also stored and receives the listener.
    view = Utils.findRequiredView(source, R.id.button_down, "field 'mButtonDown' and method 'onClick'");
    target.mButtonDown = Utils.castView(view, R.id.button_down, "field 'mButtonDown'", TextView.class);
    viewButtonDown = view;
    // Each listener receives both this binding and the target; the listener type decides what a
    // click does.
    view.setOnClickListener(new DownloadButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.button_0, "field 'mButton0' and method 'onClick'");
    target.mButton0 = Utils.castView(view, R.id.button_0, "field 'mButton0'", TextView.class);
    viewButton0 = view;
    view.setOnClickListener(new CastButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.button_1, "field 'mButton1' and method 'onClick'");
    target.mButton1 = Utils.castView(view, R.id.button_1, "field 'mButton1'", TextView.class);
    viewButton1 = view;
    view.setOnClickListener(new ShareButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.button_2, "field 'mButton2' and method 'onClick'");
    target.mButton2 = Utils.castView(view, R.id.button_2, "field 'mButton2'", TextView.class);
    viewButton2 = view;
    view.setOnClickListener(new BriefButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.button_3, "field 'mButton3' and method 'onClick'");
    target.mButton3 = Utils.castView(view, R.id.button_3, "field 'mButton3'", TextView.class);
    viewButton3 = view;
    view.setOnClickListener(new MoreButtonClickListener(this, target));
    target.mRgSetting = Utils.findRequiredViewAsType(source, R.id.rg_setting, "field 'mRgSetting'", LinearLayout.class);
    target.mLvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mLvList'", ListView.class);
    // The player view itself is clickable, not only the buttons around it.
    view = Utils.findRequiredView(source, R.id.player_view, "field 'mPlayerView' and method 'onClick'");
    target.mPlayerView = Utils.castView(view, R.id.player_view, "field 'mPlayerView'", IjkPlayerView.class);
    viewPlayerView = view;
    view.setOnClickListener(new PlayerViewClickListener(this, target));
    target.mTitleSettings = Utils.findRequiredViewAsType(source, R.id.rl_title_settings, "field 'mTitleSettings'", RelativeLayout.class);
    // mVideoView gets no listener; DialogShowListener pauses playback through this field.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", IjkVideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onClick'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageButton.class);
    viewIvPlay = view;
    view.setOnClickListener(new PlayPauseClickListener(this, target));
    target.mTvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'mTvCurTime'", TextView.class);
    // No listener is set on the seek bar here; ElapsedUpdateRunnable and DlnaSeekCallback write
    // its progress.
    target.mPlayerSeek = Utils.findRequiredViewAsType(source, R.id.player_seek, "field 'mPlayerSeek'", SeekBar.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mLlBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'mLlBottomBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_tv_control_back, "field 'mIvback' and method 'onClick'");
    target.mIvback = Utils.castView(view, R.id.iv_tv_control_back, "field 'mIvback'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new TitleBackClickListener(this, target));
    target.mRlControl = Utils.findRequiredViewAsType(source, R.id.rl_tv_control, "field 'mRlControl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_device_exit, "field 'mTvExit' and method 'onClick'");
    target.mTvExit = Utils.castView(view, R.id.tv_device_exit, "field 'mTvExit'", TextView.class);
    viewTvExit = view;
    view.setOnClickListener(new ExitCastClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_device_choice, "field 'mTvChoice' and method 'onClick'");
    target.mTvChoice = Utils.castView(view, R.id.tv_device_choice, "field 'mTvChoice'", TextView.class);
    viewTvChoice = view;
    view.setOnClickListener(new ChangeCastDeviceClickListener(this, target));
    target.mTvDeviceState = Utils.findRequiredViewAsType(source, R.id.tv_devices_state, "field 'mTvDeviceState'", TextView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_devices_name, "field 'mTvDeviceName'", TextView.class);
    target.mLltvButton = Utils.findRequiredViewAsType(source, R.id.ll_tv_button, "field 'mLltvButton'", LinearLayout.class);
    target.mRlplayerContainer = Utils.findRequiredViewAsType(source, R.id.player_view_container, "field 'mRlplayerContainer'", RelativeLayout.class);
    target.mIvTvThumb = Utils.findRequiredViewAsType(source, R.id.iv_tv_thumb, "field 'mIvTvThumb'", ImageView.class);
    // The play-mode and collect labels bound here are the ones PlayerDismissListener rewrites
    // after a dialog closes.
    view = Utils.findRequiredView(source, R.id.button_playmode, "field 'mIvPlaymode' and method 'onClick'");
    target.mIvPlaymode = Utils.castView(view, R.id.button_playmode, "field 'mIvPlaymode'", TextView.class);
    viewPlaymode = view;
    view.setOnClickListener(new PlayModeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.button_collect, "field 'mIvCollect' and method 'onClick'");
    target.mIvCollect = Utils.castView(view, R.id.button_collect, "field 'mIvCollect'", TextView.class);
    viewCollect = view;
    view.setOnClickListener(new CollectButtonClickListener(this, target));
    // This overlay and the unlock icon bound below are the views HideUnlockRunnable hides and
    // stops animating.
    target.mRltvUnlock = Utils.findRequiredViewAsType(source, R.id.rl_tv_unlock, "field 'mRltvUnlock'", RelativeLayout.class);
    target.mIvTvPaythumb = Utils.findRequiredViewAsType(source, R.id.iv_tv_paythumb, "field 'mIvTvPaythumb'", ImageView.class);
    target.mTvPayTitile = Utils.findRequiredViewAsType(source, R.id.tv_pay_titile, "field 'mTvPayTitile'", TextView.class);
    target.mTvPayInfo = Utils.findRequiredViewAsType(source, R.id.tv_pay_info, "field 'mTvPayInfo'", TextView.class);
    // The pay cancel button and the pay button below are the last two clickable views.
    view = Utils.findRequiredView(source, R.id.tv_tvpay_cancle, "field 'mTvTvpayCancle' and method 'onClick'");
    target.mTvTvpayCancle = Utils.castView(view, R.id.tv_tvpay_cancle, "field 'mTvTvpayCancle'", TextView.class);
    viewTvpayCancle = view;
    view.setOnClickListener(new PayCancelClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_tvpay_pay, "field 'mTvTvpayPay' and method 'onClick'");
    target.mTvTvpayPay = Utils.castView(view, R.id.tv_tvpay_pay, "field 'mTvTvpayPay'", TextView.class);
    viewTvpayPay = view;
    view.setOnClickListener(new PayConfirmClickListener(this, target));
    target.mLlTvpayButton = Utils.findRequiredViewAsType(source, R.id.ll_tvpay_button, "field 'mLlTvpayButton'", LinearLayout.class);
    target.mRlTvPaycontrol = Utils.findRequiredViewAsType(source, R.id.rl_tv_paycontrol, "field 'mRlTvPaycontrol'", RelativeLayout.class);
    target.mRlMainlayout = Utils.findRequiredViewAsType(source, R.id.rl_mainlayout, "field 'mRlMainlayout'", RelativeLayout.class);
    target.mLlControlSeel = Utils.findRequiredViewAsType(source, R.id.ll_control_seel, "field 'mLlControlSeel'", RelativeLayout.class);
    target.mIvUnlockTitle = Utils.findRequiredViewAsType(source, R.id.iv_unlock_title, "field 'mIvUnlockTitle'", ImageView.class);
    target.mIvTvUnlock = Utils.findRequiredViewAsType(source, R.id.iv_tv_unlock, "field 'mIvTvUnlock'", ImageView.class);
    target.mIvPlayerLock = Utils.findRequiredViewAsType(source, R.id.iv_player_lock, "field 'mIvPlayerLock'", ImageView.class);
    target.mRlContentMain = Utils.findRequiredViewAsType(source, R.id.rl_content_main, "field 'mRlContentMain'", RelativeLayout.class);
    // The last bound field; every target field set in this constructor is nulled again in unbind.
    target.ivTvVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_tv_vip_icon, "field 'ivTvVipIcon'", ImageView.class);
  }

  /**
   * Can succeed only once per binding; a subclass overriding it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second call finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops holding the activity even if a later step throws.
    this.target = null;

    target.mTvTitle = null;
    target.mButtonDown = null;
    target.mButton0 = null;
    target.mButton1 = null;
    target.mButton2 = null;
    target.mButton3 = null;
    target.mRgSetting = null;
    target.mLvList = null;
    target.mPlayerView = null;
    target.mTitleSettings = null;
    target.mVideoView = null;
    target.mIvPlay = null;
    target.mTvCurTime = null;
    target.mPlayerSeek = null;
    target.mTvEndTime = null;
    target.mLlBottomBar = null;
    target.mIvback = null;
    target.mRlControl = null;
    target.mTvExit = null;
    target.mTvChoice = null;
    target.mTvDeviceState = null;
    target.mTvDeviceName = null;
    target.mLltvButton = null;
    target.mRlplayerContainer = null;
    target.mIvTvThumb = null;
    target.mIvPlaymode = null;
    target.mIvCollect = null;
    target.mRltvUnlock = null;
    target.mIvTvPaythumb = null;
    target.mTvPayTitile = null;
    target.mTvPayInfo = null;
    target.mTvTvpayCancle = null;
    target.mTvTvpayPay = null;
    target.mLlTvpayButton = null;
    target.mRlTvPaycontrol = null;
    target.mRlMainlayout = null;
    target.mLlControlSeel = null;
    target.mIvUnlockTitle = null;
    target.mIvTvUnlock = null;
    target.mIvPlayerLock = null;
    target.mRlContentMain = null;
    target.ivTvVipIcon = null;

    // Listeners are removed through the saved views because the target's fields were nulled above;
    // afterwards these views no longer hold listeners that reach this binding or the activity.
    viewButtonDown.setOnClickListener(null);
    viewButtonDown = null;
    viewButton0.setOnClickListener(null);
    viewButton0 = null;
    viewButton1.setOnClickListener(null);
    viewButton1 = null;
    viewButton2.setOnClickListener(null);
    viewButton2 = null;
    viewButton3.setOnClickListener(null);
    viewButton3 = null;
    viewPlayerView.setOnClickListener(null);
    viewPlayerView = null;
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvExit.setOnClickListener(null);
    viewTvExit = null;
    viewTvChoice.setOnClickListener(null);
    viewTvChoice = null;
    viewPlaymode.setOnClickListener(null);
    viewPlaymode = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewTvpayCancle.setOnClickListener(null);
    viewTvpayCancle = null;
    viewTvpayPay.setOnClickListener(null);
    viewTvpayPay = null;
  }
}
