/*
 * Shows one content block of a dynamic page as icon tiles in a vlayout DelegateAdapter, with sizes
 * chosen by the block's component type. The constructor copies the items and fixes the count, and
 * getItemViewType maps the block's component type to one number used for every position.
 * onBindViewHolder sets the tile's size, corner radius, text size, text width and top margin for
 * that number, using createItemLayoutParams and getItemWidth. onBindViewHolderWithOffset then
 * fills the name, corner tag, cover and click listener from dataList.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.image.ImageHelper;
import com.dorvetra.migu.xbly.module.dynamic.ComponentTypes;
import com.dorvetra.migu.xbly.module.dynamic.DynamicViewUtils;
import com.dorvetra.migu.xbly.module.dynamic.bean.DynamicBean;
import com.dorvetra.migu.xbly.module.dynamic.ui.SelectableRoundedImageView;
import com.dorvetra.migu.xbly.utils.CommonUtil;

import java.util.ArrayList;

public class NormalAdapter extends DelegateAdapter.Adapter {
    Context context;
    private LayoutHelper layoutHelper;
    /**
     * Fixed at the data size when the adapter is built.
     */
    private int itemCount = 0;
    ArrayList<DynamicBean.ContentBean.DataBean> dataList = new ArrayList<DynamicBean.ContentBean.DataBean>();
    DynamicBean.ContentBean contentBean;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemLayout((NormalViewHolder) holder, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindContent((NormalViewHolder) holder, position, offsetTotal);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNormalViewHolder(parent, viewType);
    }

    /**
     * contentBean and its data list must not be null here, because both are dereferenced right
     * away.
     */
    public NormalAdapter(Context context, LayoutHelper layoutHelper, DynamicBean.ContentBean contentBean) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = contentBean.getData().size();
        dataList.addAll(contentBean.getData());
        this.contentBean = contentBean;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public NormalViewHolder createNormalViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dynamic_normal_item, parent, false);
        NormalViewHolder holder = new NormalViewHolder(view);
        return holder;
    }

    /**
     * Every setting here depends only on the view type, since the position is passed along but
     * getItemViewType ignores it.
     */
    public void bindItemLayout(NormalViewHolder holder, int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.WRAP_CONTENT,VirtualLayoutManager.LayoutParams.WRAP_CONTENT)));
        // The icon box gets the type's fixed size; type 2, for example, gives 335×142 dp converted
        // to pixels.
        holder.iconRl.setLayoutParams(createItemLayoutParams(position));
        // Visibility set here can be changed again by bindContent, which shows or hides the text
        // depending on whether the name is a valid string.
        switch (getItemViewType(position)){
            case 5:
                holder.dynamicText.setVisibility(View.GONE);
                break;
            default:
                holder.dynamicText.setVisibility(View.VISIBLE);
                break;
        }
        // Type 1 gets square corners; every other type gets a radius of 15dp in pixels.
        switch (getItemViewType(position)){
            case 1:
                holder.dynamicIcon.setCornerRadiPix(0.0F);
                break;
            default:
                int dp_15 = (int) (context.getResources().getDimension(R.dimen.dp_15) + 0.5F);
                holder.dynamicIcon.setCornerRadiPix(dp_15);
                break;
        }

        // Text size is given in pixels (COMPLEX_UNIT_PX) because the values were already converted
        // from dp resources, so no second scaling is applied.
        int dp_12 = (int) (context.getResources().getDimension(R.dimen.dp_12) + 0.5F);
        int dp_14 = (int) (context.getResources().getDimension(R.dimen.dp_14) + 0.5F);
        switch (getItemViewType(position)) {
            case 1:
                holder.dynamicText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp_12);
                break;
            default:
                holder.dynamicText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp_14);
                break;
        }
        // The text is made as wide as the icon box for that type, because getItemWidth uses the
        // same widths as createItemLayoutParams. Type 2, for example, gives 335dp for both.
        holder.dynamicText.getLayoutParams().width = getItemWidth(position);
        int dp_10 = (int) (context.getResources().getDimension(R.dimen.dp_10) + 0.5F);
        // Types 1 to 4 set a 10dp gap above the text and type 5 sets none. Any other type leaves
        // the margin the text view already had, including one set when a recycled holder was last
        // bound.
        switch (getItemViewType(position)) {
            case 1:
            case 2:
            case 3:
            case 4:
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.dynamicText.getLayoutParams();
                params.topMargin = dp_10;
                break;
            case 5:
                ViewGroup.MarginLayoutParams paramsN = (ViewGroup.MarginLayoutParams) holder.dynamicText.getLayoutParams();
                paramsN.topMargin = 0;
                break;

        }
    }

    /**
     * Returns the text width in pixels for the view type, matching the icon widths in
     * createItemLayoutParams: 60, 335, 160, 100 and 163dp for types 1 to 5, and 100dp for any
     * other type.
     */
    private int getItemWidth(int position) {
        int width=0;
        int dp_60 = (int) (context.getResources().getDimension(R.dimen.dp_60) + 0.5F);
        int dp_100 = (int) (context.getResources().getDimension(R.dimen.dp_100) + 0.5F);
        int dp_160 = (int) (context.getResources().getDimension(R.dimen.dp_160) + 0.5F);
        int dp_163 = (int) (context.getResources().getDimension(R.dimen.dp_163) + 0.5F);
        int dp_335= (int) (context.getResources().getDimension(R.dimen.dp_335) + 0.5F);
        switch (getItemViewType(position)) {
            case 1:
                width = dp_60;
                break;
            case 2:
                width = dp_335;
                break;
            case 3:
                width = dp_160;
                break;
            case 4:
                width = dp_100;
                break;
            case 5:
                width = dp_163;
                break;
            default:
                width = dp_100;
                break;

        }
        return width;
    }

    /**
     * Builds the icon box size for the view type, all rounded from dp to pixels: type 1 is 60×60,
     * type 2 335×142, type 3 160×120, type 4 100×100 and type 5 163×75.
     */
    private LinearLayout.LayoutParams createItemLayoutParams(int position) {
        int dp_10 = (int) (context.getResources().getDimension(R.dimen.dp_10) + 0.5F);
        int dp_60 = (int) (context.getResources().getDimension(R.dimen.dp_60) + 0.5F);
        int dp_75 = (int) (context.getResources().getDimension(R.dimen.dp_75) + 0.5F);
        int dp_100 = (int) (context.getResources().getDimension(R.dimen.dp_100) + 0.5F);
        int dp_120 = (int) (context.getResources().getDimension(R.dimen.dp_120) + 0.5F);
        int dp_142 = (int) (context.getResources().getDimension(R.dimen.dp_142) + 0.5F);
        int dp_160 = (int) (context.getResources().getDimension(R.dimen.dp_160) + 0.5F);
        int dp_163 = (int) (context.getResources().getDimension(R.dimen.dp_163) + 0.5F);
        int dp_335 = (int) (context.getResources().getDimension(R.dimen.dp_335) + 0.5F);
        // A type outside 1 to 5 keeps this default of full width and wrapped height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        switch (getItemViewType(position)) {
            case 1:
                params = new LinearLayout.LayoutParams(dp_60, dp_60);
                break;
            case 2:
                params = new LinearLayout.LayoutParams(dp_335, dp_142);
                break;
            case 3:
                params = new LinearLayout.LayoutParams(dp_160, dp_120);
                break;
            case 4:
                params = new LinearLayout.LayoutParams(dp_100, dp_100);
                break;
            case 5:
                params = new LinearLayout.LayoutParams(dp_163, dp_75);
                break;
        }
        // Gravity is set after the switch so that whichever params object was chosen is centred.
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * offsetTotal is not used; position indexes dataList directly. The null check only skips
     * binding and does not affect the holder.
     */
    protected void bindContent(NormalViewHolder holder, final int position, int offsetTotal) {
        if (holder != null) {
            if (CommonUtil.isValidString(dataList.get(position).getName())) {
                holder.dynamicText.setText(dataList.get(position).getName());
                holder.dynamicText.setVisibility(View.VISIBLE);
            } else {
                holder.dynamicText.setVisibility(View.GONE);
            }
            DynamicViewUtils.setTagIcon(dataList.get(position).getGetway(), holder.iconCorner);
            ImageHelper.displayImage3(dataList.get(position).getCover(), holder.dynamicIcon);

            // Each bind attaches a fresh listener that holds this adapter and the current
            // position.
            holder.itemView.setOnClickListener(new NormalItemClickListener(this,position));
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Maps the block's component type to one number for every position; bindItemLayout's switches
     * rely on these numbers.
     */
    @Override
    public int getItemViewType(int position) {
        return ComponentTypes.getComponentId(contentBean.getComponentType());
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dynamic_text)
        public TextView dynamicText;
        @BindView(R.id.dynamic_icon)
        public SelectableRoundedImageView dynamicIcon;
        @BindView(R.id.icon_rl)
        RelativeLayout iconRl;
        @BindView(R.id.icon_corner)
        ImageView iconCorner;


        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
