/*
 * Shows ResourceDetailBean items as rows in a vlayout DelegateAdapter and tracks which rows are
 * picked in collect mode. The adapter keeps its own list in mData and the picked items in
 * selectIds, keyed by resource id. Each bind passes the row to the holder's setData and attaches a
 * ResourceListItemClickListener, which reads and changes those same fields. setShowCollect
 * switches modes and clears the picks, and delete removes the picked items from mData.
 */
package com.dorvetra.migu.xbly.module.resource;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.image.ImageHelper;
import com.dorvetra.migu.xbly.module.dynamic.DynamicViewUtils;
import com.dorvetra.migu.xbly.module.dynamic.ui.SelectableRoundedImageView;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 适配列表项
 */
public class ResourceListItemAdapter extends DelegateAdapter.Adapter<ResourceListItemAdapter.ResourceListItemViewHolder> {

    /**
     * Passed as listType; the click listener plays audio rows of a LIST_TYPE_COLLECT list as a
     * series and opens every other case as a link.
     */
    public static final int LIST_TYPE_COLLECT = 69001;
    public static final int LIST_TYPE_NORMAL = 69002;
    Context context;
    ArrayList<ResourceDetailBean> mData = new ArrayList<>(); //列表数据
    boolean showCollect = false;
    /**
     * The values are the same bean objects held in mData, which lets delete find and remove them
     * from mData.
     */
    HashMap<String, ResourceDetailBean> selectIds = new HashMap<>(); //选中的项id
    int listType = LIST_TYPE_NORMAL;

    public ResourceListItemAdapter(Context context, List<ResourceDetailBean> data) {
        this.context = context;
        // Null or empty input leaves mData empty; otherwise the beans are added to this adapter's
        // own list, so later changes to the caller's list do not reach the adapter.
        if(data != null && data.size() > 0)
            mData.addAll(data);
    }

    public ResourceListItemAdapter(Context context, List<ResourceDetailBean> data,int listType) {
        this.context = context;
        if(data != null && data.size() > 0)
            mData.addAll(data);
        this.listType = listType;
    }

    public HashMap<String, ResourceDetailBean> getSelectIds() {
        return selectIds;
    }

    /**
     * 创建列表项布局方式
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Dimensions come back in pixels as floats, and adding 0.5 before the int cast rounds to
        // the nearest pixel, e.g. 27.5 becomes 28 and 27.4 becomes 27.
        int topMargin = (int)(context.getResources().getDimension(R.dimen.dp_10)+0.5f);
        int hortMargin = (int)(context.getResources().getDimension(R.dimen.dp_20)+0.5f);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMargin(hortMargin,topMargin,hortMargin,topMargin);
        linearLayoutHelper.setDividerHeight(hortMargin);
        return linearLayoutHelper;
    }

    @Override
    public ResourceListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResourceListItemViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.list_resource_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ResourceListItemViewHolder holder, final int position) {
        holder.setData(mData.get(position),showCollect);
        // Each bind makes a new listener that keeps the position from that bind, so if the data
        // shifts without a rebind, clicks act on the wrong item.
        holder.itemView.setOnClickListener(new ResourceListItemClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setShowCollect(boolean showCollect) {
        this.showCollect = showCollect;
        // Every mode change drops the picks, and the full rebind redraws every row's collect
        // marker.
        selectIds.clear();
        notifyDataSetChanged();
    }

    public void delete(){
        // remove(Object) finds each bean by equals. The adapter is not notified here, so the rows
        // on screen change only when the caller refreshes the adapter.
        for(ResourceDetailBean detailBean:selectIds.values())
            mData.remove(detailBean);
        selectIds.clear();
    }

    @Override
    public int getItemViewType(int position) {
        return 0x68;
    }

    class ResourceListItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_img)
        SelectableRoundedImageView itemImg;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_brief)
        TextView itemBrief;
        @BindView(R.id.collect_view)
        View collectView;
        @BindView(R.id.icon_corner)
        ImageView icon;

        public ResourceListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            CommonUtils.setBold(itemTitle);
        }


        /**
         * 绑定数据,刷新视图
         */
        public void setData(ResourceDetailBean resourceBrief,boolean showCollect){
            // In collect mode the marker is shown, and it is selected only when the item's id is
            // in selectIds; outside collect mode it is hidden.
            if(showCollect){
                collectView.setVisibility(View.VISIBLE);
                if(selectIds.containsKey(resourceBrief.getId()))
                    collectView.setSelected(true);
                else
                    collectView.setSelected(false);
            } else
                collectView.setVisibility(View.GONE);
            int singleViewWidth,singleViewHeight;
            // A square 100dp cover is used for single items, and 160 by 120dp for series and other
            // types, converted to pixels on each bind.
            singleViewHeight = (int)(context.getResources().getDimension(R.dimen.dp_100)+0.5f);
            singleViewWidth = singleViewHeight;
            int serialViewHeight,serialViewWidth;
            serialViewHeight = (int)(context.getResources().getDimension(R.dimen.dp_120)+0.5f);
            serialViewWidth = (int)(context.getResources().getDimension(R.dimen.dp_160)+0.5f);
            DynamicViewUtils.setTagIcon(resourceBrief.getGetWay(), icon);
            // isAudio ignores case here while the switch below matches resType exactly, so a
            // lowercase "audio" item gets the audio placeholder but the default 160 by 120 size.
            if(ResourceType.isAudio(resourceBrief.getResType())){
                ImageHelper.displayImage2(resourceBrief.getCover(), itemImg,
                        new DisplayImageOptions.Builder()
                                .showImageOnLoading(R.drawable.erge_normal)
                                .showImageForEmptyUri(R.drawable.erge_normal)
                                .showImageOnFail(R.drawable.erge_normal)
                                .cacheInMemory(true)
                                .cacheOnDisk(true)
                                .considerExifParams(true)
                                .build());
            }else {
                ImageHelper.displayImage3(resourceBrief.getCover(), itemImg);
            }
            itemTitle.setText(resourceBrief.getTitle());
            itemBrief.setText(resourceBrief.getBrief());
            // A null resType makes this switch throw a NullPointerException, as Java does for a
            // switch on a null String.
            switch (resourceBrief.getResType()){
                case ResourceType.TYPE_DORVETRA:
                    // Book series get the wide cover and three brief lines; single books get the
                    // square cover and two lines.
                    if(resourceBrief.isSeriesFlag()){
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) itemImg.getLayoutParams();
                        mlp.width = serialViewWidth;
                        mlp.height = serialViewHeight;
                        itemBrief.setMaxLines(3);
                    }else {
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) itemImg.getLayoutParams();
                        mlp.width = singleViewWidth;
                        mlp.height = singleViewHeight;
                        itemBrief.setMaxLines(2);
                    }
                    break;
                case ResourceType.TYPE_AUDIO: {
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) itemImg.getLayoutParams();
                    mlp.width = singleViewWidth;
                    mlp.height = singleViewHeight;
                    itemBrief.setMaxLines(2);
                } break;
                // Video, parent class, package and any unknown type fall here and get the wide
                // cover with three lines.
                default:
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) itemImg.getLayoutParams();
                    mlp.width = serialViewWidth;
                    mlp.height = serialViewHeight;
                    itemBrief.setMaxLines(3);
                    break;
            }
        }
    }
}
