/*
 * Delegate adapter for a virtual layout that always shows exactly one card for a single recommend
 * model. onCreateViewHolder inflates the card and its holder; onBindViewHolder only fixes layout
 * params and icon margins, while onBindViewHolderWithOffset fills in image, texts, colors and the
 * click listener from the model. The model field is never null: a null constructor argument keeps
 * the empty default instance, so the binding code reads its getters without null checks.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.image.ImageHelper;
import com.dorvetra.migu.xbly.module.dynamic.bean.TJBean;
import com.dorvetra.migu.xbly.module.dynamic.ui.SelectableRoundedImageView;
import com.dorvetra.migu.xbly.utils.CommonUtil;
import com.dorvetra.migu.xbly.utils.CommonUtils;

public class BigImageNormalAdapter extends DelegateAdapter.Adapter {

    Context context;
    private LayoutHelper layoutHelper;
    /**
     * Default empty model, replaced only when the constructor is given a non-null one.
     */
    TJBean.ResultBean.ModelBean model = new TJBean.ResultBean.ModelBean();

    public BigImageNormalAdapter(Context context, LayoutHelper layoutHelper, TJBean.ResultBean.ModelBean model) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        if (model != null) this.model = model;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BigImageNormalViewHolder holder = createHolder(parent, viewType);
        return holder;
    }

    public BigImageNormalViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.dynamic_tj_normal, parent, false);

        BigImageNormalViewHolder holder = new BigImageNormalViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BigImageNormalViewHolder normalHolder = (BigImageNormalViewHolder) holder;
        bindItem(normalHolder, position);
    }

    public void bindItem(BigImageNormalViewHolder holder, int itemPosition) {
        VirtualLayoutManager.LayoutParams layoutParams = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        VirtualLayoutManager.LayoutParams layoutParams1 = new VirtualLayoutManager.LayoutParams(layoutParams);
        holder.itemView.setLayoutParams(layoutParams1);

        // 设置底部和右侧边距
        int padding = (int) (context.getResources().getDimension(R.dimen.dp_5) + 0.5f);
        // Assumes the icon's layout params are margin params; the cast fails otherwise.
        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) holder.dynamicIcon.getLayoutParams();
        layoutParams2.bottomMargin = padding;
        layoutParams2.rightMargin = padding;
    }

    /**
     * Stores the list position on the model; the null check cannot trip while the field keeps its
     * default.
     */
    public void setPosition(int position) {
        if (model != null) {
            model.setPosition(position);
        }
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindItemWithOffset((BigImageNormalViewHolder) holder, position, offsetTotal);
    }

    protected void bindItemWithOffset(BigImageNormalViewHolder normalHolder, int position, int offsetTotal) {
        // Client-style models show a fixed white drawable instead of the background image.
        if (model.isClientStyle()) {
            normalHolder.dynamicIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tj_white_drawable));
        } else {
            ImageHelper.displayImage3(model.getBackground(), normalHolder.dynamicIcon);
        }
        // For night-station models the music overlay is shown and the background is loaded again
        // with placeholder, empty-URI and failure images plus memory and disk caching, so this
        // second load also applies to the icon.
        if (model.isNightStation()) {
            normalHolder.musicRl.setVisibility(View.VISIBLE);
            DisplayImageOptions options = new DisplayImageOptions
                    .Builder()
                    .showImageOnLoading(R.drawable.erge_normal) // resource or drawable -- 设置图片下载期间显示的图片
                    .showImageForEmptyUri(R.drawable.erge_normal) // resource or drawable -- 设置图片Uri为空或是错误的时候显示的图片
                    .showImageOnFail(R.drawable.erge_normal) // resource or drawable -- 设置图片加载或解码过程中发生错误显示的图片
                    .cacheInMemory(true) // default false -- 设置下载的图片是否缓存在内存中
                    .cacheOnDisk(true) // default -- 设置下载的图片是否缓存在SD卡中
                    .considerExifParams(true) // default -- 是否考虑JPEG图像EXIF参数（旋转，翻转）
                    .build();
            ImageHelper.displayImage2(model.getBackground(), normalHolder.dynamicIcon, options);
        } else {
            normalHolder.musicRl.setVisibility(View.GONE);
        }
        // Title and subtitle share one color from the model; the brief uses its own.
        normalHolder.subTitle.setTextColor(model.getReallyColor(context));
        normalHolder.name.setTextColor(model.getReallyColor(context));
        normalHolder.brief.setTextColor(model.getReallyBriefColor(context));

        // Each text view is shown only when its string passes isValidString and is hidden with
        // GONE otherwise, so empty fields take no space.
        if (CommonUtil.isValidString(model.getSubtitle())) {
            normalHolder.subTitle.setText(model.getSubtitle());
            normalHolder.subTitle.setVisibility(View.VISIBLE);
        } else {
            normalHolder.subTitle.setVisibility(View.GONE);
        }
        if (CommonUtil.isValidString(model.getName())) {
            normalHolder.name.setText(model.getName());
            normalHolder.name.setVisibility(View.VISIBLE);
        } else {
            normalHolder.name.setVisibility(View.GONE);
        }

        if (CommonUtil.isValidString(model.getBrief())) {
            normalHolder.brief.setText(model.getBrief());
            normalHolder.brief.setVisibility(View.VISIBLE);
        } else {
            normalHolder.brief.setVisibility(View.GONE);
        }
        // A fresh BigImageClickListener tied to this adapter is set on each bind.
        normalHolder.dynamicTjNormalRl.setOnClickListener(new BigImageClickListener(this));
    }

    /**
     * Inner holder, so it can read the adapter's context when building the shadow.
     */
    class BigImageNormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dynamic_icon)
        SelectableRoundedImageView dynamicIcon;
        @BindView(R.id.sub_title)
        TextView subTitle;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.brief)
        TextView brief;
        @BindView(R.id.dynamic_tj_normal_rl)
        RelativeLayout dynamicTjNormalRl;
        @BindView(R.id.shadow)
        View shadow;
        @BindView(R.id.music_icon)
        SelectableRoundedImageView musicIcon;
        @BindView(R.id.music_rl)
        RelativeLayout musicRl;

        public BigImageNormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Title and subtitle are made bold once, at creation, rather than on every bind.
            CommonUtils.setBold(subTitle);
            CommonUtils.setBold(name);
            shadow.setVisibility(View.VISIBLE);
            // Three color resources passed to the shadow drawable set up below, which is applied
            // to the shadow view.
            int[] drawableColors = new int[]{
                    ContextCompat.getColor(itemView.getContext(), R.color.translucent_black_35),
                    ContextCompat.getColor(itemView.getContext(), R.color.translucent_black_60),
                    ContextCompat.getColor(itemView.getContext(), R.color.color_transparent),
            };
            com.hitomi.cslibrary.b_2.a_2 drawable1 = new com.hitomi.cslibrary.b_2.a_2();
            drawable1.a(context).c(4096).a(context.getResources().getDimension(R.dimen.dp_10)).b(context.getResources().getDimension(R.dimen.dp_6))
                    .a("drawer").b(Color.parseColor("#00000000")).a(drawableColors).a(shadow);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Style "client" gives view type 13; "normal" and any other value give 10. A switch on a
        // String needs getStyle to be non-null.
        switch (model.getStyle()) {
            case "normal":
            default:
                return 10;
            case "client":
                return 13;
        }
    }

    @Override
    public int getItemCount() {
        // Always one item: the whole model is a single card.
        return 1;
    }

}
