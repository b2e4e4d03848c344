/*
 * Hands a click to the share view holder's onClick after throttling it, and picks the click sound
 * from the view's tag. doClick wraps the view in a join point from a static part made once at
 * class load, then passes it to onClickThrottled along with the DoubleClickAspect instance. The
 * throttle reads and writes that instance's last click time and double-click mark, so it shares
 * that state with any other listener that uses the instance. Clicks less than 500 ms apart are
 * dropped whole; later ones may still be dropped by DoubleClickGuard.isFastClick() after their
 * sound has played.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShareWeixinClickListener extends DebouncingOnClickListener {
  private static JoinPoint.StaticPart joinPoint = null;
   final VideoPlayActivity$ShareViewHolder_ViewBinding binding;
   final VideoPlayActivity.ShareViewHolder holder;

  static {
    initJoinPoints();
  }

  private static void initJoinPoints() {
    Factory factory = new Factory("VideoPlayActivity$ShareViewHolder_ViewBinding.java",ShareWeixinClickListener.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.dorvetra.migu.xbly.module.videoplayer.VideoPlayActivity$ShareViewHolder_ViewBinding$1","android.view.View","p0","","void"),43);
  }

  @Override
  public void doClick(View view){
    JoinPoint joinPoint = Factory.makeJP(ShareWeixinClickListener.joinPoint,this,this,view);
    onClickThrottled(this,view,joinPoint,DoubleClickAspect.getInstance(),(ProceedingJoinPoint) joinPoint);
  }

  ShareWeixinClickListener(VideoPlayActivity$ShareViewHolder_ViewBinding binding,VideoPlayActivity.ShareViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }
  private static final void invokeOnClick(ShareWeixinClickListener listener, View view, JoinPoint joinPoint){
    listener.holder.onClick(view);
  }


  // Ignores clicks within 500 ms of the last one and plays the click sound before running the click.
  private static final void onClickThrottled(ShareWeixinClickListener listener,View view,JoinPoint joinPoint,DoubleClickAspect aspect,ProceedingJoinPoint proceedingJoinPoint) {
    long currentTime = System.currentTimeMillis();
    long lastTime = DoubleClickAspect.getLastClickTime(aspect);
    if (Math.abs(currentTime - lastTime) < 500) {
      return;
    }
    DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
    Object[] args = proceedingJoinPoint.getArgs();
    Object param = args[0];
    if (param instanceof View) {
      View v = (View) param;
      Object tagObject = v.getTag(R.id.tag_back);
      // The tag's Integer is passed as the sound to play; without one, sound 2 plays.
      if (tagObject != null && tagObject instanceof Integer) {
        SoundPoolUtil.getInstance(v.getContext()).playSound((Integer) tagObject);
      } else {
        SoundPoolUtil.getInstance(v.getContext()).playSound(2);
      }
    }
    // Whichever branch runs onClick, the mark ends up cleared; a dropped click leaves it as it
    // was.
    if (DoubleClickAspect.isDoubleClickMarked(aspect)) {
      invokeOnClick(listener, view, proceedingJoinPoint);
      DoubleClickAspect.setDoubleClickMarked(aspect, false);
    } else if (DoubleClickGuard.isFastClick()) {
      return;
    } else {
      invokeOnClick(listener, view, proceedingJoinPoint);
      DoubleClickAspect.setDoubleClickMarked(aspect, false);
    }
  }
}
