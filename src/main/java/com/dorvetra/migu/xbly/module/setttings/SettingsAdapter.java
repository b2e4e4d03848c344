/*
 * RecyclerView adapter for the settings list. Each holder is inflated from one row layout. Each
 * row's icon, label, divider and spacer are set from the SettingBean kind at its position, and row
 * clicks go to the listener given through setOnItemClickListener. The constructor keeps the
 * caller's list reference, so setVersionNewFlag changes those same beans in place before
 * redrawing.
 */
package com.dorvetra.migu.xbly.module.setttings;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.setttings.SettingBean.SettingType;

import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter {
    private List<SettingBean> settingItems;
    /**
     * Read in onCreateViewHolder and stored in each holder, so holders created before a later
     * setOnItemClickListener call keep the old listener.
     */
    private OnItemClickListener itemClickListener;
    private Activity activity;

    public SettingsAdapter(List<SettingBean> settingItems, Activity activity) {
        this.activity = activity;
        this.settingItems = settingItems;
    }

    /**
     * Only beans of kind VERSION change, and every bean needs a non-null kind because equals is
     * called on it. notifyDataSetChanged then rebinds all rows so bindViewHolder shows or hides
     * the badge.
     */
    public void setVersionNewFlag(boolean newFlag) {
        for (SettingBean settingBean : settingItems) {
            if (settingBean.getType().equals(SettingType.VERSION)) {
                settingBean.setNewFlag(newFlag);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.settings_recycler_view_item, parent, false);
        return new ViewHolder(view, itemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }


    /**
     * Each case sets badge, icon, label, divider and spacer, because recycled holders carry the
     * previous row's state. INVITE_CODE also forces the whole row visible. Labels are literals
     * here, not the bean's content. LINE and EXIT take the default branch, which changes no view.
     */
    public void bindViewHolder(ViewHolder holder, int position) {
        SettingType type = settingItems.get(position).getType();
        switch (type) {
            case SHARE:
                holder.isNew.setVisibility(View.GONE);
                holder.icon.setText(R.string.xb_share);
                holder.content.setText("分享客户端");
                holder.line.setVisibility(View.VISIBLE);
                holder.spaceView.setVisibility(View.GONE);
                break;
            case INVITE_CODE:
                holder.rootView.setVisibility(View.VISIBLE);
                holder.isNew.setVisibility(View.GONE);
                holder.icon.setText(R.string.xb_invitation);
                holder.content.setText("好友邀请码");
                holder.line.setVisibility(View.VISIBLE);
                holder.spaceView.setVisibility(View.GONE);
                break;
            case FEEDBACK:
                holder.isNew.setVisibility(View.GONE);
                holder.icon.setText(R.string.xb_message);
                holder.content.setText("问题反馈");
                holder.line.setVisibility(View.VISIBLE);
                holder.spaceView.setVisibility(View.GONE);
                break;
            case VERSION:
                // Badge shows only when the bean was marked new by the constructor or by
                // setVersionNewFlag.
                if (settingItems.get(position).isNewFlag()) {
                    holder.isNew.setVisibility(View.VISIBLE);
                } else {
                    holder.isNew.setVisibility(View.GONE);
                }
                holder.icon.setText(R.string.xb_version);
                holder.line.setVisibility(View.VISIBLE);
                holder.content.setText("版本：4.3.1");
                holder.spaceView.setVisibility(View.GONE);
                break;
            case CLEAR:
                holder.isNew.setVisibility(View.GONE);
                holder.icon.setText(R.string.xb_delete);
                holder.content.setText("清除缓存");
                // CLEAR hides the divider and shows the spacer, the reverse of every other case.
                holder.line.setVisibility(View.GONE);
                holder.spaceView.setVisibility(View.VISIBLE);
                break;
            case SKIN_CHANGE:
                holder.isNew.setVisibility(View.GONE);
                holder.icon.setText(R.string.icon_skin_change);
                holder.content.setText("切换皮肤");
                holder.line.setVisibility(View.VISIBLE);
                holder.spaceView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return settingItems.size();
    }

    /**
     * SettingsItemClickListener, the implementation in this package, ignores a position of -1.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        TextView icon;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.isNew)
        TextView isNew;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.spaceView)
        View spaceView;
        TextView textView;
        /**
         * The inflated row itself, so bindViewHolder can toggle visibility of the whole item.
         */
        View rootView;

        OnItemClickListener clickListener;

        ViewHolder(View view, OnItemClickListener clickListener) {
            super(view);
            this.rootView = view;
            this.clickListener = clickListener;
            // Fills the @BindView fields through the generated binding class; the returned
            // Unbinder is not kept here.
            ButterKnife.bind(this, view);
            view.setOnClickListener(new ViewHolderClickListener(this));
        }
    }
}
