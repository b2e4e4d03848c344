/*
 * Connects SearchPageFragment's view fields to an inflated layout: the constructor looks each one
 * up by id and type, and unbind clears them all. Each lookup uses findRequiredViewAsType, which
 * throws when the view is missing or of another type, so the layout must contain every id used
 * here.
 */
package com.dorvetra.migu.xbly.module.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvetra.migu.R;

public class SearchPageFragment_ViewBinding implements Unbinder {
	private SearchPageFragment target;

	/**
	 * Runs on the UI thread with the root view the fragment inflated, overwriting whatever the
	 * fields held.
	 */
	@UiThread
	public SearchPageFragment_ViewBinding(SearchPageFragment target, View source) {
		this.target = target;

		target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'searchRecycler'", RecyclerView.class);
		target.imgNodata = Utils.findRequiredViewAsType(source, R.id.img_nodata, "field 'imgNodata'", ImageView.class);
		target.loadMessage = Utils.findRequiredViewAsType(source, R.id.load_message, "field 'loadMessage'", TextView.class);
		target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", TextView.class);
		target.searchLoadRl = Utils.findRequiredViewAsType(source, R.id.search_load_rl, "field 'searchLoadRl'", RelativeLayout.class);
		// This id comes from com.dorvetra.huiben.huawei.R, not com.dorvetra.migu.R. The layout
		// must still contain a SmartRefreshLayout with it.
		target.refreshLayout = Utils.findRequiredViewAsType(source, com.dorvetra.huiben.huawei.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SearchPageFragment target = this.target;
		// A second unbind finds target already null and throws, so unbind may be called only once
		// per binding.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Dropping the reference first means this binding no longer holds the fragment.
		this.target = null;

		target.searchRecycler = null;
		target.imgNodata = null;
		target.loadMessage = null;
		target.button = null;
		target.searchLoadRl = null;
		target.refreshLayout = null;
		target.mainLayout = null;
	}
}
