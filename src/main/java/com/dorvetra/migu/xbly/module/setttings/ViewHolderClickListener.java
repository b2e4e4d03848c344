/*
 * Forwards a click on a settings row to the holder's item listener, if one is set, together with
 * the holder's current adapter position.
 */
package com.dorvetra.migu.xbly.module.setttings;

import android.view.View;

class ViewHolderClickListener implements View.OnClickListener {

    final SettingsAdapter.ViewHolder holder;

    ViewHolderClickListener(SettingsAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.clickListener != null) {
            // getAdapterPosition is read at click time, so it reflects the row's current place and
            // can be NO_POSITION (-1) while the layout is being updated.
            holder.clickListener.onItemClick(v, holder.getAdapterPosition());
        }
    }
}
