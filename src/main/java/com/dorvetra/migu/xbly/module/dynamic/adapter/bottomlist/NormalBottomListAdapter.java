/*
 * Grid variant of the paged bottom list: ResourceTwo sections show two columns and other styles
 * show three. Each cell holds a cover image with a corner tag icon above a title. The base class
 * loads and stores the items. This class picks the column count and padding, sizes the image and
 * title for the style on every bind, and attaches a BottomListClickListener for the item.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter.bottomlist;

import android.content.Context;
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
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.image.ImageHelper;
import com.dorvetra.migu.xbly.module.dynamic.DynamicViewUtils;
import com.dorvetra.migu.xbly.module.dynamic.bean.DynamicBean;
import com.dorvetra.migu.xbly.module.dynamic.ui.SelectableRoundedImageView;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

/**
 * 功能描述: 普通资源下方列表
 */
public class NormalBottomListAdapter extends BaseBottomListAdapter {
    public NormalBottomListAdapter(Context context, DynamicBean.ContentBean dataBean) {
        super(context, dataBean);
    }

    @Override
    public LayoutHelper buildLayoutHelper() {
        GridLayoutHelper gridLayoutHelper;
        // Style sets both the column count and the side padding. ResourceTwo uses 2 columns with
        // dp_13 left and right; any other style, including an empty one, uses 3 columns with
        // dp_11. Neither case has vertical padding.
        if (style != null && style.equals("ResourceTwo")) {
            int vSpace = (int) (context.getResources().getDimension(R.dimen.dp_13) + 0.5f);
            gridLayoutHelper = new GridLayoutHelper(2);
            gridLayoutHelper.setPadding(vSpace, 0, vSpace, 0);
        } else {
            int vSpace = (int) (context.getResources().getDimension(R.dimen.dp_11) + 0.5f);
            gridLayoutHelper = new GridLayoutHelper(3);
            gridLayoutHelper.setPadding(vSpace, 0, vSpace, 0);
        }
        // With auto-expand off, a last row with fewer items than columns keeps the column width
        // instead of stretching. For example, 7 items in 3 columns leave one normal-width cell in
        // the last row.
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

    @Override
    public BaseViewHolder newItemViewHolder(ViewGroup parent, int type) {
        return new NormalBottomViewHolder(LayoutInflater.from(context).inflate(R.layout.dynamic_normal_item, parent, false));
    }

    class NormalBottomViewHolder extends BaseViewHolder {
        final NormalBottomListAdapter adapter = NormalBottomListAdapter.this;
        @BindView(R.id.dynamic_icon)
        public SelectableRoundedImageView dynamicIcon;
        @BindView(R.id.dynamic_text)
        TextView dynamicText;
        @BindView(R.id.icon_rl)
        RelativeLayout iconRl;
        @BindView(R.id.dynamic_ll)
        LinearLayout dynamicLl;
        @BindView(R.id.icon_corner)
        ImageView iconCorner;

        private NormalBottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(ResourceDetailBean bean, int position) {
            int llHorizontalSpace = (int) (context.getResources().getDimension(R.dimen.dp_7) + 0.5f);
            int llHorizontalSpaceTwo = (int) (context.getResources().getDimension(R.dimen.dp_9) + 0.5f);
            int vSpace = (int) (context.getResources().getDimension(R.dimen.dp_10) + 0.5f);
            int imgSqr = (int) (context.getResources().getDimension(R.dimen.dp_100) + 0.5f);
            int imgWidth = (int) (context.getResources().getDimension(R.dimen.dp_120) + 0.5f);
            int imgHeight = (int) (context.getResources().getDimension(R.dimen.dp_160) + 0.5f);

            // ResourceTwo cells get an image dp_160 wide and dp_120 high with dp_7 side padding.
            // Three-column cells get a dp_100 square with dp_9 side padding. The title takes the
            // image's width, so it wraps under the image.
            if (style != null && style.equals("ResourceTwo")) {//两列
                iconRl.getLayoutParams().width = imgHeight;
                iconRl.getLayoutParams().height = imgWidth;
                dynamicLl.setPadding(llHorizontalSpace, vSpace, llHorizontalSpace, vSpace);
                dynamicText.getLayoutParams().width = imgHeight;
            } else {//三列
                iconRl.getLayoutParams().width = imgSqr;
                iconRl.getLayoutParams().height = imgSqr;
                dynamicLl.setPadding(llHorizontalSpaceTwo, vSpace, llHorizontalSpaceTwo, vSpace);
                dynamicText.getLayoutParams().width = imgSqr;
            }
            DynamicViewUtils.setTagIcon(bean.getGetWay(), iconCorner);
            ((ViewGroup.MarginLayoutParams) dynamicText.getLayoutParams()).topMargin = vSpace;
            dynamicText.setText(bean.getTitle());
            ImageHelper.displayImage3(bean.getCover(), dynamicIcon);
            // The listener is built from this holder, the item and its index within the section.
            itemView.setOnClickListener(new BottomListClickListener(this, bean, position));
        }
    }


}
