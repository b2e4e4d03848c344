/*
 * Binds the fields of ContentAdapter.ViewHolder to one list row with ButterKnife. Each of the
 * eight fields is found by id in the row view and cast to its declared type. unbind sets them back
 * to null, so the holder no longer refers to the row. The target field also acts as the bound
 * flag, so a second unbind throws IllegalStateException.
 */
package com.dorvetra.migu.xbly.module.videoplayer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetra.migu.xbly.module.dynamic.ui.SelectableRoundedImageView;
import com.dorvetra.migu.R;

public class ContentAdapter$ViewHolder_ViewBinding implements Unbinder {
	private ContentAdapter.ViewHolder target;

	@UiThread
	public ContentAdapter$ViewHolder_ViewBinding(ContentAdapter.ViewHolder target, View source) {
		this.target = target;

		// If the id is missing from the row, findRequiredViewAsType fails with an error that names
		// the field given in the string.
		target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", SelectableRoundedImageView.class);
		target.ivVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'ivVipIcon'", ImageView.class);
		target.tvListiconPlay = Utils.findRequiredViewAsType(source, R.id.tv_listicon_play, "field 'tvListiconPlay'", TextView.class);
		target.tvPlaying = Utils.findRequiredViewAsType(source, R.id.tv_playing, "field 'tvPlaying'", TextView.class);
		target.rlPlaying = Utils.findRequiredViewAsType(source, R.id.rl_playing, "field 'rlPlaying'", RelativeLayout.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		// vSpace is needed only as a plain View, so no type is checked.
		target.vSpace = Utils.findRequiredView(source, R.id.v_space, "field 'vSpace'");
		target.rlListitemContainer = Utils.findRequiredViewAsType(source, R.id.rl_listitem_container, "field 'rlListitemContainer'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ContentAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Fields are cleared only after target is set to null, so a failure partway still leaves
		// the binding marked as cleared.
		target.tvContent = null;
		target.ivVipIcon = null;
		target.tvListiconPlay = null;
		target.tvPlaying = null;
		target.rlPlaying = null;
		target.tvTitle = null;
		target.vSpace = null;
		target.rlListitemContainer = null;
	}
}
