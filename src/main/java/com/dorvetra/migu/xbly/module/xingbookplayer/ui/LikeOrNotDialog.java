/*
 * Full-screen dialog that shows a text line beside a frame animation. It posts a runnable timed to
 * the animation's total duration. onCreate sets up the window, inflates and binds the layout,
 * applies dimension-based sizes and starts the animation. Back is reported to the owning
 * DorvetraControlActivity before the dialog closes. The text can be given in the constructor or
 * changed later with setContent, before or after the views exist.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.xingbookplayer.activity.DorvetraControlActivity;

/**
 * Dialog that plays a frame animation on mIvXingbao. It is tied to DorvetraControlActivity and
 * reports Back to it.
 */
public class LikeOrNotDialog extends AlertDialog {
    Context context;
    @BindView(R.id.iv_xingbao)
    ImageView mIvXingbao;
    @BindView(R.id.iv_speak)
    ImageView mIvSpeak;
    @BindView(R.id.ll_animate)
    LinearLayout mLlAnimate;
    @BindView(R.id.rl_dialog_bg)
    RelativeLayout mRlAnimate;
    @BindView(R.id.tv_content)
    TextView mTextView;

    /**
     * Released and set to null by dismissAndRelease when non-null.
     */
    MediaPlayer mediaPlayer;
    private float scaleFactor;
    private final DorvetraControlActivity activity;
    private String text;
    private int backgroundRes;
    AnimationDrawable animation;

    public LikeOrNotDialog(Context context,String text , int backgroundRes) {

        super(context, R.style.recommenddialog);
        this.context = context;
        // The context must be a DorvetraControlActivity, or this cast throws ClassCastException.
        this.activity =  (DorvetraControlActivity) context;
        this.text = text;
        this.backgroundRes = backgroundRes;
        // Touching outside cancels without going through onKeyDown, so the activity is not
        // notified in that case.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.likeornot_dialog);
        ButterKnife.bind(this);
        // Uses the constructor text, or the text from a setContent call made before onCreate.
        mTextView.setText(text);
        mRlAnimate.setOnClickListener(new LikeOrNotDialogClickListener(this));
        // Sizes are set before the animation starts.
        applyLayoutSizes() ;
        startAnimation();


    }

    /**
     * backgroundRes must be an animation-list drawable, or the cast below throws
     * ClassCastException.
     */
    public void startAnimation(){
        mIvXingbao.setBackgroundResource(backgroundRes);
        animation =  (AnimationDrawable) mIvXingbao.getBackground();
        // Posted to the view's queue, so the start runnable runs only once the view is attached,
        // after this method returns.
        mIvXingbao.post(new LikeOrNotDialogStartRunnable(this));
        //帧动画总时长
        int duration=0;
        // Sums every frame, e.g. three 100 ms frames give 300 ms, so the delayed runnable fires
        // when one pass through the frames should end.
        for( int i = 0 ; i < animation.getNumberOfFrames() ; i++){
            duration+= animation.getDuration(i);
        }
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, such as the UI thread running onCreate.
        new Handler().postDelayed(new LikeOrNotDialogAnimationRunnable(this), duration);
    }




    /**
     * Stores the text so a later onCreate uses it, and updates the view now if it is already
     * bound.
     */
    public void setContent(String string){
        this.text = string;
        if (mTextView != null) {
            mTextView.setText(string   );
        }
    }


    /**
     * Each LayoutParams object is changed in place, and the views must already be bound, so this
     * runs after ButterKnife.bind.
     */
    public void applyLayoutSizes(){
        ViewGroup.MarginLayoutParams layoutParams =(ViewGroup.MarginLayoutParams) mLlAnimate.getLayoutParams();
        layoutParams.topMargin = dimenPx(R.dimen.dp_80) ;
        layoutParams = (ViewGroup.MarginLayoutParams) mIvXingbao.getLayoutParams();
        layoutParams.height =  dimenPx(R.dimen.dp_130);
        layoutParams.width =   dimenPx(R.dimen.dp_96);
        layoutParams =(ViewGroup.MarginLayoutParams) mIvSpeak.getLayoutParams();
        layoutParams.height = dimenPx(R.dimen.dp_56);
        layoutParams.width = dimenPx(R.dimen.dp_136);
        layoutParams.topMargin =  dimenPx(R.dimen.dp_26) ;
        layoutParams =(ViewGroup.MarginLayoutParams) mTextView.getLayoutParams();
        layoutParams.topMargin =  dimenPx(R.dimen.dp_20) ;
        int fontSize = dimenPx(R.dimen.dp_12);
        // COMPLEX_UNIT_PX applies the pixel value directly, so the system font scale does not
        // change it.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }



    /**
     * 释放当前的mediaPlayer，关闭dialog
     */
    final void dismissAndRelease(){
        // Dismisses first, then releases; setting the field to null lets a second call skip
        // release.
        dismiss();
        if (mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer=null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                ((DorvetraControlActivity)context).onLikeOrNotDialogBack();
                dismissAndRelease();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void setupWindow() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // -1 is MATCH_PARENT in both dimensions; below KITKAT the window keeps its default flags
        // and size.
        this.getWindow().setLayout(-1, -1);
    }

    private int dimenPx(int dimenRes) {
        // Truncates toward zero, e.g. 2.625 px becomes 2, unlike the rounding used in
        // FeedBackDialog.
        return (int) getContext().getResources().getDimension(dimenRes);
    }


}
