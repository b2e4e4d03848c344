/*
 * Renders a single search result as one card inside a vlayout DelegateAdapter list. The card shows
 * its cover, title, brief, view count and either a publisher line or a series summary. Each
 * adapter holds exactly one SearchAdapterBean and reports one item. onBindViewHolder fills the
 * holder through bindData, sets the corner badge, and attaches a click listener to the whole card.
 * For series results, up to three child entries are shown as rows, and each row gets its own click
 * listener. Sizes are read as dimension resources and rounded to whole pixels before they are
 * applied to layout params.
 */
package com.dorvetra.migu.xbly.module.search.adapter;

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
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.image.ImageHelper;
import com.dorvetra.migu.xbly.module.dynamic.ui.SelectableRoundedImageView;
import com.dorvetra.migu.xbly.module.resource.ResourceType;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.search.bean.SearchAdapterBean;
import com.dorvetra.migu.xbly.module.search.bean.SearchSourceBean;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;
import com.dorvetra.migu.xbly.utils.CommonUtil;
import com.dorvetra.migu.xbly.utils.CommonUtils;
import com.dorvetra.migu.xbly.utils.ToastUtils;

public class SearchListAdapter extends DelegateAdapter.Adapter<SearchListAdapter.SearchListViewHolder> {
    /**
     * Used for inflation, resources and strings, and for routing in openDetailLink.
     */
    Context context;
    /**
     * The one result this card shows. Every bind reads it again, so changing it and rebinding
     * updates the card.
     */
    SearchAdapterBean adapterBean;

    public SearchListAdapter(Context context, SearchAdapterBean adapterBean) {
        this.context = context;
        this.adapterBean = adapterBean;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A linear helper stacks this adapter's single card as a full-width row in the combined
        // list.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        return layoutHelper;
    }

    @Override
    public SearchListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public SearchListViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        SearchListViewHolder holder = null;
        // attachToRoot is false because RecyclerView adds the row itself. viewType is ignored
        // because every item shares one layout.
        View view = LayoutInflater.from(context).inflate(R.layout.search_result_list_layout, parent, false);
        holder = new SearchListViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SearchListViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(SearchListViewHolder holder, final int position) {
        // position is never read because the adapter has only one item. bindData runs first, then
        // the badge and the listener.
        holder.bindData(adapterBean);
        // The first matching rule chooses the badge. get_way "vip" shows the vip icon. "seri"
        // shows the need-buy icon. Otherwise a series priced above 0 shows need-buy. For example,
        // get_way "free", isSeries true and price 0 gets no badge.
        if ("vip".equals(adapterBean.getSource().getGet_way())) {
            holder.iconCorner.setVisibility(View.VISIBLE);
            holder.iconCorner.setImageResource(R.drawable.icon_vip);
        } else if ("seri".equals(adapterBean.getSource().getGet_way())) {
            holder.iconCorner.setVisibility(View.VISIBLE);
            holder.iconCorner.setImageResource(R.drawable.icon_need_buy);
        } else if (adapterBean.isSeries() && adapterBean.getSource().getPrice() > 0) {
            holder.iconCorner.setVisibility(View.VISIBLE);
            holder.iconCorner.setImageResource(R.drawable.icon_need_buy);
        }else{
            // Hiding the badge explicitly matters because a recycled holder may still be showing
            // the previous result's badge.
            holder.iconCorner.setVisibility(View.GONE);
        }
        // A new listener replaces any listener set on an earlier bind.
        holder.itemView.setOnClickListener(new SearchListItemClickListener(this));
    }

    void openDetailLink(SearchSourceBean bean,String sorid) {      //打开link链接
        try {
            // The route is the resource's detail link with "&sorid=" plus sorid appended. The flag
            // passed to getLink is always false here. Any exception thrown while building or
            // following the route shows a toast, and the tap goes nowhere.
            MoreLinkHelper.getInstance().dealUrlRoute(context, ResourceDetailBean.getLink(bean.getRes_type(), bean.getId(), false) + "&sorid=" + sorid);
        } catch (Exception e) {
            ToastUtils.show(context, "参数异常");
        }
    }

    private void setTitleWithIcon(TextView title, SearchSourceBean bean) {
        // The plain title is set first, so a missing or invalid res_type leaves the title with no
        // prefix.
        title.setText(bean.getTitle());
        if (CommonUtil.isValidString(bean.getRes_type())) {
            String icon = "";
            // Known types get their icon string followed by two spaces. Unknown types match the
            // default branch and keep an empty prefix, so the title is set again unchanged. For
            // example, a "VIDEO" titled X becomes the video icon, two spaces, then X.
            switch (bean.getRes_type()) {
                case "BOOK":
                    icon = context.getString(R.string.icon_look_for_book) + "  ";
                    break;
                case "VIDEO":
                    icon = context.getString(R.string.icon_look_for_video) + "  ";
                    break;
                case "AUDIO":
                    icon = context.getString(R.string.icon_look_for_music) + "  ";
                    break;
                case "P_CLASS":
                    icon = context.getString(R.string.icon_parents_classroon) + "  ";
                    break;
                case "PKG":
                    icon = context.getString(R.string.icon_planet) + "  ";
                    break;
                default:
                    break;
            }
            title.setText(icon + title.getText());
        }
    }

    private void bindClickNum(TextView clickNum, SearchSourceBean bean) {
        // getDimension returns pixels as a float, and adding 0.5 before the cast rounds to the
        // nearest pixel. The count view is fixed to that width so the counts line up.
        int width = (int) (context.getResources().getDimension(R.dimen.dp_66) + 0.5f);
        clickNum.getLayoutParams().width = width;
        clickNum.setText(context.getString(R.string.icon_page_views) + " " + formatClickNum(bean.getClick_num()));
    }

    // Counts below 1000 are shown raised by 1000; counts above 100000 are capped
    private String formatClickNum(int num) {
        // For example, 250 becomes "1250", 100000 stays "100000", and 100001 becomes "10万+". A
        // negative count also gets 1000 added.
        if (num < 1000) {
            return String.valueOf(num+1000);
        } else if (num > 100000) {
            return "10万+";
        } else {
            return String.valueOf(num);
        }
    }

    @Override
    public int getItemCount() {
        // Exactly one card per adapter. Several results appear by adding several adapters to the
        // DelegateAdapter.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item reports the same fixed view type, whatever its position.
        return 110;
    }

    /**
     * The holder is an inner class so it can use the adapter's context and its private helpers
     * while binding.
     */
    public class SearchListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives listeners that receive this holder a way back to the adapter, for example to reach
         * openDetailLink.
         */
        final SearchListAdapter adapter = SearchListAdapter.this;

        @BindView(R.id.item_img)
        SelectableRoundedImageView itemImg;
        @BindView(R.id.series_icon)
        QMUIRoundButton seriesIcon;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_brief)
        TextView itemBrief;
        @BindView(R.id.sum_num)
        TextView sumNum;
        @BindView(R.id.click_num)
        TextView clickNum;
        @BindView(R.id.content_title_1)
        TextView contentTitle1;
        @BindView(R.id.content_click_num_1)
        TextView contentClickNum1;
        @BindView(R.id.content_rl_1)
        RelativeLayout contentRl1;
        @BindView(R.id.content_title_2)
        TextView contentTitle2;
        @BindView(R.id.content_click_num_2)
        TextView contentClickNum2;
        @BindView(R.id.content_rl_2)
        RelativeLayout contentRl2;
        @BindView(R.id.content_title_3)
        TextView contentTitle3;
        @BindView(R.id.content_click_num_3)
        TextView contentClickNum3;
        @BindView(R.id.content_rl_3)
        RelativeLayout contentRl3;
        @BindView(R.id.series_content_ll)
        LinearLayout seriesContentLl;
        @BindView(R.id.mainLayout)
        LinearLayout mainLayout;
        @BindView(R.id.icon_corner)
        ImageView iconCorner;

        public SearchListViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind must run before setBold, because itemTitle is still null until the
            // bindings are made.
            ButterKnife.bind(this, itemView);
            CommonUtils.setBold(itemTitle);
        }

        public void bindData(SearchAdapterBean adapterBean) {
            // Each size is rounded from float pixels to an int. For example, 27.5 px becomes 28.
            int padding_10 = (int) (context.getResources().getDimension(R.dimen.dp_10) + 0.5f);
            int padding_20 = (int) (context.getResources().getDimension(R.dimen.dp_20) + 0.5f);
            int dp_100 = (int) (context.getResources().getDimension(R.dimen.dp_100) + 0.5f);
            int dp_120 = (int) (context.getResources().getDimension(R.dimen.dp_120) + 0.5f);
            int dp_160 = (int) (context.getResources().getDimension(R.dimen.dp_160) + 0.5f);
            // Audio covers use their own placeholder for loading, an empty uri and failure, and
            // are cached in memory and on disk. Every other type goes through displayImage3.
            if (ResourceType.isAudio(adapterBean.getSource().getRes_type())) {
                ImageHelper.displayImage2(adapterBean.getSource().getCover(), itemImg, new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.erge_normal)
                        .showImageForEmptyUri(R.drawable.erge_normal)
                        .showImageOnFail(R.drawable.erge_normal)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .considerExifParams(true)
                        .build());
            } else {
                ImageHelper.displayImage3(adapterBean.getSource().getCover(), itemImg);
            }
            itemTitle.setText(adapterBean.getSource().getTitle());
            itemBrief.setText(adapterBean.getSource().getBrief());
            bindClickNum(clickNum, adapterBean.getSource());

            // res_type must not be null, because a switch on a null String throws
            // NullPointerException. AUDIO gets a 100x100 cover with a one-line brief. BOOK gets
            // 160x120 with two lines when it is a series, otherwise 100x100 with one line. All
            // other types get 160x120 with two lines.
            switch (adapterBean.getSource().getRes_type()) {
                case "AUDIO":
                    // The cast assumes the cover's parent gives it margin layout params. The sizes
                    // are written into the existing params object.
                    ViewGroup.MarginLayoutParams nmp = (ViewGroup.MarginLayoutParams) itemImg.getLayoutParams();
                    nmp.width = dp_100;
                    nmp.height = dp_100;
                    itemBrief.setMaxLines(1);
                    break;
                case "BOOK":
                    if (adapterBean.isSeries()) {
                        ViewGroup.MarginLayoutParams nmp1 = (ViewGroup.MarginLayoutParams) itemImg.getLayoutParams();
                        nmp1.width = dp_160;
                        nmp1.height = dp_120;
                        itemBrief.setMaxLines(2);
                    } else {
                        ViewGroup.MarginLayoutParams nmp1 = (ViewGroup.MarginLayoutParams) itemImg.getLayoutParams();
                        nmp1.width = dp_100;
                        nmp1.height = dp_100;
                        itemBrief.setMaxLines(1);
                    }
                    break;
                default:
                    ViewGroup.MarginLayoutParams nmp55 = (ViewGroup.MarginLayoutParams) itemImg.getLayoutParams();
                    nmp55.width = dp_160;
                    nmp55.height = dp_120;
                    itemBrief.setMaxLines(2);
            }

            // Only series results that are neither parent-class nor package types get a series
            // summary. For example, a series of 12 audio items reads "共 12 集", and 12 books read
            // "共 12 本".
            if (adapterBean.isSeries() && !ResourceType.isParentClass(adapterBean.getSource().getRes_type()) && !ResourceType.isPkg(adapterBean.getSource().getRes_type())) {
                switch (adapterBean.getSource().getRes_type()) {
                    case "AUDIO":
                    case "VIDEO":
                        sumNum.setText("共 " + adapterBean.getSource().getResCount()+ " 集");
                        break;
                    default:
                        sumNum.setText("共 " + adapterBean.getSource().getResCount() + " 本");
                        break;
                }
                // A missing or empty content list hides the whole row block, so bindContent never
                // sees an empty list.
                if (adapterBean.getContent()!=null && adapterBean.getContent().size() != 0) {
                    bindContent(adapterBean);
                    seriesContentLl.setVisibility(View.VISIBLE);
                } else {
                    seriesContentLl.setVisibility(View.GONE);
                }
                // Series cards use a smaller bottom padding (dp_10) than single cards (dp_20)
                // because the row block sits below the main content.
                mainLayout.setPadding(padding_20, padding_20, padding_20, padding_10);
            } else {
                // A single result uses the count line to show its publisher instead.
                sumNum.setText(adapterBean.getSource().getPublisher());
                seriesContentLl.setVisibility(View.GONE);
                mainLayout.setPadding(padding_20, padding_20, padding_20, padding_20);
            }
        }

        private void bindContent(SearchAdapterBean adapterBean) {
            // Rows match the list size. For example, size 2 shows rows 1 and 2 and hides row 3. A
            // size above 3 leaves the row visibility as it was before, and the loop ignores
            // entries after the third.
            switch (adapterBean.getContent().size()) {
                case 1:
                    contentRl1.setVisibility(View.VISIBLE);
                    contentRl2.setVisibility(View.GONE);
                    contentRl3.setVisibility(View.GONE);
                    break;
                case 2:
                    contentRl1.setVisibility(View.VISIBLE);
                    contentRl2.setVisibility(View.VISIBLE);
                    contentRl3.setVisibility(View.GONE);
                    break;
                case 3:
                    contentRl1.setVisibility(View.VISIBLE);
                    contentRl2.setVisibility(View.VISIBLE);
                    contentRl3.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            for (int i = 0; i < adapterBean.getContent().size(); i++) {
                SearchSourceBean bean = adapterBean.getContent().get(i).getSource();
                // An entry with a null source or an invalid id is skipped. Its row stays visible
                // but keeps whatever text and listener it had from an earlier bind.
                if (bean != null&&CommonUtil.isValidString(bean.getId())) {
                    switch (i) {
                        case 0:
                            bindClickNum(contentClickNum1, bean);
                            setTitleWithIcon(contentTitle1, bean);
                            // Each of the three rows gets its own listener class, given this
                            // holder, the child bean and the parent result.
                            contentRl1.setOnClickListener(new SearchSourceClickListener(this,bean,adapterBean));
                            break;
                        case 1:
                            bindClickNum(contentClickNum2, bean);
                            setTitleWithIcon(contentTitle2, bean);
                            contentRl2.setOnClickListener(new SearchSourceSecondaryClickListener(this,bean,adapterBean));
                            break;
                        case 2:
                            bindClickNum(contentClickNum3, bean);
                            setTitleWithIcon(contentTitle3, bean);
                            contentRl3.setOnClickListener(new SearchSourceTertiaryClickListener(this,bean,adapterBean));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

}
