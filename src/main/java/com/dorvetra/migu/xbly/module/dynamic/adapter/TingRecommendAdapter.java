/*
 * Shows a single image-and-text card for one recommendation, the first entry of the component's
 * data, fixed at construction. vlayout lays it out with 20 dp side padding and 10 dp vertical
 * padding. Binding sets the title and brief, asks Universal Image Loader for the cover, and
 * installs a TingRecommendClickListener. The cover arrives asynchronously through a
 * TingRecommendImageListener that holds the holder it was bound for.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.dynamic.bean.DynamicBean;

/**
 * The audio recommendation (RadioStation): one card for the first entry of the component.
 */
public class TingRecommendAdapter extends DelegateAdapter.Adapter<TingRecommendAdapter.TingRecommendViewHolder> {
    Context context;
    DynamicBean.ContentBean contentBean;
    DynamicBean.ContentBean.DataBean item;

    public TingRecommendAdapter(Context context, DynamicBean.ContentBean contentBean) {
        this.context = context;
        this.contentBean = contentBean;
        // Requires at least one entry: an empty list throws here, and entries after the first are
        // never shown.
        this.item = contentBean.getData().get(0);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Rounded to whole pixels; the helper pads 20 dp on the left and right and 10 dp on the
        // top and bottom.
        int dp_20 = (int) (context.getResources().getDimension(R.dimen.dp_20) + 0.5f);
        int dp_10 = (int) (context.getResources().getDimension(R.dimen.dp_10) + 0.5f);
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setPadding(dp_20, dp_10, dp_20, dp_10);
        return helper;
    }

    @Override
    public TingRecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TingRecommendViewHolder(LayoutInflater.from(context).inflate(R.layout.dynamic_image_text, parent, false));
    }

    @Override
    public void onBindViewHolder(TingRecommendViewHolder holder, int position) {
        holder.title.setText(item.getName());
        holder.brief.setText(item.getBrief());
        // loadImage only loads the bitmap and hands it to the listener without setting any view,
        // so showing the cover is up to TingRecommendImageListener.
        ImageLoader.getInstance().loadImage(item.getCover(), new TingRecommendImageListener(this, holder));
        holder.itemView.setOnClickListener(new TingRecommendClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // One card, regardless of how many entries the component has.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A fixed view type of 12 for this card, whatever the component type.
        return 12;
    }

    static class TingRecommendViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView brief;

        TingRecommendViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.dynamic_icon);
            title = itemView.findViewById(R.id.dynamic_image_text_title);
            brief = itemView.findViewById(R.id.dynamic_image_text_brief);
        }
    }
}
