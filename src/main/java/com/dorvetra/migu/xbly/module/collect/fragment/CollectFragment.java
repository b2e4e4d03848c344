/*
 * Shows the user's collected resources in a pull-to-refresh list and lets them cancel selected
 * items. createView binds the views, builds the adapter and wires the refresh, scroll-boundary and
 * retry listeners. onResume then requests the list, and CollectResultCallback turns the reply into
 * rows through buildItems. cancelSelected sends the adapter's selection to the server, and on
 * success CancelCollectCallback updates the list and the local database.
 */
package com.dorvetra.migu.xbly.module.collect.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.BaseFragment;
import com.dorvetra.migu.xbly.home.ui.LoadingUI;
import com.dorvetra.migu.xbly.module.collect.CollectAdapterManager;
import com.dorvetra.migu.xbly.module.collect.api.CollectApi;
import com.dorvetra.migu.xbly.module.collect.bean.CancleBean;
import com.dorvetra.migu.xbly.module.collect.bean.CollectResultBean;
import com.dorvetra.migu.xbly.module.dynamic.bean.TitleAdapterBean;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectFragment extends BaseFragment {
    @BindView(R.id.search_recycler)
    RecyclerView searchRecycler;
    @BindView(R.id.img_nodata)
    ImageView imgNodata;
    @BindView(R.id.load_message)
    TextView loadMessage;
    @BindView(R.id.button)
    TextView button;


    @BindView(R.id.search_load_rl)
    RelativeLayout searchLoadRl;

    @BindView(com.dorvetra.huiben.huawei.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;

    /**
     * Separates the first onResume, which shows the full loading screen, from later ones, which
     * reload silently.
     */
    boolean firstResume = true;
    LoadingUI loadingUI;
    /**
     * Shown or hidden by CollectResultCallback depending on whether rows came back; stays null
     * unless setEmptyView is called.
     */
    View emptyView;
    CollectAdapterManager adapter;
    /**
     * Read from the activity intent only when that extra is present; when CommonUtil.isValidString
     * rejects it, loadData sends no resType filter and turns section titles on.
     */
    private String type;
    private boolean showTitle = false;
    /**
     * Set by setEditMode; SearchRefreshChecker reads it to block pull-to-refresh while items are
     * being selected.
     */
    boolean editMode = false;

    /**
     * Gives CollectResultCallback access to the private buildItems.
     */
    static List<Object> buildItemsFor(CollectFragment fragment, CollectResultBean bean, boolean isTarget) {
        return fragment.buildItems(bean, isTarget);
    }

    @Override
    protected View createView() {
        Intent intent = getActivity().getIntent();
        if (intent.hasExtra("SearchSecActivity.INTENT_TYPE")) {
            type = intent.getStringExtra(
                    "SearchSecActivity.INTENT_TYPE");
        }

        RelativeLayout view = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.search_fragment, null);
        //添加View查找
        ButterKnife.bind(this, view);

        //创建转型适配器对象
        adapter = new CollectAdapterManager(context, searchRecycler, new CollectItemListener(this), 69001);
        refreshLayout.a(false);

        refreshLayout.a(new RefreshListener(this));
        refreshLayout.a(new SearchRefreshChecker(this));
        loadingUI = LoadingUI.create(getActivity(), mainLayout, new LoadingRetryListener(this));
        searchLoadRl.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        if (firstResume) {
            firstResume = false;
            loadData(false);
        } else {
            loadData(true);
        }
        super.onResume();
    }

    /**
     * With silent false, the loading screen is shown before the request, and the flag is passed to
     * the callback so it restores the matching UI. showTitle is recomputed here, before buildItems
     * reads it while handling the reply.
     */
    public void loadData(final boolean silent) {
        Map<String, String> maps = new HashMap<>();
        if (CommonUtil.isValidString(type)) {
            maps.put("resType", String.valueOf(type));
            showTitle = false;
        } else {

            showTitle = true;
        }

        if (!silent) {
            loadingUI.showLoading("");
            refreshLayout.setVisibility(View.VISIBLE);
        }
        RxHttpUtils.getInstance().createApi(CollectApi.class).getCollectList(maps)
                .subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CollectResultCallback(this, silent));
    }

    public void setEmptyView(View view) {
        emptyView = view;
    }

    /**
     * A null bean gives an empty list. Otherwise the bean is preceded by a title row only when
     * titles are on and isTarget is true, so an unfiltered load with several types yields two rows
     * per type.
     */
    private List<Object> buildItems(CollectResultBean bean, boolean isTarget) {
        if (bean == null) {

            return new ArrayList();
        } else {
            List<Object> localResSearchList = new ArrayList();
            if (showTitle && isTarget) {
                TitleAdapterBean title;
                title = new TitleAdapterBean(8002);
                title.setResType(bean.getResType());
                localResSearchList.add(title);
            }
            localResSearchList.add(bean);
            return localResSearchList;
        }
    }

    /**
     * Switches the adapter's selection display together with the flag, so both stay in step.
     */
    public void setEditMode(boolean pe) {
        adapter.setShowCollect2(pe);
        editMode = pe;
    }

    /**
     * Returns early when nothing is selected. Each selected entry becomes a CancleBean with its
     * id, type and series flag, and all of them are serialized together as JSON under collectJson.
     * The bare ids are kept for the local database update.
     */
    public void cancelSelected() {
        HashMap<String, ResourceDetailBean> selectData = adapter.getSelectIds2();
        if (selectData == null || selectData.isEmpty()) {
            return;
        }
        ArrayList<CancleBean> collectItems = new ArrayList<>();
        ArrayList<String> resIds = new ArrayList<>();
        Map<String, String> paramsMap = new HashMap<>();
        for (Map.Entry<String, ResourceDetailBean> entry : selectData.entrySet()) {
            String key = entry.getKey();
            ResourceDetailBean value = entry.getValue();
            CancleBean collectItem = new CancleBean();
            collectItem.setResId(key);
            collectItem.setResType(value.getResType());
            collectItem.setSeriesFlag(value.isSeriesFlag());
            collectItems.add(collectItem);
            resIds.add(key);
        }
        paramsMap.put("collectJson", new Gson().toJson(collectItems));
        RxHttpUtils.getInstance().createApi(CollectApi.class).cancelCollect(paramsMap)
                .subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CancelCollectCallback(this, resIds));
    }
}
