/*
 * Renders one section heading as a single-row vlayout delegate: the constructor fixes the bean and
 * the layout helper, onCreateViewHolder inflates the title layout, and onBindViewHolder fills the
 * text and chooses the link. The text falls back from the bean's title to a name derived from its
 * resource type, and the heading's bottom line shows only when that text is non-empty. The click
 * target is chosen at bind time, so setOnTitleActionListener has to be called before the row is
 * bound for the more-handler to take effect.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.dynamic.bean.TitleAdapterBean;
import com.dorvetra.migu.xbly.utils.CommonUtil;
import com.dorvetra.migu.xbly.utils.CommonUtils;

/**
 * One section title. Its link opens the more-handler when one is set (search, collect), else the
 * title's own link (dynamic sections); without either it is hidden.
 */
public class TitleAdapter extends DelegateAdapter.Adapter<TitleAdapter.TitleViewHolder> {
    Context context;
    TitleAdapterBean item;
    /**
     * Null until setOnTitleActionListener is called; once set it takes priority over the bean's
     * own link.
     */
    OnTitleActionListener moreHandler;
    private LayoutHelper layoutHelper;

    public TitleAdapter(Context context, LayoutHelper layoutHelper, TitleAdapterBean item) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.item = item;
    }

    public void setOnTitleActionListener(OnTitleActionListener listener) {
        this.moreHandler = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.dynamic_title, parent, false));
    }

    @Override
    public void onBindViewHolder(TitleViewHolder holder, int position) {
        // Example: when the title fails CommonUtil.isValidString and resType is "VIDEO", the text
        // is "视频"; with resType "X" or null it is "", which the next line turns into a hidden
        // bottom line. typeName never returns null, so the isEmpty call below cannot fail.
        String title = CommonUtil.isValidString(item.getTitle()) ? item.getTitle() : typeName(item.getResType());
        holder.title.setText(title);
        holder.bottomView.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
        if (moreHandler != null) {
            holder.link.setVisibility(View.VISIBLE);
            holder.link.setOnClickListener(new TitleMoreClickListener(this));
        } else if (CommonUtil.isValidString(item.getLinkType())) {
            holder.link.setVisibility(View.VISIBLE);
            holder.link.setOnClickListener(new TitleLinkClickListener(this));
        } else {
            holder.link.setVisibility(View.GONE);
        }
        // The subtitle falls back to the fixed "更多" label whenever the bean's subtitle fails
        // CommonUtil.isValidString.
        holder.subTitle.setText(CommonUtil.isValidString(item.getSubTitle()) ? item.getSubTitle() : "更多");
    }

    /**
     * Null and every unlisted type map to "", never to null.
     */
    private static String typeName(String resType) {
        if (resType == null) return "";
        switch (resType) {
            case "BOOK":
                return "绘本";
            case "VIDEO":
                return "视频";
            case "AUDIO":
                return "音乐";
            case "P_CLASS":
                return "父母课堂";
            case "PKG":
                return "课件";
            default:
                return "";
        }
    }

    @Override
    public int getItemCount() {
        // Exactly one row, because the adapter holds a single bean.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every TitleAdapter reports the same view type, so RecyclerView can reuse title holders
        // across sections.
        return 100;
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView subTitle;
        View link;
        View bottomView;

        TitleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.dynamic_title_text);
            subTitle = itemView.findViewById(R.id.dynamic_title_sub_text);
            link = itemView.findViewById(R.id.dynamic_title_link);
            bottomView = itemView.findViewById(R.id.title_bottom_view);
            // Bold is applied once per holder, when it is created, not on each bind.
            CommonUtils.setBold(title);
        }
    }

    /**
     * Receives the title whose "more" link was clicked.
     */
    public interface OnTitleActionListener {
        void onMoreClick(TitleAdapterBean bean);
    }
}
