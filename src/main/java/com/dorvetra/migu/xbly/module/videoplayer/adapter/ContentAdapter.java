/*
 * Adapts a list of ResourceDetailBean episodes to list rows, with one load-more footer after the
 * last episode. getView inflates or reuses each row, fills in its title, cover and pay badge, and
 * marks the row at playingIndex as playing. Cover taps go through ItemClickListener and footer
 * taps through FooterClickListener, and both reach the OnItemActionListener set by the host. The
 * footer view is built once and kept, and getFooter gives the host its holder so it can switch
 * between loading and text.
 */
package com.dorvetra.migu.xbly.module.videoplayer.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvetra.migu.xbly.module.dynamic.ui.SelectableRoundedImageView;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.image.ImageHelper;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ContentAdapter extends BaseListAdapter {
    /**
     * Rows are read from this list, not from the base items, so getCount and getView follow
     * whatever setData last stored.
     */
    List<ResourceDetailBean> resources = new ArrayList<>();
    OnItemActionListener listener;
    Activity activity;
    /**
     * Starts at 0, so the first item shows as playing until setSelectedPosition is called.
     */
    int playingIndex;

    /**
     * One list backs both the base items and resources, so edits to it show in both until
     * setData replaces resources.
     */
    public ContentAdapter(Activity activity, List details) {
        super(activity, details);
        resources = details;
        this.activity = activity;
    }

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Built on the first footer request and returned for every later one; any recycled view passed
     * in is ignored.
     */
    private FooterViewHolder footerHolder;
    private View footerView;

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }


    public void setData(List<ResourceDetailBean> resources) {
        // Replaces only the list rows are read from; the base items still point at the list given
        // to the constructor.
        this.resources = resources;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        // With 3 episodes getCount is 4, so index 3 gets the footer and indices 0 to 2 get episode
        // rows.
        if (getItemViewType(index) == TYPE_FOOTER) {
            if (footerHolder == null) {
                View footer = LayoutInflater.from(context).inflate(R.layout.adapter_load_more, parent, false);
                footerHolder = new FooterViewHolder(footerView = footer);
            }
            return footerView;
        }
        ResourceDetailBean bean = resources.get(index);
        ViewHolder vHolder;
        // A recycled footer carries a FooterViewHolder tag, so it is not reused for an episode; a
        // new row is inflated instead.
        if (view == null || view.getTag() instanceof FooterViewHolder ) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_video_list, parent, false);
            vHolder = new ViewHolder(view);

        } else {
            vHolder = (ViewHolder) view.getTag();
        }
        vHolder.tvTitle.setText(bean.getTitle());

        ImageHelper.displayImage3(bean.getCover(), vHolder.tvContent);

        if (bean.isPayVip()) {
            vHolder.ivVipIcon.setVisibility(View.VISIBLE);
            vHolder.ivVipIcon.setBackgroundResource(R.drawable.tv_vip_icon);
        } else if (bean.isPaySeri()) {
            vHolder.ivVipIcon.setVisibility(View.VISIBLE);
            vHolder.ivVipIcon.setBackgroundResource(R.drawable.tv_seri_icon);
        } else {
            vHolder.ivVipIcon.setVisibility(View.GONE);
        }
        // A new listener on each bind captures this row's index and bean, so a recycled row never
        // reports the episode it showed before.
        vHolder.tvContent.setOnClickListener(new ItemClickListener(this,index,bean));
        // The playing row shows the playing overlay in place of its title; every other row shows
        // its title.
        if (index == playingIndex) {
            vHolder.rlPlaying.setVisibility(View.VISIBLE);
            vHolder.tvTitle.setVisibility(View.GONE);
        } else {
            vHolder.rlPlaying.setVisibility(View.GONE);
            vHolder.tvTitle.setVisibility(View.VISIBLE);

        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getCount() {
        // The extra slot is the footer, so an empty list still has one row.
        return resources.size() + 1;
    }

    class ViewHolder {
        @BindView(R.id.tv_content)
        SelectableRoundedImageView tvContent;
        @BindView(R.id.iv_vip_icon)
        ImageView ivVipIcon;
        @BindView(R.id.tv_listicon_play)
        TextView tvListiconPlay;
        @BindView(R.id.tv_playing)
        TextView tvPlaying;
        @BindView(R.id.rl_playing)
        RelativeLayout rlPlaying;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.v_space)
        View vSpace;
        @BindView(R.id.rl_listitem_container)
        RelativeLayout rlListitemContainer;


        /**
         * The tag stores the holder, and getView reads it back when the row is reused.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

        float scale;
    }


    public interface OnItemActionListener {
        void onItemClick(ResourceDetailBean content);

        void onLoadMore();
    }

    /**
     * Takes the list position of the episode now playing; getView and ItemClickListener both
     * compare row positions with it.
     */
    public void setSelectedPosition(int index) {
        playingIndex = index;
    }

    /**
     * Wraps the inflated footer layout. The constructor binds its progress bar and text, tags the
     * layout with this holder, gives it a fixed 340 by 260 pixel size and 20 pixels of padding,
     * clears the text and sends its clicks to FooterClickListener.
     */
    public class FooterViewHolder extends View {
        @BindView(R.id.load_more_progress_bar)
        ProgressBar loadMoreProgressBar;
        @BindView(R.id.load_more_text)
        TextView loadMoreText;

        public FooterViewHolder(View view) {
            super(context);
            ButterKnife.bind(this, view);
            view.setTag(this);
            view.setLayoutParams(new ViewGroup.LayoutParams((int) 340.0F, (int) 260.0F));
            int padding = (int) 20.0F;
            view.setPadding(padding, padding, padding, padding);
            loadMoreText.setText("");
            view.setOnClickListener(new FooterClickListener(this,ContentAdapter.this));
        }
        public void showLoading() {
            loadMoreProgressBar.setVisibility(View.VISIBLE);
            loadMoreText.setVisibility(View.GONE);
        }

        public void showText(String text) {
            loadMoreProgressBar.setVisibility(View.GONE);
            loadMoreText.setVisibility(View.VISIBLE);
            // Null and empty input both become the empty string, so null never reaches setText.
            text = text == null || text.equals("") ? "" : text;
            loadMoreText.setText(text);
        }

    }

    public FooterViewHolder getFooter() {
        return footerHolder;
    }
}
