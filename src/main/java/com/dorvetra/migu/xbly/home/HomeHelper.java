/*
 * Drives one tab of a home list built at runtime. A RecyclerView is wired to a vlayout
 * DelegateAdapter, the tab's content is fetched over HTTP, and the returned JSON array is turned
 * into sub-adapters through DynamicAdapterFactory. Responses from the bottomList or nativePage
 * request (chosen by useAltApi) reach onResponseSuccess and then handleResponse. While the cache
 * is unexpired, handleResponse skips the rebuild if the payload's MD5 matches the cached copy;
 * otherwise it swaps the adapters and saves the response under "Home"+tabKey on the IO executor.
 * The empty layout, LoadingUI and stateListener are kept in step with whether any sub-adapter
 * exists.
 */
package com.dorvetra.migu.xbly.home;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.DelegateAdapter.Adapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvetra.migu.xbly.base.AppExecutors;
import com.dorvetra.migu.xbly.home.api.HomeApi;
import com.dorvetra.migu.xbly.home.ui.LoadingUI;
import com.dorvetra.migu.xbly.module.dynamic.DynamicAdapterFactory;
import com.dorvetra.migu.xbly.module.dynamic.adapter.DynamicBannerAdapter;
import com.dorvetra.migu.xbly.module.dynamic.adapter.ScrollViewAdapter;
import com.dorvetra.migu.xbly.module.dynamic.adapter.bottomlist.BaseBottomListAdapter;
import com.dorvetra.migu.xbly.module.dynamic.bean.DynamicBean;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.utils.CacheUtils;
import com.dorvetra.migu.xbly.utils.CommonUtil;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import java.util.ArrayList;

public class HomeHelper {

    Activity activity;
    String tabKey;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    RelativeLayout emptyLayout;
    DelegateAdapter adapter;
    AppBarLayout appBarLayout;
    ImageView backToTopView;
    /**
     * When true, refresh uses the nativePage request and HomeHelperNativePageCallback instead of
     * bottomList. It is set only from the constructor's isNative flag.
     */
    private boolean useAltApi = false;

    /**
     * Holds the last sub-adapter of the current list when it is a BaseBottomListAdapter. Its load
     * events come back through HomeHelperBottomListListener.
     */
    BaseBottomListAdapter bottomListAdapter;
    LoadingUI loadingUI;

    /**
     * Optional, and null-checked at each use. It gets onEmpty or onNotEmpty as the list switches
     * state.
     */
    HomeHelperStateListener stateListener;
    /**
     * Optional. Only the native page callback feeds it, passing the page name.
     */
    HomeHelperTextListener textListener;

    public interface HomeHelperStateListener {
        void onEmpty();
        void onNotEmpty();
    }

    public interface HomeHelperTextListener {
        void onTextReceived(String text);
    }

    /**
     * Defaults isNative to false, so content comes from the bottomList request.
     */
    public HomeHelper(Activity activity, String tabKey, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, RelativeLayout emptyLayout, ImageView backToTopView) {
        this(activity, tabKey, refreshLayout, recyclerView, emptyLayout, backToTopView,false);
    }

    public HomeHelper(Activity activity, String tabKey, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, RelativeLayout emptyLayout, ImageView backToTopView,boolean isNative) {
        this.activity = activity;
        this.tabKey = tabKey;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.useAltApi = isNative;
        this.backToTopView = backToTopView;
        // initRecycler leaves the RecyclerView hidden. It becomes visible only after
        // handleResponse has produced at least one item.
        initRecycler(activity);
        configureRefreshLayout();
        backToTopView.setVisibility(View.GONE);
        backToTopView.setOnClickListener(new HomeHelperClickListener(this, recyclerView));

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.addOnScrollListener(new HomeHelperScrollListener(this,activity));

        // Retrying from the loading view calls refresh through HomeHelperReloadListener.
        loadingUI = LoadingUI.create(activity, emptyLayout, new HomeHelperReloadListener(this));
    }

    public void setAppBarLayout(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    public void setStateListener(HomeHelperStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setTextListener(HomeHelperTextListener textListener) {
        this.textListener = textListener;
    }

    /**
     * A cached response is shown only while the cache is unexpired. handleResponse gets
     * loadCache=false so it does not compare the response with the copy just read. refresh runs in
     * every case, so the network result then replaces or confirms the cached list.
     */
    public void loadFromCache(Activity activity) {
        boolean expired = CacheUtils.isCacheExpired(activity, "Home" + tabKey);
        if (!expired) {
            ResponseBean<String> responseBean = (ResponseBean<String>) CacheUtils.readObject(activity, "Home" + tabKey);
            if (responseBean != null) {
                handleResponse(responseBean, false);
            }
        }
        refresh();
    }

    /**
     * Sends the bottomList request for this tab. The call and its unsubscription run on the IO
     * scheduler, and results reach HomeHelperResponseCallback on the main thread.
     */
    private void requestFirstPage() {
        RxHttpUtils.getInstance().createApi(HomeApi.class)
                .bottomList(tabKey)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HomeHelperResponseCallback(this));
    }

    /**
     * Uses the same threading as requestFirstPage but calls nativePage. Its callback wraps the
     * page's uri into a ResponseBean before handing it on.
     */
    private void requestNextPage() {
        RxHttpUtils.getInstance().createApi(HomeApi.class)
                .nativePage(tabKey)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HomeHelperNativePageCallback(this));
    }

    /**
     * Entry point for fresh network data. loadCache=true makes handleResponse compare the payload
     * with the cached copy.
     */
    void onResponseSuccess(ResponseBean<String> responseBean) {
        // 停止刷新
        refreshLayout.r();
        handleResponse(responseBean,true);
    }

    /**
     * If nothing is displayed yet, the error replaces the list in the empty layout. If content is
     * already shown, it stays and the error appears only as a toast.
     */
    void showError(String error) {
        // 停止刷新
        refreshLayout.r();
        if (adapter.getAdaptersCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            loadingUI.showError(error);
            if (stateListener != null)
                stateListener.onEmpty();
        } else {
            ToastUtils.show(activity, error);
        }
    }

    /**
     * The loading indicator appears only while the list is hidden, so a refresh of visible content
     * does not cover it.
     */
    final void refresh() {
        if (recyclerView.getVisibility() == View.GONE) {
            emptyLayout.setVisibility(View.VISIBLE);
            loadingUI.showLoading("");
        }
        if (useAltApi)
            requestNextPage();
        else
            requestFirstPage();
    }

    /**
     * Example: the cache is unexpired and both results hash to the same MD5, so the method returns
     * early, leaving adapters, cache and listeners untouched. If hashing throws, the code falls
     * through to a full rebuild.
     */
    private void handleResponse(ResponseBean<String> responseBean, boolean loadCache) {
        if (loadCache) {
            boolean cached = !CacheUtils.isCacheExpired(activity, "Home" + tabKey);
            if (cached) {
                // 缓存未过期，判断是否有变化
                ResponseBean<String> oldBean = (ResponseBean<String>) CacheUtils.readObject(activity, "Home" + tabKey);
                if (oldBean != null) {
                    // 如果有，校验内容
                    try {
                        String md5Old = CommonUtil.md5Hex(oldBean.getResult());
                        String md5New = CommonUtil.md5Hex(responseBean.getResult());
                        // 如果内容没变，忽略，不刷新列表
                        if (md5Old.equals(md5New)) {
                            return;
                        }
                    } catch (Exception e1) {
                    }
                }
            }
        }
        // An invalid or unparsable result gives an empty list. The current adapters are then kept,
        // and only the empty-state check below applies.
        ArrayList<DynamicBean> dynamicBeans = new ArrayList<>();
        if(CommonUtil.isValidString(responseBean.getResult()))
            dynamicBeans = parseDynamicBeans(responseBean.getResult());
        if (dynamicBeans != null && dynamicBeans.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (stateListener != null)
                stateListener.onNotEmpty();
            // Only the "watch" tab passes the extra true flag to createAdapters.
            if (tabKey.equals("watch")) {
                adapter.setAdapters(DynamicAdapterFactory.createAdapters(activity, DynamicAdapterFactory.buildItems(dynamicBeans), true));
            } else {
                adapter.setAdapters(DynamicAdapterFactory.createAdapters(activity, DynamicAdapterFactory.buildItems(dynamicBeans)));
            }
            adapter.notifyDataSetChanged();
            // The cache is written only when the response produced items, and the write runs off
            // the main thread.
            AppExecutors.getInstance().getIoExecutor().execute(new HomeHelperCacheTask(this,responseBean));
            // Only the last sub-adapter can become bottomListAdapter. If it has another type, the
            // earlier bottomListAdapter reference is kept.
            if (adapter.getAdaptersCount() > 0) {
                Adapter subAdapter = adapter.findAdapterByIndex(adapter.getAdaptersCount() - 1);
                if (subAdapter instanceof BaseBottomListAdapter) {
                    bottomListAdapter = (BaseBottomListAdapter) subAdapter;
                    bottomListAdapter.setLoadListener(new HomeHelperBottomListListener(this));
                }
            }else {
                bottomListAdapter = null;
            }
        }
        // 显示缺省页
        if (adapter.getAdaptersCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            loadingUI.showEmpty();
            if (stateListener != null)
                stateListener.onEmpty();
        }

    }

    /**
     * Elements are deserialized one at a time into DynamicBean. Any failure (text that is not
     * JSON, not an array, or a bad element) returns an empty list rather than a partial one.
     */
    private ArrayList<DynamicBean> parseDynamicBeans(String result) {
        try {
            JsonArray jsonArray = new JsonParser().parse(result).getAsJsonArray();
            Gson gson = new Gson();
            ArrayList<DynamicBean> beans = new ArrayList<>();
            for (JsonElement jsonElement : jsonArray) {
                DynamicBean bean = gson.fromJson(jsonElement, DynamicBean.class);
                beans.add(bean);
            }
            return beans;
        } catch (Exception e2) {
            return new ArrayList<>();
        }
    }

    /**
     * The flag calls run before the two listeners are registered. HomeRefreshListener and
     * HomeRefreshChecker both receive this helper.
     */
    private void configureRefreshLayout() {
        refreshLayout.g(false);
        refreshLayout.j(true);
        refreshLayout.e(false);
        refreshLayout.f(false);
        refreshLayout.d(true);
        refreshLayout.o(true);
        refreshLayout.a(new HomeRefreshListener(this));
        refreshLayout.a(new HomeRefreshChecker(this));
    }

    /**
     * The DelegateAdapter is bound to the same VirtualLayoutManager and uses the factory's
     * recycled view pool, so item views can be reused by any list that shares that pool.
     */
    private void initRecycler(Context context) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVisibility(View.GONE);
        recyclerView.setRecycledViewPool(DynamicAdapterFactory.getRecycledViewPool());
        adapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * True when the last item is fully visible. With 10 items, for example, it passes only when
     * position 9 is completely on screen. Any exception, such as a different layout manager,
     * reports false.
     */
    public boolean isLastItemVisible(){

        try {
           VirtualLayoutManager layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
           int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
           if(lastCompletelyVisibleItemPosition+1 == adapter.getItemCount()){
               return true;
           }
       }catch (Exception e){

       }
       return false;
    }

    /**
     * Starts every DynamicBannerAdapter among the sub-adapters. An exception from one adapter is
     * swallowed and the loop goes on to the rest.
     */
    public void startBanners(){
        if(adapter!=null && adapter.getAdaptersCount()>0){
            for (int i = 0; i < adapter.getAdaptersCount();i++){
                try {
                    Adapter tempAdapter = adapter.findAdapterByIndex(i);
                    if(tempAdapter!=null){
                        if(tempAdapter instanceof DynamicBannerAdapter){
                            ((DynamicBannerAdapter) tempAdapter).startBanner();
                        }
                    }
                }catch (Exception e){

                }
            }
        }
    }

    /**
     * Same walk as startBanners, stopping each banner. A failing adapter is skipped and the loop continues.
     */
    public void stopBanners(){
        if(adapter!=null && adapter.getAdaptersCount()>0){
            for (int i = 0; i < adapter.getAdaptersCount();i++){
                try {
                    Adapter tempAdapter = adapter.findAdapterByIndex(i);
                    if(tempAdapter!=null){
                        if(tempAdapter instanceof DynamicBannerAdapter){
                            ((DynamicBannerAdapter) tempAdapter).stopBanner();
                        }
                    }
                }catch (Exception e){

                }
            }
        }
    }

    /**
     * Only ScrollViewAdapter sections are rebound when the skin changes. Failures are logged under
     * the "dev" tag and the loop continues.
     */
    public void onSkinChanged() {
        if(adapter!=null && adapter.getAdaptersCount()>0){
            for (int i = 0; i < adapter.getAdaptersCount();i++){
                try {
                    Adapter tempAdapter = adapter.findAdapterByIndex(i);
                    if(tempAdapter instanceof ScrollViewAdapter){
                        tempAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    LogUtil.infoWithTag("dev","homehelper   skinChange "+e.getMessage());
                }
            }
        }
    }
}
