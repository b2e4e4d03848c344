/*
 * Splash screen that may show a stored launch image before going to HomeActivity. onCreate skips
 * the ad when the stored expiry time has passed, when the intent lacks "hasad", or when
 * showLaunchImage cannot load an image. Skipping calls jumpToHome at once. Otherwise a Timer runs
 * CountdownTask every second. jumpToHome stops that timer, logs an OpenLaunch event and starts
 * HomeActivity, passing extInfo through. The back key is swallowed, so back cannot leave this
 * screen.
 */
package com.dorvetra.migu.xbly;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.BaseNormalActivity;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.module.useraction.UserActionManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.utils.DrawableUtils;
import com.dorvetra.migu.xbly.utils.FileUtils;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ADActivity extends BaseNormalActivity {

    @BindView(R.id.animation_view_top) LottieAnimationView animationViewTop;
    @BindView(R.id.mainLayout)RelativeLayout mainLayout;
    TextView homeButton;
    /**
     * Set during onCreate and showLaunchImage, and read once at the end of onCreate to choose
     * between going home and starting the countdown.
     */
    private boolean skipAd = false;
    boolean adDisplayed = false;
    boolean adReady = false;
    private Timer countdownTimer;
    int countdownSeconds = 5;
    /**
     * Passed through to HomeActivity unchanged. It stays null when the launch intent has no
     * "HomeActivity.extInfo" extra.
     */
    String extInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_layout);
        ButterKnife.bind(this);
        LogUtil.infoWithTag("cjp", "ad onCreate");
        if (getIntent().hasExtra("HomeActivity.extInfo")) {
            extInfo = getIntent().getStringExtra("HomeActivity.extInfo");
        }
        // Expiry in epoch milliseconds. For example, a stored 1000 with a current time of 2000
        // skips the ad even if "hasad" is present.
        long expiredTime = PreferenceUtil.getLong4(getApplicationContext(), "expreationTime");
        if (System.currentTimeMillis() >= expiredTime) {
            skipAd = true;
        } else if (getIntent().hasExtra("hasad")) {
            showLaunchImage();
        } else {
            skipAd = true;
        }

        // Set to true on both paths, whether or not the ad is actually shown.
        adDisplayed = true;
        if(skipAd ) {
            jumpToHome();
        }else {
            // The Lottie view is removed before the countdown starts, so only the ad image stays
            // on screen.
            mainLayout.removeView(animationViewTop);
            countdownTimer = new Timer();
            // A delay of 0 and a period of 1000 ms run the first tick immediately and then one
            // tick per second on the Timer's own thread.
            countdownTimer.schedule(countdownTask, 0, 1000);
        }
    }

    /**
     * A field initializer, so the task already exists when onCreate schedules it. It receives this
     * activity to call back into it.
     */
    TimerTask countdownTask = new CountdownTask(this);

    final void jumpToHome() {
        // Cancelling and clearing the timer stops further ticks. The null check covers the skip
        // path, where no timer was created, and repeated calls.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.purge();
            countdownTimer = null;
        }

        String launchId = PreferenceUtil.getString4(this, "launchId");
        // A null or empty launch id is logged as an empty string.
        if (TextUtils.isEmpty(launchId)) {
            launchId = "";
        }
        UserActionManager.getInstance().addLog(new AliLogBean()
                .setType("OpenLaunch")
                .setCurrentId(launchId));

        Intent intent = new Intent(this, HomeActivity.class);
        if (null != extInfo) {
            intent.putExtra("HomeActivity.extInfo", extInfo);
        }
        // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it are
        // removed instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

        // Called right after finish so the custom animations apply to this exit.
        overridePendingTransition(R.anim.animation_in, R.anim.animation_out);
    }

    private void showLaunchImage() {
        String imagePath = PreferenceUtil.getString4(this, "launchImage");

        LogUtil.infoWithTag("cjp", "imagePath = " + imagePath);
        // Only images under AppConfig.THUMB_DIR are loaded. A null path or any other path skips
        // the ad, so onCreate goes straight home.
        if(imagePath == null || !imagePath.startsWith(AppConfig.THUMB_DIR)){
            skipAd = true;
        }else {
            ImageView adImageView = findViewById(R.id.ad_image);
            adImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Bitmap bp =FileUtils.decodeBitmap(imagePath);
            if(bp != null){//有广告图片
               adImageView.setImageBitmap(bp);
            }else {
               // A failed decode also skips the ad. The click listeners and button setup below
               // still run.
               skipAd = true;
            }
            adImageView.setOnClickListener(new ADClickListener(this));
            int padding = (int) getResources().getDimension(R.dimen.dp_8);
            homeButton = findViewById(R.id.btnHome);
            // The home button starts hidden even when the image loads.
            homeButton.setVisibility(View.GONE);
            homeButton.setPadding(padding, padding, padding, padding);
            homeButton.setTextColor(Color.WHITE);
            homeButton.setGravity(Gravity.CENTER);
            homeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_13));
            homeButton.bringToFront();

            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rp.rightMargin = (int) getResources().getDimension(R.dimen.dp_10);
            rp.topMargin = (int) getResources().getDimension(R.dimen.dp_17);
            homeButton.setLayoutParams(rp);
            homeButton.setOnClickListener(new SkipAdClickListener(this));
            homeButton.setBackground(DrawableUtils.createRoundedDrawable(2, Color.WHITE, (int) getResources().getDimension(R.dimen.dp_7), 0x00ffffff));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Returning true consumes the back key, so it neither closes the ad nor reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

}
