/*
 * Handles taps on an episode cover. onClick wraps the click in an AspectJ join point and passes it
 * to handleClick. handleClick debounces it against the shared DoubleClickAspect time, plays a
 * click sound, and then dispatches it. Each instance holds the row position and bean captured when
 * the row was bound.
 */
package com.dorvetra.migu.xbly.module.videoplayer.adapter;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ItemClickListener implements View.OnClickListener {
	final ContentAdapter adapter;
	final int position;
	final ResourceDetailBean bean;


	ItemClickListener(ContentAdapter adapter, int position, ResourceDetailBean bean) {
		this.adapter = adapter;
		this.position = position;
		this.bean = bean;
	}

	private static final void notifyItemClick(ItemClickListener listener, View view, JoinPoint point) {
		// Compares the captured position with the adapter's current playingIndex. Tapping the
		// episode that is already playing only shows a toast, and the host listener is not called.
		if (listener.position == listener.adapter.playingIndex) {
			ToastUtils.show(view.getContext(), "正在播放本集！");
		} else {
			listener.adapter.listener.onItemClick(listener.bean);
		}
	}



	@Override
	public void onClick(View view) {
		JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
		handleClick(this, view, point, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) point);
	}

	/**
	 * Drops clicks within 500 ms of the previous one and plays the click sound before dispatching.
	 */
	private static final void handleClick(
			ItemClickListener list, View v, JoinPoint jPoint,
			DoubleClickAspect aspect, ProceedingJoinPoint pj) {
		// Uses the same 500 ms window and the same last-click time as the footer listener, so a
		// cover tap just after a footer tap is also dropped.
		if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
			return;
		} else {
			DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
			Object[] args = pj.getArgs();
			if (args[0] instanceof View) {
				View clickedView = (View) args[0];
				Object tag = clickedView.getTag(R.id.tag_back);
				// An Integer tag_back tag on the clicked view picks the sound to play; any other
				// tag, or none, plays sound 2.
				if (tag != null && tag instanceof Integer) {
					SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) tag).intValue());
				} else {
					SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
				}
			}

			// The mark is cleared after each dispatch. When it is not set, the click goes through
			// only if DoubleClickGuard.isFastClick returns false.
			if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
				notifyItemClick(list, v, pj);
				DoubleClickAspect.setDoubleClickMarked(aspect, false);
			}
		}
	}

	static {
		makeJoinPoint();
	}

	/**
	 * Builds the static join point once, when the class loads; onClick reuses it for every click.
	 */
	private static void makeJoinPoint() {
		Factory factory = new Factory("ContentAdapter.java", ItemClickListener.class);
		joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.videoplayer.adapter.ContentAdapter$1", "android.view.View", "v", "", "void"), 91);
	}

	private static JoinPoint.StaticPart joinPoint;

}
