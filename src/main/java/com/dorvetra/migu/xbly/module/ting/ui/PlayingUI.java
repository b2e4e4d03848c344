/*
 * A floating image button added to the bottom-left of an activity's decor view and shown, with its
 * icon animating, through setShown. attachTo creates it and places it using the static saved
 * margins. onAttachedToWindow registers a MusicServiceStateReceiver and syncs visibility with the
 * service's player; onDetachedFromWindow unregisters the receiver. A touch either drags the
 * button, clamped inside the screen and then animated to the nearer side, or counts as a tap that
 * opens the play activity through a 500 ms throttled click path. IconAnimHandler cycles through
 * fifteen frames while the button is shown.
 */
package com.dorvetra.migu.xbly.module.ting.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatImageView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.module.ting.activity.MiguTingPlayAct;
import com.dorvetra.migu.xbly.module.ting.play.MusicService;
import com.dorvetra.migu.xbly.module.ting.receiver.MusicServiceStateReceiver;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.ref.WeakReference;

/* 播放状态时，悬浮在页面左下角的用户控件 */
public class PlayingUI extends AppCompatImageView implements View.OnClickListener {
    /**
     * Extra keys that MusicServiceStateReceiver reads from the layout-change broadcast.
     */
    public static final String EXTRA_LEFT_MARGIN   = "INTENT_LEFT_MARGIN";
    public static final String EXTRA_BOTTOM_MARGIN = "INTENT_BOTTOM_MARGIN";
    
    /**
     * 图标动画播放处理类
     */
    private static class IconAnimHandler extends Handler {
        /**
         * 动画帧间隔
         */
        public static int frameInterval = 1000 / 6;
        
        /**
         * 动画帧的资源id
         */
        private static final int[] frameIcons = {
                R.drawable.music_icon_1,
                R.drawable.music_icon_2,
                R.drawable.music_icon_3,
                R.drawable.music_icon_4,
                R.drawable.music_icon_5,
                R.drawable.music_icon_6,
                R.drawable.music_icon_7,
                R.drawable.music_icon_8,
                R.drawable.music_icon_9,
                R.drawable.music_icon_10,
                R.drawable.music_icon_11,
                R.drawable.music_icon_12,
                R.drawable.music_icon_13,
                R.drawable.music_icon_14,
                R.drawable.music_icon_15};
        
        /**
         * 当前帧的索引
         */
        private int frameIndex = 0;
        
        /**
         * 是否处于动画状态
         */
        private boolean animating = false;
        
        /**
         * 动画总帧数
         */
        private int frameCount = frameIcons.length;
        
        /**
         * 图像控件的弱引用
         */
        private WeakReference<ImageView> frameRef;
        
        /**
         * 构造器
         */
        public IconAnimHandler(ImageView v) {
            // Held weakly so pending delayed messages do not keep a detached view alive; once the
            // view is collected, handleMessage stops without rescheduling.
            frameRef = new WeakReference<ImageView>(v);
        }
        
        /* 动画状态切换 */
        public void setAnimating(boolean an) {
            // Returns early when the state is unchanged, so enabling twice never queues two
            // message chains, which would double the frame rate.
            if (animating == an) {
                return;
            }
            animating = an;
            if (animating) {
                sendEmptyMessageDelayed(0, frameInterval);
            } else {
                // Removes the queued frame so the loop stops at once instead of at the next tick.
                removeMessages(0);
            }
        }
        
        /* 消息处理逻辑 */
        @Override
        public void handleMessage(Message msg) {
            ImageView v = frameRef.get();
            if (v == null) {
                return;
            }
            
            // Advances circularly through the 15 frames, one every 1000/6 = 166 ms, so a full
            // cycle takes about 2.5 s. The first tick shows the second frame, because the
            // constructor already set the first one.
            frameIndex = (frameIndex + 1) % frameCount;
            v.setImageResource(frameIcons[frameIndex]);
            
            // Reschedules only while animating. Turning animation off also removes any message
            // already queued, so the chain cannot restart by itself.
            if (animating) {
                sendEmptyMessageDelayed(0, frameInterval);
            }
            
            super.handleMessage(msg);
        }
        
    }
    
    /**
     * 边界回弹动画处理
     */
    private class MarginAnimTarget {
        private View target;
        
        public MarginAnimTarget(View target) {
            this.target = target;
        }
        
        /**
         * ObjectAnimator calls this setter by name for the "leftMargin" property. It edits the
         * PlayingUI's own FrameLayout params and reapplies them to force a layout pass.
         */
        public void setLeftMargin(int leftMargin) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            this.target.setLayoutParams(layoutParams);
        }
    }
    
    /**
     * Created on the first attach and kept for later attaches.
     */
    private MusicServiceStateReceiver receiver;
    
    // 当前UI控件的显示状态
    private boolean shown = false;
    
    // 状态栏高度
    int statusBarHeight = 0;
    
    // 屏幕宽度
    int screenWidth = 0;
    
    // 屏幕高度
    int screenHeight = 0;
    
    // 点击状态开始的X坐标
    int touchDownX = 0;
    
    // 点击状态开始的Y坐标
    int touchDownY = 0;
    
    // 按下时的左外边距
    int startLeftMargin = 0;
    
    // 按下时的下外边距
    int startBottomMargin = 0;
    
    // 正在拖拽中
    boolean dragging = false;
    
    // 图标动画处理
    private IconAnimHandler iconAnimator;
    
    /* 构造器 */
    public PlayingUI(Context ctx) {
        super(ctx);
        
        // Starts on the first animation frame and stays hidden until setShown(true).
        setImageResource(R.drawable.music_icon_1);
        setOnClickListener(this);
        
        iconAnimator = new IconAnimHandler(this);
        
        // 默认状态不可见
        setVisibility(View.GONE);
        
        // Screen width, screen height and status bar height are captured once here and later serve
        // as the drag bounds.
        DisplayMetrics screenSize = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(screenSize);
        statusBarHeight = com.qmuiteam.qmui.b.f_2.h(ctx);
        screenWidth = screenSize.widthPixels;
        screenHeight = screenSize.heightPixels;
    }
    
    /* 点击事件完成实现 */
    private static JoinPoint.StaticPart pointcut;

    @Override
    public void onClick(View v) {
        // Uses the same throttled click path as MusicListPopupWindow: it builds a join point and
        // lets handleClick decide whether openPlayActivity runs.
        JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
        handleClick(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
    
    static {
        initPointcuts();
    }
    
    private static void initPointcuts() {
        Factory factory = new Factory("PlayingUI.java", PlayingUI.class);
        pointcut =
                factory.makeSJP("method-execution", factory
                        .makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.ting.ui.PlayingUI",
                                "android.view.View", "v", "", "void"), 209);
    }
    
    /**
     * Rejects a click that comes within 500 ms of the last click time stored in the aspect, a
     * value also updated by MusicListPopupWindow's clicks. Otherwise it plays the tag_back sound,
     * or sound 2, and opens the activity if the aspect is marked or the click is not a fast one.
     */
    private static final void handleClick(PlayingUI targetClass, View v, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        long lastClickTime = DoubleClickAspect.getLastClickTime(aspect);
        if(Math.abs(System.currentTimeMillis() - lastClickTime) < 500) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object[] obj = proceedingJoinPoint.getArgs();
        if (obj[0] instanceof View) {
            View viewtmp = (View) obj[0];
            Object o = viewtmp.getTag(R.id.tag_back);
            if (o != null && o instanceof Integer) {
                SoundPoolUtil.getInstance(viewtmp.getContext()).playSound((int) o);
            } else {
                SoundPoolUtil.getInstance(viewtmp.getContext()).playSound(2);
            }
        }
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            openPlayActivity(targetClass, v, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }
    
    /* 滑动点击事件的处理 */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used, so the drag offsets are not affected by the view moving
        // under the finger.
        int touchX = (int) event.getRawX();
        int touchY = (int) event.getRawY();
        
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = touchX;
                touchDownY = touchY;
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
                // The margins at press time are the base to which the clamp methods add the
                // finger's offset.
                startLeftMargin = lp.leftMargin;
                startBottomMargin = lp.bottomMargin;
                dragging = false;
                break;
            
            case MotionEvent.ACTION_MOVE:
                // Movement counts as a drag only when the finger is more than 100 px from the
                // press point on either axis. Moves inside that radius are consumed without moving
                // the view, even in the middle of a drag.
                if (Math.abs(touchX - touchDownX) > 100
                        || Math.abs(touchY - touchDownY) > 100) {
                    dragging = true;
                    moveTo(touchX, touchY);
                    break;
                } else {
                    return true;
                }
            
            case MotionEvent.ACTION_UP:
                // A press that never crossed the threshold is a tap and is routed to onClick by
                // hand, because this override always returns true and never calls the framework's
                // own click handling.
                if (dragging) {
                    snapToEdge();
                    break;
                } else {
                    onClick(this);
                    break;
                }
            
        }
        
        return true;
    }
    
    /* 根据触摸位置移动控件 */
    private void moveTo(int x, int y) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.leftMargin = clampLeftMargin(x);
        lp.bottomMargin = clampBottomMargin(y);
        this.setLayoutParams(lp);
    }
    
    /* Y轴校正 */
    private int clampBottomMargin(int touchY) {
        
        // Moving the finger up raises the bottom margin: base + downY - y. The result is clamped
        // between dp_60 and screenHeight - height - statusBarHeight. Example: base 200, press at
        // 1000 and finger now at 900 give 300.
        int marginBottom = startBottomMargin
                + touchDownY
                - touchY;
        if (marginBottom < getContext().getResources().getDimension(R.dimen.dp_60)) {
            marginBottom = (int)getContext().getResources().getDimension(R.dimen.dp_60);
        } else if (marginBottom > screenHeight
                - getHeight()
                - statusBarHeight) {
            marginBottom = screenHeight
                    - getHeight()
                    - statusBarHeight;
        }
        return marginBottom;
    }
    
    /* X轴校正 */
    private int clampLeftMargin(int touchX) {
        
        // The left margin is base + x - downX, clamped to the range 0 to screenWidth - width.
        // Example: screen 1080, width 150, base 0, press at 100 and finger now at 1100 give 1000,
        // which is clamped to 930.
        int marginLeft = startLeftMargin
                + touchX
                - touchDownX;
        if (marginLeft + getWidth() > screenWidth) {
            marginLeft = screenWidth-getWidth();
        } else if (marginLeft < 0) {
            marginLeft = 0;
        }
        return marginLeft;
    }
    
    /* 判断应移动到的位置，并使用动画移动 */
    private void snapToEdge() {
        
        // left + right greater than screenWidth means the view's centre is right of the screen's
        // middle, so it slides to the right edge; otherwise it slides to the left edge. Example:
        // screen 1080, left 500, right 650; 1150 > 1080, so it animates to 1080 - width.
        if (getLeft()+getRight() > screenWidth) {
            animateLeftMargin(getLeft(), screenWidth-getWidth());
        } else {
            animateLeftMargin(getLeft(), 0);
        }
    }
    
    /* 此处运用插值器实现动画效果 */
    private void animateLeftMargin(int start, int end) {
        // Animates only the left margin, from the current left to the chosen edge, over 500 ms
        // after a 100 ms delay with deceleration. PlayingLayoutListener receives the animator's
        // lifecycle events.
        ObjectAnimator anim = ObjectAnimator.ofInt(new MarginAnimTarget(this), "leftMargin", start, end);
        anim.setDuration(500);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setStartDelay(100);
        anim.addListener(new PlayingLayoutListener(this));
        anim.start();
        
    }
    
    /**
     * Static, so the values carry over to the icon attachTo creates for the next activity.
     * attachTo treats 0 as unset: the left margin then stays at 0, and the bottom margin becomes
     * dp_60.
     */
    public static int savedLeftMargin = 0;
    public static int savedBottomMargin = 0;
    
    /* 创建UI并绑定生成 */
    public static PlayingUI attachTo(Activity act) {
        PlayingUI playingIcon = new PlayingUI(act);
        
        // 设置生成的UI布局位置
        int w = (int) (act.getResources().getDimension(R.dimen.dp_59) + 0.5f);
        int h = (int) (act.getResources().getDimension(R.dimen.dp_82) + 0.5f);
        // Fixed size of dp_59 by dp_82, each rounded to the nearest pixel, anchored to the
        // bottom-left by gravity.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
        lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
        if (savedLeftMargin != 0) {
            lp.leftMargin = savedLeftMargin;
        }
        if(savedBottomMargin != 0) {
            lp.bottomMargin = savedBottomMargin;
        } else {
            lp.bottomMargin = (int) (act.getResources().getDimension(R.dimen.dp_60) + 0.5f);
        }
        
        playingIcon.setLayoutParams(lp);
        
        // 添加到根容器中
        FrameLayout root = (FrameLayout) act.getWindow().getDecorView();
        // The decor view is cast to FrameLayout, which the FrameLayout.LayoutParams and margins
        // rely on, so the icon floats above the activity's entire content.
        root.addView(playingIcon);
        
        return playingIcon;
    }
    
    private static final void openPlayActivity(PlayingUI targetClass, View v, JoinPoint joinPoint) {
        // 跳转页面
        Context ctx = targetClass.getContext();
        Intent i = new Intent(ctx, MiguTingPlayAct.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(ctx instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(i);
    }
    
    /* 设置UI控件是否显示，并根据状态启动动画 */
    synchronized void setShown(boolean show) {
        // Synchronized and acting only on a change, so repeated reports of the same state neither
        // toggle visibility nor restart the animation.
        if (shown == show) {
            // 已经如期
            return;
        }
        
        shown = show;
        if (shown) {
            setVisibility(View.VISIBLE);
            iconAnimator.setAnimating(true);
        } else {
            setVisibility(View.GONE);
            iconAnimator.setAnimating(false);
        }
    }
    
    /* 当UI绑定到窗口时，注册广播 */
    @Override
    protected void onAttachedToWindow() {
        // 注册广播
        if (receiver == null) {
            // The receiver's callbacks reach this view through a ServiceStateHandler that wraps
            // it.
            receiver = new MusicServiceStateReceiver(new ServiceStateHandler(this));
            receiver.register(getContext());
        }
        
        // 播放状态校验
        try {
            // Sets the initial visibility from the service's player when a service instance
            // exists; otherwise the current state is kept. Any exception here is swallowed, so it
            // cannot interrupt the attach.
            if (MusicService.instance != null) {
                MediaPlayer player = MusicService.instance.getPlayer();
                if (player != null && player.isPlaying()) {
                    setShown(true);
                } else {
                    setShown(false);
                }
            }
        } catch (Exception e) {
        }
        super.onAttachedToWindow();
    }
    
    /* 当UI从窗口分离时，注销广播 */
    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the registration in onAttachedToWindow and uses the same view context.
        receiver.unregister(getContext());
        super.onDetachedFromWindow();
    }
}
