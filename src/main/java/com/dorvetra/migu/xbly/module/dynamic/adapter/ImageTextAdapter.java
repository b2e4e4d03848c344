/*
 * Shows one content block of a dynamic page as a list of cover-and-text cards inside a vlayout
 * DelegateAdapter. The constructor copies the block's items and fixes the item count, and the
 * block's component type decides the view type for every position. Binding is split in two:
 * onBindViewHolder sizes the cover box and caps the brief's line count for that type, and
 * onBindViewHolderWithOffset fills the cover, title, brief, corner tag and click listener from the
 * item at that position. ImageTextViewHolder holds the views, which ButterKnife binds when the
 * holder is built.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.image.ImageHelper;
import com.dorvetra.migu.xbly.module.dynamic.ComponentTypes;
import com.dorvetra.migu.xbly.module.dynamic.DynamicViewUtils;
import com.dorvetra.migu.xbly.module.dynamic.bean.DynamicBean;
import com.dorvetra.migu.xbly.module.dynamic.ui.SelectableRoundedImageView;
import com.dorvetra.migu.xbly.utils.CommonUtil;
import com.dorvetra.migu.xbly.utils.CommonUtils;

import java.util.ArrayList;

public class ImageTextAdapter extends DelegateAdapter.Adapter {
    Context context;
    private LayoutHelper layoutHelper;
    /**
     * Set only in the constructor, so it stays at the data size seen then, even if the bean's list
     * changes later.
     */
    private int itemCount=0;
    /**
     * A separate list filled by addAll in the constructor, so binding reads these copied
     * references and not the bean's own list.
     */
    ArrayList<DynamicBean.ContentBean.DataBean> dataList = new ArrayList<DynamicBean.ContentBean.DataBean>();
    DynamicBean.ContentBean contentBean;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemLayout((ImageTextViewHolder)holder,position);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindContent((ImageTextViewHolder)holder,position,offsetTotal);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageTextViewHolder(parent,viewType);
    }

    public ImageTextAdapter(Context context, LayoutHelper layoutHelper, DynamicBean.ContentBean contentBean) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        // The count and dataList are taken from the same getData() call, which keeps every
        // position below itemCount valid for dataList.get(position).
        this.itemCount = contentBean.getData().size();
        dataList.addAll(contentBean.getData());
        this.contentBean = contentBean;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public ImageTextViewHolder createImageTextViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.dynamic_image_text, parent, false);
        ImageTextViewHolder holder = new ImageTextViewHolder(view);
        return holder;
    }

    /**
     * Adding 0.5 before the int cast rounds the pixel size to the nearest whole pixel. For
     * example, 120dp at a density of 2.625 gives 315.0 and stays 315, while 15dp gives 39.375 and
     * becomes 39.
     */
    public void bindItemLayout(ImageTextViewHolder holder, int position)
    {
        int w160 = (int) (context.getResources().getDimension(R.dimen.dp_160) + 0.5F);
        int h120= (int) (context.getResources().getDimension(R.dimen.dp_120) + 0.5F);
        int w100= (int) (context.getResources().getDimension(R.dimen.dp_100) + 0.5F);

        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(w160, h120);
        // The view type is the same for every position, because getItemViewType ignores position.
        // Type 8 gives a 100×100 cover and a two-line brief. Type 6 and every other type keep
        // 160×120 and three lines.
        switch(getItemViewType(position)){
            case 8:
                layout = new LinearLayout.LayoutParams(w100, w100);
                holder.dynamicImageTextBrief.setMaxLines(2);
                break;
            case 6:
                layout = new LinearLayout.LayoutParams(w160, h120);
                holder.dynamicImageTextBrief.setMaxLines(3);
                break;
            default:
                holder.dynamicImageTextBrief.setMaxLines(3);
                break;
        }
        holder.iconRl.setLayoutParams(layout);
    }

    /**
     * offsetTotal is not used here; only the position inside this adapter picks the data item. A
     * title or brief that fails CommonUtil.isValidString is set to GONE instead of showing stale
     * text from a recycled holder.
     */
    protected void bindContent(ImageTextViewHolder holder,final int position,int offsetTotal)
    {
        ImageHelper.displayImage3(dataList.get(position).getCover(),holder.dynamicIcon);
        if (CommonUtil.isValidString(dataList.get(position).getName())) {
            holder.dynamicImageTextTitle.setText(dataList.get(position).getName());
            holder.dynamicImageTextTitle.setVisibility(View.VISIBLE);
        } else {
            holder.dynamicImageTextTitle.setVisibility(View.GONE);
        }

        DynamicViewUtils.setTagIcon(dataList.get(position).getGetway(), holder.iconCorner);

        if (CommonUtil.isValidString(dataList.get(position).getBrief())) {
            holder.dynamicImageTextBrief.setText(dataList.get(position).getBrief());
            holder.dynamicImageTextBrief.setVisibility(View.VISIBLE);
        } else {
            holder.dynamicImageTextBrief.setVisibility(View.GONE);
        }
        // A new listener is made on each bind and holds this adapter and the current position, so
        // a recycled view always reports the item it was last bound to.
        holder.itemView.setOnClickListener(new ImageTextClickListener(this,position));
    }

    /**
     * Depends only on the block's component type, so all items in one adapter share a view type
     * and one layout branch.
     */
    @Override
    public int getItemViewType(int position) {
        return ComponentTypes.getComponentId(contentBean.getComponentType());
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    class ImageTextViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dynamic_image_text_title)
        public TextView dynamicImageTextTitle;
        @BindView(R.id.dynamic_image_text_brief)
        public TextView dynamicImageTextBrief;
        @BindView(R.id.dynamic_icon)
        public SelectableRoundedImageView dynamicIcon;

        @BindView(R.id.icon_rl)
        RelativeLayout iconRl;
        @BindView(R.id.icon_corner)
        ImageView iconCorner;


        public ImageTextViewHolder(View itemView) {
            super(itemView);
            // Binding must come first: the fields are null until ButterKnife fills them, so
            // setBold on the title only works after this call.
            ButterKnife.bind(this,itemView);
            CommonUtils.setBold(dynamicImageTextTitle);
        }
    }
}
