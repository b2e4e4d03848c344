/*
 * Shows the newest resources in a RecyclerView. The adapter owns its own row list, filled by
 * setItems (replace) or addItems (append) with the matching change notice. Each bind draws cover,
 * title and brief and attaches a NewestItemClickListener for that row's bean. That listener can
 * reach audioListener, which the activity sets.
 */
package com.dorvetra.migu.xbly.module.newest;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.image.ImageHelper;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the newest list. A tap on an audio row goes to audioListener, any other opens its link.
 */
public class NewestAdapter extends RecyclerView.Adapter<NewestAdapter.NewestViewHolder> {

    public interface AudioListener {
        void onAudioClick(String id);
    }

    final Context context;
    /**
     * Set by the hosting activity after construction; stays null if none is set.
     */
    AudioListener audioListener;
    /**
     * A private copy, so the caller's lists are never kept or changed.
     */
    private final List<ResourceDetailBean> items = new ArrayList<>();

    public NewestAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ResourceDetailBean> list) {
        // Clears then copies, so passing the adapter's own list is not needed and a new list is
        // safe to reuse; the whole list is redrawn.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addItems(List<ResourceDetailBean> list) {
        // Taken before adding: with 15 rows and 15 new, this notifies an insert of 15 at position
        // 15.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public NewestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to parent here; RecyclerView attaches the row itself.
        return new NewestViewHolder(LayoutInflater.from(context).inflate(R.layout.newest_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NewestViewHolder holder, int position) {
        ResourceDetailBean bean = items.get(position);
        holder.title.setText(bean.getTitle());
        holder.brief.setText(bean.getBrief());
        ImageHelper.displayImage3(bean.getCover(), holder.cover);
        // A new listener on each bind, so a recycled row acts on its current bean, not its old
        // one.
        holder.itemView.setOnClickListener(new NewestItemClickListener(this, bean));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class NewestViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;
        final TextView brief;

        NewestViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.newest_item_cover);
            title = itemView.findViewById(R.id.newest_item_title);
            brief = itemView.findViewById(R.id.newest_item_brief);
        }
    }
}
