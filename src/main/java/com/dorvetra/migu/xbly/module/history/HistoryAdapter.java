/*
 * Renders one vlayout section of a history screen from a shared bean that holds either favourites
 * or browsing history. The bean's isFavourites flag picks which list drives the item count, the
 * row text, the icon and the click listener. Each bound row gets a listener that keeps this
 * adapter and the row position, and looks the item up again when tapped. HistoryClickListener
 * passes audio items to the CallBack and sends other items to a URL route.
 */
package com.dorvetra.migu.xbly.module.history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorvetra.migu.R;

import java.text.SimpleDateFormat;

public class HistoryAdapter extends DelegateAdapter.Adapter<HistoryAdapter.HistoryViewHolder> {
    /**
     * The listeners read this bean, mContext and callBack directly, so replacing the data changes
     * what a tap on an already bound row opens.
     */
    HistoryActivity.HistoryBean data;
    Context mContext;
    CallBack callBack;
    public HistoryAdapter(Context context, HistoryActivity.HistoryBean data, CallBack callBack){
        this.mContext = context;
        this.data = data;
        this.callBack = callBack;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // getDimension returns pixels as a float, and adding 0.5 before the cast rounds to the
        // nearest pixel: 27.5 gives 28 and 27.4 gives 27.
        int paddingTop = (int) (mContext.getResources().getDimension(R.dimen.dp_10) + 0.5f);
        int paddingLeft = (int) (mContext.getResources().getDimension(R.dimen.dp_20) + 0.5f);
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
        return layoutHelper;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.history_list_item,parent,false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, final int position) {
        // The flag must match the list actually filled, since getItemCount and the binding read
        // only the list it selects.
        if(data.isFavourites){
            holder.resourceName.setText(data.favourites.get(position).getTitle());
            holder.readTime.setText("已看"+data.favourites.get(position).getTimes()+"遍");
            holder.dayTime.setVisibility(View.GONE);
            // The position is fixed when the row is bound, so the list must not change order
            // without the rows being bound again.
            holder.itemView.setOnClickListener(new FavouriteClickListener(this, position));
            // Favourites pass an empty type, which the switch maps to the book icon.
            judgeIcon(holder.icon, "");
        }else {
            holder.resourceName.setText(data.histories.get(position).getTitle());
            holder.readTime.setText(getTitleTime(data.histories.get(position).getDate()));
            holder.dayTime.setVisibility(View.VISIBLE);
            holder.dayTime.setText(getDayTime(data.histories.get(position).getDate()));
            holder.itemView.setOnClickListener(new HistoryClickListener(this, position));
            judgeIcon(holder.icon, data.histories.get(position).getResType());
        }

    }

    /**
     * A null type hides the icon, and so does any type other than AUDIO, VIDEO, BOOK or empty.
     */
    private void judgeIcon(ImageView icon, String resType) {
        if(resType == null) {
            icon.setVisibility(View.GONE);
            return;
        }
        else icon.setVisibility(View.VISIBLE);
        switch (resType){
            case "AUDIO":
                icon.setImageResource(R.drawable.icon_audio);
                break;
            case "VIDEO":
                icon.setImageResource(R.drawable.icon_video);
                break;
            case "BOOK":
            case "":
                icon.setImageResource(R.drawable.icon_book);
                break;
            default:
                icon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the list the flag selects, and a null list there throws.
        if(data.isFavourites) return data.favourites.size();
        return data.histories.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    //资源打开时间
    private String getTitleTime(long time){
        // The long is read as epoch milliseconds and formatted in the device's default time zone,
        // so 0 gives 1970/01/01 only where the zone is UTC.
        return new SimpleDateFormat("yyyy/MM/dd").format(time);
    }

    //获取资源打开时间（具体到分钟）
    private String getDayTime(long time){
        return new SimpleDateFormat("HH:mm").format(time);
    }




    public class HistoryViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.read_time)
        TextView readTime;//资源打开时间
        @BindView(R.id.day_time)
        TextView dayTime;//资源打开时间（具体到分钟）
        @BindView(R.id.history_list_item_point)
        ImageView historyListItemPoint;//每一条item前面的点
        @BindView(R.id.resourceName)
        TextView resourceName;//资源名称
        @BindView(R.id.mainLayout)
        RelativeLayout mainLayout;//item根布局
        @BindView(R.id.icon)
        ImageView icon;
        public HistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * HistoryClickListener calls this with an item id when an audio history row is tapped, if a
     * callback is set.
     */
    public interface CallBack{
        void itemClick(String id);
    }
}
