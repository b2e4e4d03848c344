/*
 * Shows the user's purchased resources in a list. Each time the screen resumes, it requests the
 * purchased list and hands the result to a MyorderCallback built with this activity, while
 * showOrders installs a single ResourceListItemAdapter into the DelegateAdapter. Only one request
 * is kept, in orderSubscription: starting a new one or pausing unsubscribes the previous one. A
 * LoadingUI layered over contentRl shows the loading state.
 */
package com.dorvetra.migu.xbly.module.order;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.BaseNormalActivity;
import com.dorvetra.migu.xbly.home.ui.LoadingUI;
import com.dorvetra.migu.xbly.module.dynamic.DynamicAdapterFactory;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.resource.ResourceListItemAdapter;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyorderActivity extends BaseNormalActivity {
    protected LoadingUI loadingUi;
    public static final String TAG = "MyorderActivity";
    /**
     * These two ids come from com.dorvetra.huiben.huawei.R, and MyorderActivity_ViewBinding uses
     * the same ids.
     */
    @BindView(com.dorvetra.huiben.huawei.R.id.title_layout)
    QMUITopBarLayout titleLayout;
    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.content_rl)
    RelativeLayout contentRl;
    @BindView(com.dorvetra.huiben.huawei.R.id.main_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    DelegateAdapter adapter;
    /**
     * Holds the running purchased-list request, or null when none is running, and is cleared by
     * cancelOrderRequest.
     */
    private Subscription orderSubscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);
        ButterKnife.bind(this);
        initViews();
        initRecyclerView();
        initQMUITopBarLayout(titleLayout);
        titleLayout.setBackgroundAlpha(0);
    }

    @Override
    protected void onResume() {
        // The list is fetched again each time the screen comes back to the foreground, not only
        // when it is created.
        super.onResume();
        refresh();
    }

    @Override
    protected void onPause() {
        // Cancelling here keeps a response from arriving while the screen is paused, and onResume
        // starts a new request.
        cancelOrderRequest();
        super.onPause();
    }

    private void cancelOrderRequest() {
        if (orderSubscription != null && !orderSubscription.isUnsubscribed()) {
            orderSubscription.unsubscribe();
        }
        // The field is nulled even when the subscription had already finished, so it never holds a
        // completed request.
        orderSubscription = null;
    }

    private void initRecyclerView(){
        VirtualLayoutManager viewPageLayoutManager = new VirtualLayoutManager(this);
        viewPageLayoutManager.setAutoMeasureEnabled(true);
        rvOrderList.setLayoutManager(viewPageLayoutManager);
        // The pool comes from DynamicAdapterFactory, with its limits per view type.
        RecyclerView.RecycledViewPool viewPool = DynamicAdapterFactory.getRecycledViewPool();
        rvOrderList.setRecycledViewPool(viewPool);
        adapter = new DelegateAdapter(viewPageLayoutManager, true);
        rvOrderList.setAdapter(adapter);

    }
    public void initViews() {
        titleLayout.a("我的订购");
        // The reload listener gets this activity, and bringToFront plus full-size params make the
        // loading view cover the whole content area.
        loadingUi = LoadingUI.create(this,this.contentRl, new MyorderReloadListener(this));
        loadingUi.bringToFront();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        loadingUi.setLayoutParams(layoutParams);
    }

    public void refresh() {
        loadOrders();
    }
    public void loadOrders() {
        loadingUi.showLoading(null);
        // Any earlier request is cancelled first, so only the latest response reaches a callback.
        cancelOrderRequest();
        // Network work runs on the io scheduler and the callback runs on the main thread, where
        // views may be touched.
        orderSubscription = RxHttpUtils.getInstance().createApi(MyorderApi.class)
                .getPurchasedList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MyorderCallback(this));
    }
    final void showOrders(List<ResourceDetailBean> list){
        // A null or empty list changes nothing here, so items from an earlier load stay shown.
        if (list != null && list.size() > 0){
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            // setAdapters replaces the whole adapter list, so each load rebuilds the list from one
            // new adapter.
            ResourceListItemAdapter itemAdapter = new ResourceListItemAdapter(this, list, 69002);
            adapters.add(itemAdapter);
            adapter.setAdapters(adapters);
            adapter.notifyDataSetChanged();
        }

    }
}
