/*
 * Supplies a one-item vlayout section holding a single ImageView pinned to the top-right corner,
 * sized from dp_50 and offset by dp_20. DelegateAdapter first asks onCreateLayoutHelper for
 * placement. It then calls onCreateViewHolder and onBindViewHolder, which hand off to
 * createIconHolder and bindIcon.
 */
package com.dorvetra.migu.xbly.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.FixLayoutHelper;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.utils.CommonUtil;

public class UserIconAdapter extends DelegateAdapter.Adapter {

    /**
     * Starts as an empty string and changes only through setIconUrl.
     */
    private String iconUrl;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createIconHolder is the only holder factory in this adapter.
        bindIcon((UserIconViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createIconHolder(parent,viewType);
    }

    public UserIconAdapter(Context context) {
        this.iconUrl = "";
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        float paddingPx = context.getResources().getDimension(R.dimen.dp_20);
        // getDimension already returns pixels; adding 0.5 before truncating rounds to the nearest
        // pixel, so 52.5 becomes 53.
        int padding = (int) ( paddingPx + 0.5f);
        // The same rounded value is used as both the horizontal and vertical offset from the
        // top-right corner.
        FixLayoutHelper fixLayoutHelper = new FixLayoutHelper(FixLayoutHelper.TOP_RIGHT, padding, padding);
        return fixLayoutHelper;
    }

    public UserIconViewHolder createIconHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(this.context);
        return new UserIconViewHolder(imageView);
    }

    public void bindIcon(UserIconViewHolder holder, int position) {
        // Layout params are set first because a freshly built ImageView has none. The icon field
        // is this same view, so the width and height set below overwrite these WRAP_CONTENT
        // values.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
        float sizeDP = context.getResources().getDimension(R.dimen.dp_50);
        int size = (int) (sizeDP + 0.5f);
        holder.icon.getLayoutParams().height = size;
        holder.icon.getLayoutParams().width = size;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports one constant view type, so all holders come from
        // createIconHolder.
        return 107;
    }

    @Override
    public int getItemCount() {
        // The section always holds exactly one icon.
        return 1;
    }

    public void setIconUrl(String url) {
        // A string rejected by CommonUtil.isValidString keeps the current URL and triggers no
        // redraw.
        if (CommonUtil.isValidString(url)) {
            iconUrl = url;
            notifyDataSetChanged();
        }
    }

    class UserIconViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        public UserIconViewHolder(View itemView) {
            super(itemView);
            // The holder's view is itself the ImageView, so icon and itemView are one object.
            icon = (ImageView) itemView;
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
    }
}
