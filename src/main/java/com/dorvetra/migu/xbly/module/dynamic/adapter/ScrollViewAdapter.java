/*
 * Shows one content block as a single row, into which fillItems adds one tile per data item. The
 * constructor keeps the bean only when its data list is non-empty, and bindScrollView does nothing
 * while it is null. The row is the only item (count 1, type 15), and a LinearLayoutHelper pads it
 * top and bottom. Tile size, margins and scale type depend on whether the component type is
 * "VIPScroll".
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.image.ImageHelper;
import com.dorvetra.migu.xbly.module.dynamic.DynamicViewUtils;
import com.dorvetra.migu.xbly.module.dynamic.bean.DynamicBean;
import com.dorvetra.migu.xbly.utils.LottieSkinHelper;

public class ScrollViewAdapter extends DelegateAdapter.Adapter {
    private Context context;
    DynamicBean.ContentBean contentBean;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindScrollView((ScrollViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createScrollViewHolder(parent, viewType);
    }

    public ScrollViewAdapter(Context context, DynamicBean.ContentBean contentBean) {
        this.context = context;
        // Otherwise contentBean stays null, and every bind skips filling, so the row stays empty.
        if(null!=contentBean && contentBean.getData().size()>0){
            this.contentBean = contentBean;
        }
    }

    /**
     * A new helper is built on each call, with 10dp (in pixels) of padding above and below the
     * single row.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        int dp_10 = (int) (context.getResources().getDimension(R.dimen.dp_10) + 0.5F);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setPadding(0, dp_10, 0, dp_10);
        return linearLayoutHelper;
    }

    public ScrollViewHolder createScrollViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dynamic_scroll, parent, false);
        ScrollViewHolder holder = new ScrollViewHolder(view);
        return holder;
    }

    public void bindScrollView(ScrollViewHolder holder, int position) {
        if(null!=contentBean) {
            holder.fillItems(contentBean);
        }
    }

    /**
     * Fixed values: this adapter always reports exactly one item of view type 15.
     */
    @Override
    public int getItemViewType(int position) {
        return 15;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    class ScrollViewHolder extends RecyclerView.ViewHolder {
        final ScrollViewAdapter adapter = ScrollViewAdapter.this;
        @BindView(R.id.line)
        LinearLayout line;

        public ScrollViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Builds the tiles from scratch on each bind. Sizes are dp resources rounded to pixels:
         * VIPScroll tiles are 90×120, and other tiles are 130×80.
         */
        public void fillItems(DynamicBean.ContentBean contentBean) {
            int margin_left = (int) (context.getResources().getDimension(R.dimen.dp_10) + 0.5F);
            int credit_margin_left = (int) (context.getResources().getDimension(R.dimen.dp_20) + 0.5F);
            int width = (int) (context.getResources().getDimension(R.dimen.dp_130) + 0.5F);
            int height = (int) (context.getResources().getDimension(R.dimen.dp_80) + 0.5F);
            int vipscroll_width = (int) (context.getResources().getDimension(R.dimen.dp_90) + 0.5F);
            int vipscroll_height= (int) (context.getResources().getDimension(R.dimen.dp_120) + 0.5F);
            // Clearing first stops a rebind of the same holder from adding a second set of tiles.
            line.removeAllViews();
            // Each item is built inside its own try. Any exception drops only that item and is
            // logged, and the loop goes on.
            for(int index=0; index<contentBean.getData().size(); index++){
                try {
                    DynamicBean.ContentBean.DataBean bean = contentBean.getData().get(index);
                    // With no parent given, the XML layout_ attributes of the item root are not
                    // applied, so it gets whatever default params line gives it in addView.
                    LinearLayout itemView = (LinearLayout) LayoutInflater.from(ScrollViewAdapter.this.context).inflate(R.layout.dynamic_normal_item, null, false);
                    ImageView covers = (ImageView) itemView.findViewById(R.id.dynamic_icon);
                    // Prefer the dark cover under the default skin when one is provided
                    if (LottieSkinHelper.isDefaultSkin()) {
                        String url = bean.getDarkCover();
                        // TextUtils.isEmpty treats null and "" alike, so either one falls back to
                        // the normal cover.
                        if (TextUtils.isEmpty(url)) {
                            ImageHelper.displayImage3(bean.getCover(), covers);
                        } else {
                            ImageHelper.displayImage3(url, covers);
                        }
                    } else {
                        ImageHelper.displayImage3(bean.getCover(), covers);
                    }
                    TextView textView = (TextView) itemView.findViewById(R.id.dynamic_text);
                    textView.setVisibility(View.GONE);
                    RelativeLayout icon_rl = (RelativeLayout) itemView.findViewById(R.id.icon_rl);
                    // The type string is read once for each tile, but it comes from the same bean,
                    // so every tile in a row takes the same branch.
                    if (contentBean.getComponentType().equals("VIPScroll")) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(vipscroll_width, vipscroll_height);
                        // In VIPScroll rows only the first tile is 20dp from the start and each
                        // later tile is 10dp after the one before: for three tiles the margins are
                        // 20, 10 and 10dp.
                        if (index == 0) {
                            params.leftMargin = credit_margin_left;
                        } else {
                            params.leftMargin = margin_left;
                        }
                        icon_rl.setLayoutParams(params);
                        covers.setScaleType(ImageView.ScaleType.FIT_XY);
                    } else {
                        // Outside VIPScroll every tile gets the 20dp left margin, including the
                        // first one.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                        params.leftMargin = credit_margin_left;
                        icon_rl.setLayoutParams(params);
                        covers.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }

                    ImageView icon_corner = (ImageView) itemView.findViewById(R.id.icon_corner);
                    // The corner view is checked for null before use, and a null result skips only
                    // the tag.
                    if(null!= icon_corner) {
                        DynamicViewUtils.setTagIcon(bean.getGetway(), icon_corner);
                    }
                    // The listener gets this holder, the item's bean and its index in the data
                    // list.
                    itemView.setOnClickListener(new ScrollViewItemClickListener(this, bean,index));
                    line.addView(itemView);
                }catch (Exception e){
                    Log.e("ScrollViewAdapter", "Failed to build scroll item at index " + index, e);
                }
            }
        }
    }
}
