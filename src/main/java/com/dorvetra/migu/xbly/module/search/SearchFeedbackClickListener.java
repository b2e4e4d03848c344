/*
 * Click handler that opens SearchFeedbackActivity with the fragment's current search key. It
 * routes the click through DoubleClickAspect's throttle by building an AspectJ join point itself.
 * The static part of that join point is made once, in the static initializer. onClick wraps it
 * with the listener and the clicked view. handleClick then filters repeats, plays a click sound
 * and opens the page when the aspect allows it.
 */
package com.dorvetra.migu.xbly.module.search;

import android.content.Intent;
import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.module.search.activity.SearchFeedbackActivity;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SearchFeedbackClickListener implements View.OnClickListener {


	final SearchPageFragment fragment;


	SearchFeedbackClickListener(SearchPageFragment fragment) {
		this.fragment = fragment;
	}

	private static final void openFeedbackPage(SearchFeedbackClickListener listener, View v, JoinPoint joinPoint) {

		Intent it = new Intent(v.getContext(), SearchFeedbackActivity.class);

		it.putExtra(SearchFeedbackActivity.EXTRA_KEY, listener.fragment.condition.getSearchKey());

		v.getContext().startActivity(it);

	}

	/**
	 * Set by the static initializer when the class loads; onClick needs it to be non-null.
	 */
	private static JoinPoint.StaticPart clickJoinPoint = null;

	private static void initJoinPoint() {

		Factory factory = new Factory("SearchPageFragment.java", SearchFeedbackClickListener.class);

		// The signature names onClick with a single View argument v and a void return. handleClick
		// reads only the join point's arguments.
		clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1",

				"onClick",

				"com.dorvetra.migu.xbly.module.search.SearchPageFragment$3",

				"android.view.View",

				"v",

				"",

				"void"),

				116);

	}

	@Override

	public void onClick(View v) {

		// The listener is passed as both this and target, and v is the only argument, so
		// pjp.getArgs()[0] is the clicked view.
		JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);

		handleClick(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);

	}

	private static final void handleClick(SearchFeedbackClickListener o, View v,

										  JoinPoint point, DoubleClickAspect aspectOf, ProceedingJoinPoint pjp) {

		// 500ms 内的重复点击直接忽略
		if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspectOf)) < 500) {

			return;

		}

		// The click time is recorded before the sound and the open check, so a click that is
		// refused below still restarts the 500 ms window.
		DoubleClickAspect.setLastClickTime(aspectOf, System.currentTimeMillis());

		Object[] args = pjp.getArgs();
		if(args[0] instanceof View) {
			View view = (View) args[0];
			// An Integer tag under R.id.tag_back chooses the sound id passed to playSound.
			// Otherwise sound 2 is played.
			Object backId = view.getTag(R.id.tag_back);
			if(backId != null && backId instanceof Integer) {
				int resId = (Integer) backId;
				SoundPoolUtil.getInstance(view.getContext()).playSound(resId);
			}else {
				SoundPoolUtil.getInstance(view.getContext()).playSound(2);
			}
		}

		// Opens the page if the aspect's marker is set or DoubleClickGuard does not report a fast
		// click. The marker is cleared after each open, so one marking covers one click.
		if (DoubleClickAspect.isDoubleClickMarked(aspectOf) || !DoubleClickGuard.isFastClick()) {

			// 执行方法

			openFeedbackPage(o, v, pjp);

			DoubleClickAspect.setDoubleClickMarked(aspectOf, false);

		}

	}

	static {

		initJoinPoint();

	}


}
