/*
 * Fills SearchFeedbackActivity's view fields from a root view and nulls them on unbind. The
 * one-argument constructor uses the window decor view as the root. Every lookup is required, so a
 * missing id or a view of the wrong type throws while binding.
 */
package com.dorvetra.migu.xbly.module.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dorvetra.huiben.huawei.R;

/**
 * Binds the five fields of SearchFeedbackActivity. R here is the huawei R, while feedback_button
 * and animation_view come from com.dorvetra.migu.R.
 */
public class SearchFeedbackActivity_ViewBinding implements Unbinder {
	/**
	 * Becomes null in unbind, which marks the bindings as cleared.
	 */
	private SearchFeedbackActivity target;

	@UiThread
	public SearchFeedbackActivity_ViewBinding(SearchFeedbackActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SearchFeedbackActivity_ViewBinding(SearchFeedbackActivity target, View source) {
		this.target = target;

		target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", QMUITopBarLayout.class);
		target.feedbackButton = Utils.findRequiredViewAsType(source, com.dorvetra.migu.R.id.feedback_button, "field 'feedbackButton'", TextView.class);
		target.feedbackMessage = Utils.findRequiredViewAsType(source, R.id.feedback_message, "field 'feedbackMessage'", EditText.class);
		target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
		target.animationView = Utils.findRequiredViewAsType(source, com.dorvetra.migu.R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SearchFeedbackActivity target = this.target;
		// A second unbind finds the target already null and throws instead of silently doing
		// nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fields stops the activity from holding on to its views after unbind.
		target.titleLayout = null;
		target.feedbackButton = null;
		target.feedbackMessage = null;
		target.mainLayout = null;
		target.animationView = null;
	}
}
