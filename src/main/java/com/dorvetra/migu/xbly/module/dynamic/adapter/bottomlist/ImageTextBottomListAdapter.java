/*
 * Image-and-text variant of the paged bottom list, stacking items in one vertical column. Each row
 * shows a cover image with a corner tag icon, a bold title and a brief. The base class loads and
 * stores the items; this class lays them out and fills each row from ResourceDetailBean fields. On
 * click it hands the item's link to MoreLinkHelper, together with a position built from the
 * section position, component type, style and item index.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter.bottomlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.image.ImageHelper;
import com.dorvetra.migu.xbly.module.dynamic.DynamicViewUtils;
import com.dorvetra.migu.xbly.module.dynamic.bean.DynamicBean;
import com.dorvetra.migu.xbly.module.dynamic.ui.SelectableRoundedImageView;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.utils.CommonUtil;
import com.dorvetra.migu.xbly.utils.CommonUtils;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;

/**
 * 功能描述: 文字配图下方列表
 */
public class ImageTextBottomListAdapter extends BaseBottomListAdapter {

    public ImageTextBottomListAdapter(Context context, DynamicBean.ContentBean dataBean) {
        super(context, dataBean);
    }

    @Override
    public LayoutHelper buildLayoutHelper() {
        // Adding 0.5 before the int cast rounds the pixel size to the nearest value: 27.4 px
        // becomes 27 and 27.6 px becomes 28.
        int vSpace = (int) (context.getResources().getDimension(R.dimen.dp_10) + 0.5f);
        int hSpace = (int) (context.getResources().getDimension(R.dimen.dp_20) + 0.5f);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // The dp_20 size pads left and right and dp_10 pads top and bottom; the same dp_20 size
        // also separates the rows.
        linearLayoutHelper.setPadding(hSpace, vSpace, hSpace, vSpace);
        linearLayoutHelper.setDividerHeight(hSpace);
        return linearLayoutHelper;
    }

    @Override
    public BaseViewHolder newItemViewHolder(ViewGroup parent, int type) {
        return new ImageTextBottomViewHolder(LayoutInflater.from(context).inflate(R.layout.dynamic_image_text, parent, false));
    }

    class ImageTextBottomViewHolder extends BaseViewHolder {

        @BindView(R.id.dynamic_image_text_title)
        TextView dynamicImageTextTitle;
        @BindView(R.id.dynamic_image_text_brief)
        TextView dynamicImageTextBrief;
        @BindView(R.id.dynamic_icon)
        public SelectableRoundedImageView dynamicIcon;
        @BindView(R.id.icon_rl)
        RelativeLayout iconRl;
        @BindView(R.id.icon_corner)
        ImageView iconCorner;

        public ImageTextBottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Bolding is done once per holder, because the same title view is reused for every
            // item bound to it.
            CommonUtils.setBold(dynamicImageTextTitle);
        }

        @Override
        public void bind(ResourceDetailBean bean, int position) {
            int vSpace = (int) (context.getResources().getDimension(R.dimen.dp_10) + 0.5f);
            int imgWidth = (int) (context.getResources().getDimension(R.dimen.dp_160) + 0.5f);
            int imgHeight = (int) (context.getResources().getDimension(R.dimen.dp_120) + 0.5f);
            int imgSqr = (int) (context.getResources().getDimension(R.dimen.dp_100) + 0.5f);
            LinearLayout.LayoutParams layoutParam;
            // SquareColumnResource gets a dp_100 square image and a two-line brief; every other
            // style, including an empty one, gets a dp_160 by dp_120 image and three lines.
            if (style != null && style.equals("SquareColumnResource")) {
                layoutParam = new LinearLayout.LayoutParams(imgSqr, imgSqr);
                dynamicImageTextBrief.setMaxLines(2);
            } else {
                layoutParam = new LinearLayout.LayoutParams(imgWidth, imgHeight);
                dynamicImageTextBrief.setMaxLines(3);
            }
            iconRl.setLayoutParams(layoutParam);
            DynamicViewUtils.setTagIcon(bean.getGetWay(), iconCorner);
            ImageHelper.displayImage3(bean.getCover(), dynamicIcon);
            // Title and brief set their visibility in both branches, so a recycled row never shows
            // text left over from its previous item.
            if (CommonUtil.isValidString(bean.getTitle())) {
                dynamicImageTextTitle.setText(bean.getTitle());
                dynamicImageTextTitle.setVisibility(View.VISIBLE);
            } else {
                dynamicImageTextTitle.setVisibility(View.GONE);
            }
            if (CommonUtil.isValidString(bean.getBrief())) {
                dynamicImageTextBrief.setText(bean.getBrief());
                dynamicImageTextBrief.setVisibility(View.VISIBLE);
            } else {
                dynamicImageTextBrief.setVisibility(View.GONE);
            }
            // Each bind creates a new listener that holds the current item and its position.
            itemView.setOnClickListener(new ImageTextClickListener(this,bean, position));
        }
    }
    class ImageTextClickListener implements View.OnClickListener {
        private final ImageTextBottomViewHolder holder;
        private final ResourceDetailBean bean;
        private final int position;

        ImageTextClickListener(ImageTextBottomViewHolder holder, ResourceDetailBean bean, int position){
            this.holder=holder;
            this.bean=bean;
            this.position=position;
        }
        @Override
        public void onClick(View v) {
            // An empty component type is reported as List. For example, with componentType empty,
            // style ResourceTwo, section position 3 and item index 0, getClickPositionString
            // receives 3, List(ResourceTwo) and 1.
            String layoutType=TextUtils.isEmpty(componentType) ? "List": componentType;
            MoreLinkHelper.getInstance().dealUrlRoute(context, bean.getLink(),
                    MoreLinkHelper.getClickPositionString(ImageTextBottomListAdapter.this.position,layoutType + "(" + style + ")", position + 1));
        }
    }
}
