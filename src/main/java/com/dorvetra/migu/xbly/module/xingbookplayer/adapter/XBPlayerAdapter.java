/*
 * Lists the series' books beside the player, each row showing the book's title and cover, with a
 * playing marker when its id matches the view model's current detail. The list first comes from
 * the series passed in, and updateData swaps it and redraws every row. Each row gets a click
 * listener built from this adapter and its holder.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.image.ImageHelper;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.module.xingbookplayer.activity.BookPlayer;

import java.util.ArrayList;

/**
 * The books of the series beside the player; the book being played is marked and does not react
 * to a tap.
 */
public class XBPlayerAdapter extends RecyclerView.Adapter<XBPlayerAdapter.XBPlayerViewHolder> {
    final BookPlayer player;
    ArrayList<ResourceDetailBean> data;
    PlayerItemListener onItemClickListener;

    public XBPlayerAdapter(BookPlayer player, ResourceSeriesBean series, PlayerItemListener listener) {
        this.player = player;
        this.data = series.getContent();
        this.onItemClickListener = listener;
    }

    public void updateData(ArrayList<ResourceDetailBean> list) {
        // The given list becomes the adapter's data as it is; it is not copied.
        data = list;
        notifyDataSetChanged();
    }

    @Override
    public XBPlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new XBPlayerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.xbplayer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(XBPlayerViewHolder holder, int position) {
        ResourceDetailBean bean = data.get(position);
        // The marker is decided only when a row is bound. When the current detail changes, the
        // rows must be redrawn (for example through updateData) for the marker to move. A null
        // current detail hides it on every row.
        ResourceDetailBean playing = player.viewModel.currentDetail.getValue();
        holder.title.setText(bean.getTitle());
        ImageHelper.displayImage3(bean.getCover(), holder.cover);
        // Every book needs a non-null id, because equals is called on it whenever something is
        // playing.
        holder.rlPlaying.setVisibility(playing != null && bean.getId().equals(playing.getId()) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new XBPlayerItemClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        // A null list, such as a series without content, shows no rows.
        return data == null ? 0 : data.size();
    }

    public static class XBPlayerViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        View rlPlaying;

        XBPlayerViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.item_cover);
            title = itemView.findViewById(R.id.item_title);
            rlPlaying = itemView.findViewById(R.id.rl_playing);
        }
    }

    public interface PlayerItemListener {
        void onPageSelected(int position);
    }
}
