/*
 * Shows one screen that lists favourites fetched over HTTP above the locally stored play history,
 * both inside a single RecyclerView driven by a DelegateAdapter. getFavourites rebuilds
 * favouriteAdapter, and resetHistory rebuilds historyAdapter each time the database history emits.
 * Both then call changeUI, which clears the delegate and re-adds both lists in
 * favourites-then-history order, so an update from either source redraws the whole list. When
 * neither list has items, the loading view shows an empty message and the refresh layout is
 * hidden. Pull-to-refresh re-runs only the favourites request.
 */
package com.dorvetra.migu.xbly.module.history;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.AppExecutors;
import com.dorvetra.migu.xbly.base.BaseNormalActivity;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.home.ui.LoadingUI;
import com.dorvetra.migu.xbly.module.dynamic.DynamicAdapterFactory;
import com.dorvetra.migu.xbly.module.dynamic.adapter.TitleAdapter;
import com.dorvetra.migu.xbly.module.dynamic.bean.TitleAdapterBean;
import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseNormalActivity {

    @BindView(com.dorvetra.huiben.huawei.R.id.title_layout)
    QMUITopBarLayout titleLayout;
    @BindView(R.id.content)
    RecyclerView mRecyclerView;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(com.dorvetra.huiben.huawei.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.animation_view)
    LottieAnimationView animationView;


    /**
     * Created in initRecycler; changeUI dereferences it, so initRecycler must run before any data
     * arrives.
     */
    DelegateAdapter delegateAdapter;
    LoadingUI loadingUI;
    List<DelegateAdapter.Adapter> favouriteAdapter = new ArrayList<>();
    List<DelegateAdapter.Adapter> historyAdapter = new ArrayList<>();
    boolean isFirst;
    /**
     * Shared by every HistoryAdapter built here, so favourite and history items use the same click
     * handling.
     */
    HistoryAdapter.CallBack callBack = new HistoryCallback(this);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        initQMUITopBarLayout(titleLayout);
        titleLayout.setBackgroundAlpha(0);
        titleLayout.a("历史足迹");
        // Must come before the loading view and data loads, since changeUI needs delegateAdapter
        // to exist.
        initRecycler();
        loadingUI = LoadingUI.create(this, mainLayout, new LoadingRetryListener(this));
        // Places the loading view below the title bar so the title stays visible while loading or
        // empty.
        RelativeLayout.LayoutParams lay=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lay.addRule(RelativeLayout.BELOW,titleLayout.getId());
        loadingUI.setLayoutParams(lay);
        loadingUI.showLoading(null);
        // Stays hidden until changeUI finds at least one item to show.
        refreshLayout.setVisibility(View.GONE);
        // The LiveData observer is registered from the main executor with this activity as
        // lifecycle owner, so emissions stop when the activity is destroyed.
        AppExecutors.getInstance().getMainExecutor().execute(new ResetTask());
        refreshLayout.a(new RefreshStateListener(this));

        refreshLayout.a(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Passing true makes the request end the refresh indicator and toast any error.
                getFavourites(true);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }
        });
        // The first load passes false, so a failure is silent; the history observer's changeUI
        // call still replaces the loading view.
        getFavourites(false);

    }

    final void getFavourites(boolean reflesh) {

        // The request runs on the io scheduler and its callbacks run on the main thread, so they
        // can update views directly.
        RxHttpUtils.getInstance().createApi(HistoryApi.class).getFavourite().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AbsAPICallback<ResponseListBean<FavouriteBean>>() {
            @Override
            protected void onError(String msg) {
                if (reflesh) {
                    refreshLayout.r();
                    ToastUtils.show(HistoryActivity.this, msg);
                }
            }

            @Override
            public void onNext(ResponseListBean<FavouriteBean> favouriteBeanResponseList) {
                // An empty result leaves favouriteAdapter untouched and skips changeUI, so
                // favourites shown earlier stay on screen.
                if (favouriteBeanResponseList.getResult().size() > 0) {
                    HistoryBean historyBean = new HistoryBean();
                    historyBean.isFavourites = true;
                    historyBean.favourites.addAll(favouriteBeanResponseList.getResult());

                    favouriteAdapter.clear();
                    // Rounds the dimension to the nearest pixel: 20.4 plus 0.5 truncates to 20,
                    // 20.6 plus 0.5 truncates to 21.
                    int padding = (int) (getResources().getDimension(R.dimen.dp_20) + 0.5F);
                    TitleAdapterBean adapterBean = new TitleAdapterBean(8002, "宝宝最爱看");
                    LinearLayoutHelper helper = new LinearLayoutHelper();
                    helper.setMargin(padding, 0, padding, 0);
                    favouriteAdapter.add(new TitleAdapter(HistoryActivity.this, helper, adapterBean));
                    favouriteAdapter.add(new HistoryAdapter(HistoryActivity.this, historyBean, callBack));
                    changeUI();
                }
                // Runs after a non-empty or empty result alike, so a refresh always ends its
                // indicator.
                if (reflesh)
                    refreshLayout.r();
            }
        });
    }

    class ResetTask implements Runnable {
        @Override
        public void run() {
            XbApplication.getDatabase().resourceDetailDao().getAllHistory().observe(HistoryActivity.this, new Observer<List<ResourceDetailBean>>() {
                @Override
                public void onChanged(@Nullable List<ResourceDetailBean> resourceDetailBeans) {
                    resetHistory(resourceDetailBeans);
                }
            });
        }
    }

    //重置历史记录
    final void resetHistory(List<ResourceDetailBean> histories) {
        int padding = (int) (getResources().getDimension(R.dimen.dp_20) + 0.5F);
        historyAdapter.clear();
        if (histories.size() > 0) {
            TitleAdapterBean adapterBean = new TitleAdapterBean(8002, "");
            LinearLayoutHelper helper = new LinearLayoutHelper();
            helper.setMargin(padding, 0, padding, 0);
            historyAdapter.add(new TitleAdapter(this, helper, adapterBean));
            historyAdapter.add(new HistoryAdapter(this, resetData(histories), callBack));
        }
        changeUI();
    }

    /**
     * Rebuilding from both lists keeps favourites first regardless of which source finished last.
     */
    final void changeUI() {
        delegateAdapter.clear();
        delegateAdapter.addAdapters(favouriteAdapter);
        delegateAdapter.addAdapters(historyAdapter);
        loadingUI.hideLoading();
        if (delegateAdapter != null && delegateAdapter.getItemCount() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            delegateAdapter.notifyDataSetChanged();
        } else {
            // Reached when both sections are empty, including when favourites failed and there is
            // no stored history.
            loadingUI.showEmpty("暂无历史记录");
            refreshLayout.setVisibility(View.GONE);
        }
    }

    //将历史记录结构化
    private HistoryBean resetData(List<ResourceDetailBean> histories) {
        HistoryBean historyBean = new HistoryBean();
        historyBean.date = "";
        historyBean.histories.addAll(histories);
        return historyBean;
    }

    private void initRecycler() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // Uses the view pool from DynamicAdapterFactory instead of a pool owned by this
        // RecyclerView.
        mRecyclerView.setRecycledViewPool(DynamicAdapterFactory.getRecycledViewPool());
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    /**
     * One bean carries either favourites, marked by isFavourites, or history entries in histories.
     */
    public static class HistoryBean {
        public boolean isFavourites = false;
        public boolean hasTime = false;
        public String date = "";
        public ArrayList<ResourceDetailBean> histories = new ArrayList<>();
        public ArrayList<FavouriteBean> favourites = new ArrayList<>();
    }


}
