/*
 * Fills SearchActivity's seven bound view fields from a view tree and clears them again. The
 * one-argument constructor uses the activity's window decor view as the root. Every lookup is
 * required, so a missing id or a view of the wrong type throws while binding. unbind clears its
 * target reference first, so a second call throws IllegalStateException.
 */
package com.dorvetra.migu.xbly.module.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvetra.migu.R;

public class SearchActivity_ViewBinding implements Unbinder {
	/**
	 * Becomes null in unbind and serves as the marker that bindings were already cleared.
	 */
	private SearchActivity target;

	@UiThread
	public SearchActivity_ViewBinding(SearchActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SearchActivity_ViewBinding(SearchActivity target, View source) {
		this.target = target;

		target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
		target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
		target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
		target.historyRecycler = Utils.findRequiredViewAsType(source, R.id.history_recycler, "field 'historyRecycler'", RecyclerView.class);
		target.searchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'searchResult'", RelativeLayout.class);
		// mainLayout is looked up with the id from com.dorvetra.huiben.huawei.R, not the R used
		// for the other fields.
		target.mainLayout = Utils.findRequiredViewAsType(source, com.dorvetra.huiben.huawei.R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
		target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SearchActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields stops the activity from holding on to its views after unbind.
		target.delete = null;
		target.edit = null;
		target.cancel = null;
		target.historyRecycler = null;
		target.searchResult = null;
		target.mainLayout = null;
		target.animationView = null;
	}
}
