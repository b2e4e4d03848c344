/*
 * Adapts one dynamic component's entries into a vlayout section of icon-and-caption cells, using
 * the LayoutHelper passed in. The entries are copied into dataList once, at construction. Each
 * bind sizes the icon frame by the component's view type, sets or hides the caption, sets the
 * corner tag and cover image, and installs a SmallNavigationClickListener carrying the bound
 * position. Every cell shares one view type, taken from the component type, so all icons in a
 * section have the same size.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.image.ImageHelper;
import com.dorvetra.migu.xbly.module.dynamic.ComponentTypes;
import com.dorvetra.migu.xbly.module.dynamic.DynamicViewUtils;
import com.dorvetra.migu.xbly.module.dynamic.bean.DynamicBean;
import com.dorvetra.migu.xbly.utils.CommonUtil;

import java.util.ArrayList;

/**
 * Grid of navigation icons with captions (four a row); NavigationFour gets larger icons than
 * SmallNavigationFour.
 */
public class SmallNavigationFour extends DelegateAdapter.Adapter<SmallNavigationFour.NavigationViewHolder> {
    Context context;
    DynamicBean.ContentBean contentBean;
    /**
     * A copy of the component's data made at construction; later changes to contentBean's list are
     * not seen.
     */
    ArrayList<DynamicBean.ContentBean.DataBean> dataList = new ArrayList<>();
    /**
     * Supplied by the caller, which decides the grid's shape.
     */
    private LayoutHelper layoutHelper;

    public SmallNavigationFour(Context context, LayoutHelper layoutHelper, DynamicBean.ContentBean contentBean) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.contentBean = contentBean;
        dataList.addAll(contentBean.getData());
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NavigationViewHolder(LayoutInflater.from(context).inflate(R.layout.dynamic_normal_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NavigationViewHolder holder, int position) {
        DynamicBean.ContentBean.DataBean data = dataList.get(position);
        // Component id 1 gives a 60 dp frame and any other id 40 dp; adding 0.5 rounds to the
        // nearest pixel.
        int size = (int) (context.getResources().getDimension(getItemViewType(position) == 1 ? R.dimen.dp_60 : R.dimen.dp_40) + 0.5f);
        holder.iconRl.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        // A pixel size taken from a dp dimension, so the caption ignores the user's font scale.
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dp_12));
        if (CommonUtil.isValidString(data.getName())) {
            holder.text.setText(data.getName());
            holder.text.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a nameless entry leaves no empty caption space.
            holder.text.setVisibility(View.GONE);
        }
        DynamicViewUtils.setTagIcon(data.getGetway(), holder.iconCorner);
        ImageHelper.displayImage3(data.getCover(), holder.icon);
        // A fresh listener on every bind, since a recycled holder may now show another position.
        holder.itemView.setOnClickListener(new SmallNavigationClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The same for every position: the view type identifies the component, not the cell.
        return ComponentTypes.getComponentId(contentBean.getComponentType());
    }

    static class NavigationViewHolder extends RecyclerView.ViewHolder {
        View iconRl;
        ImageView icon;
        ImageView iconCorner;
        TextView text;

        NavigationViewHolder(View itemView) {
            super(itemView);
            iconRl = itemView.findViewById(R.id.icon_rl);
            icon = itemView.findViewById(R.id.dynamic_icon);
            iconCorner = itemView.findViewById(R.id.icon_corner);
            text = itemView.findViewById(R.id.dynamic_text);
        }
    }
}
