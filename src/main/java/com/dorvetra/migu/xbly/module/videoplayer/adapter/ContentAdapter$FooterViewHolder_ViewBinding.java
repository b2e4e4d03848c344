/*
 * Wires a FooterViewHolder to its views with ButterKnife. The constructor finds the progress bar
 * and the text view by id in the source view and stores them on the holder, and unbind sets those
 * fields back to null. The target reference is cleared on the first unbind, so a second unbind
 * throws IllegalStateException.
 */
package com.dorvetra.migu.xbly.module.videoplayer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetra.migu.R;

public class ContentAdapter$FooterViewHolder_ViewBinding implements Unbinder {
	private ContentAdapter.FooterViewHolder target;

	@UiThread
	public ContentAdapter$FooterViewHolder_ViewBinding(ContentAdapter.FooterViewHolder target) {
		// Uses the holder, which is itself a View, as the view to search.
		this(target, target);
	}

	@UiThread
	public ContentAdapter$FooterViewHolder_ViewBinding(ContentAdapter.FooterViewHolder target, View source) {
		this.target = target;

		target.loadMoreProgressBar = Utils.findRequiredViewAsType(source, R.id.load_more_progress_bar, "field 'loadMoreProgressBar'", ProgressBar.class);
		target.loadMoreText = Utils.findRequiredViewAsType(source, R.id.load_more_text, "field 'loadMoreText'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ContentAdapter.FooterViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.loadMoreProgressBar = null;
		target.loadMoreText = null;
	}
}
