/*
 * Handles taps on the load-more footer. onClick wraps the click in an AspectJ join point and
 * passes it to handleClick. handleClick applies a 500 ms debounce shared with other listeners,
 * plays a click sound, and then, when the DoubleClickAspect mark or DoubleClickGuard allows it,
 * asks the adapter's OnItemActionListener to load more. The static join point that describes
 * onClick is built once, when the class loads.
 */
package com.dorvetra.migu.xbly.module.videoplayer.adapter;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FooterClickListener implements View.OnClickListener {

	final ContentAdapter.FooterViewHolder holder;
	final ContentAdapter adapter;

	FooterClickListener(ContentAdapter.FooterViewHolder holder, ContentAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}


	private static final void notifyLoadMoreClick(FooterClickListener listener, View v, JoinPoint jPoint) {

		// If no listener has been set, the tap does nothing.
		if (listener.adapter.listener != null) {
			listener.adapter.listener.onLoadMore();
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
			FooterClickListener list, View view, JoinPoint pt,
			DoubleClickAspect aspect, ProceedingJoinPoint pj) {
		// The last click time is kept in the single DoubleClickAspect instance, so the window also
		// covers cover taps. A footer tap 300 ms after any such click is dropped.
		if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
			return;
		} else {
			DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
			Object[] args = pj.getArgs();
			// The clicked view is taken from the join point's arguments. An Integer tag_back tag
			// on it picks the sound; otherwise sound 2 plays.
			if (args[0] instanceof View) {
				View clickedView = (View) args[0];
				Object tag = clickedView.getTag(R.id.tag_back);
				if (tag != null && tag instanceof Integer) {
					SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) tag).intValue());
				} else {
					SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
				}
			}

			// To dispatch, the aspect's mark must be set or DoubleClickGuard must not report a
			// fast click. The mark is reset after dispatch, so it lets through only one click.
			if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
				notifyLoadMoreClick(list, view, pj);
				DoubleClickAspect.setDoubleClickMarked(aspect, false);
			}
		}
	}

	static {
		makeJoinPoint();
	}

	private static void makeJoinPoint() {
		Factory factory = new Factory("ContentAdapter.java", FooterClickListener.class);
		joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.videoplayer.adapter.ContentAdapter$FooterViewHolder$1", "android.view.View", "v", "", "void"), 225);
	}

	private static JoinPoint.StaticPart joinPoint;
}
