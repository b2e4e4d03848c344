/*
 * Sends a click on its view to VideoPlayActivity.onClick only when a time-and-mark throttle allows
 * it. The throttle's state is kept on the DoubleClickAspect from getInstance(). The class keeps
 * one join-point description, set when it loads. doClick builds a join point for each click, with
 * the view as its only argument, and hands it with the aspect to onClickThrottled, which may then
 * call invokeOnClick.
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

class DownloadButtonClickListener extends DebouncingOnClickListener {
  private static JoinPoint.StaticPart joinPoint = null;
   final VideoPlayActivity_ViewBinding binding;
   final VideoPlayActivity activity;

  static {
    // This runs after the field's null initializer because it comes later in the class body;
    // moving it above that field would leave the description null.
    initJoinPoints();
  }

  DownloadButtonClickListener(VideoPlayActivity_ViewBinding binding,
      VideoPlayActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  private static void initJoinPoints(){
    Factory factory = new Factory("VideoPlayActivity_ViewBinding.java", DownloadButtonClickListener.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.dorvetra.migu.xbly.module.videoplayer.VideoPlayActivity_ViewBinding$1","android.view.View","p0","","void"),71);
  }

  @Override
  public void doClick(View view){
    JoinPoint joinPoint = Factory.makeJP(DownloadButtonClickListener.joinPoint,this,this,view);
    // The result of makeJP also implements ProceedingJoinPoint, so this cast does not fail.
    onClickThrottled(this,view,joinPoint,DoubleClickAspect.getInstance(),(ProceedingJoinPoint) joinPoint);
  }
  private static final void invokeOnClick(DownloadButtonClickListener listener,View view,JoinPoint joinPoint){
    listener.activity.onClick(view);
  }



  // Ignores clicks within 500 ms of the last one and plays the click sound before running the click.
  private static final void onClickThrottled(DownloadButtonClickListener listener,View view,JoinPoint joinPoint,DoubleClickAspect aspect,ProceedingJoinPoint proceedingJoinPoint){
     long currentTime = System.currentTimeMillis();
     long lastTime = DoubleClickAspect.getLastClickTime(aspect);
      // Math.abs makes the check two-sided: with 2000 ms stored, a reading of 1700 ms after a
      // clock change is also dropped.
      if (Math.abs(currentTime - lastTime) < 500) {
        return;
      }
      // The new time is kept even if DoubleClickGuard drops this click below.
      DoubleClickAspect.setLastClickTime(aspect,System.currentTimeMillis());
      Object[] args = proceedingJoinPoint.getArgs();
      // This is the view given to makeJP in doClick; a null there skips the sound but not the rest
      // of the checks.
      Object param = args[0];
      if (param instanceof View) {
        View v = (View) param;
        Object tagObject = v.getTag(R.id.tag_back);
        if (tagObject != null && tagObject instanceof Integer) {
          SoundPoolUtil.getInstance(v.getContext()).playSound((Integer) tagObject);
        } else {
          SoundPoolUtil.getInstance(v.getContext()).playSound(2);
        }
      }
      // With the mark set, the click runs and the mark is cleared. Without it,
      // DoubleClickGuard.isFastClick decides, and a true result drops the click after the sound
      // has already played.
      if (DoubleClickAspect.isDoubleClickMarked(aspect)) {
        invokeOnClick(listener,view,proceedingJoinPoint);
        DoubleClickAspect.setDoubleClickMarked(aspect,false);
      } else if (DoubleClickGuard.isFastClick()) {
        return;
      } else {
        invokeOnClick(listener,view,proceedingJoinPoint);
        DoubleClickAspect.setDoubleClickMarked(aspect,false);
      }
  }
}
