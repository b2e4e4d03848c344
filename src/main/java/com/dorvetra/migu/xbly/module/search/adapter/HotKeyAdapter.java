/*
 * Supplies one row in a vlayout section that shows the hot search words as tappable chips in a
 * FluidLayout. The constructor starts the network request straight away, and the result is
 * delivered on the main thread to a HotKeyCallback that holds this adapter. The holder reads the
 * shared hotItems list each time it fills, rebuilding one TextView per word. Each chip's click
 * goes to a HotKeyItemClickListener that carries the holder and the word's bean.
 */
package com.dorvetra.migu.xbly.module.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.search.SearchHistoryManager.SearchCallback;
import com.dorvetra.migu.xbly.module.search.api.SearchApi;
import com.dorvetra.migu.xbly.module.search.bean.SearchHotBean;
import com.dorvetra.migu.xbly.module.search.ui.FluidLayout;

import java.util.ArrayList;
import java.util.List;

public class HotKeyAdapter extends DelegateAdapter.Adapter {
    private Context context;
    /**
     * Starts empty, so a bind that runs before the words arrive adds no chips. The holder reads
     * this list directly on every fill.
     */
    List<SearchHotBean.HotBean> hotItems = new ArrayList<>();
    SearchCallback searchCallback;
    DataLoadedCallback loadCallback;
    /**
     * Replaced on every createHolder call, so it holds only the newest holder and stays null until
     * one is created.
     */
    HotKeyViewHold currentHolder;

    public HotKeyAdapter(Context context, SearchCallback searchCallback,DataLoadedCallback loadCallback) {
        this.context = context;
        this.searchCallback = searchCallback;
        this.loadCallback = loadCallback;

        // The request starts only after the fields above are assigned, because HotKeyCallback
        // receives this adapter.
        loadHotKeys();
    }

    public interface DataLoadedCallback{
        public void onLoaded();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 103, which differs from the 102 used by
        // SearchHistoryAdapter.
        return 103;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, even while hotItems is empty, because that single row holds all
        // the words.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        float spacing = context.getResources().getDimension(R.dimen.dp_10);
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 52.6 px becomes
        // 53.
        int m30 = (int)(context.getResources().getDimension(R.dimen.dp_20) + 0.5f);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // setMargin takes left, top, right, bottom, so the row gets m30 on its right and bottom
        // edges only.
        linearLayoutHelper.setMargin(0, 0, m30, m30);
        return linearLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public HotKeyViewHold createHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it keeps the layout params that parent
        // would give.
        currentHolder = new HotKeyViewHold(LayoutInflater.from(context).inflate(R.layout.search_hotkey_item, parent, false));
        return currentHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((HotKeyViewHold) holder, position);
    }


    public void bindHolder(HotKeyViewHold holder, int position) {
        // Forces the row to match its parent in both width and height on every bind.
        VirtualLayoutManager.LayoutParams layoutParams = new VirtualLayoutManager
                .LayoutParams(new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.MATCH_PARENT));
        holder.itemView.setLayoutParams(layoutParams);
        // The words may arrive before or after the holder exists; each bind shows the current ones.
        holder.fillHotKeys();
    }

    class HotKeyViewHold extends RecyclerView.ViewHolder {
        final HotKeyAdapter adapter = HotKeyAdapter.this;
        @BindView(R.id.fluid_layout)
        FluidLayout fluidLayout;

        public HotKeyViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Replaces the children with one TextView per hot item.
         */
        public void fillHotKeys() {
            // Clearing first means that repeated binds replace the chips instead of adding them a
            // second time.
            fluidLayout.removeAllViews();
            int margin = (int) (context.getResources().getDimension(R.dimen.dp_15) + 0.5f);
            for (int i = 0; i < hotItems.size(); i++) {
                // Inflated with no parent, so its XML layout params are dropped; the params set
                // below replace them.
                TextView hotTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.search_hot_item, null);
                if (hotTextView != null) {
                    hotTextView.setText(hotItems.get(i).getItemStr());
                    SearchHotBean.HotBean hotBean = hotItems.get(i);
                    hotTextView.setOnClickListener(new HotKeyItemClickListener(this, hotBean));
                    FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(
                            FluidLayout.LayoutParams.WRAP_CONTENT,
                            FluidLayout.LayoutParams.WRAP_CONTENT);
                    // Only the left and top margins are set, so each chip is spaced from the chip
                    // before it and from the row above.
                    params.leftMargin = margin;
                    params.topMargin = margin;
                    hotTextView.setLayoutParams(params);
                    fluidLayout.addView(hotTextView);
                }
            }
        }
    }

    // Requests the hot search words in the background and delivers them on the main thread.
    public void loadHotKeys(){
        // The call runs and is unsubscribed on the IO scheduler, while results are observed on the
        // Android main thread, where the views can be changed safely.
        RxHttpUtils
                .getInstance()
                .createApi(SearchApi.class)
                .getHotWords().subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HotKeyCallback(this));
    }
}
