/*
 * Lists newly updated resources in pages of PAGE_SIZE. load() asks NewestApi for a page at an item
 * offset and hands the answer to NewestListCallback. That callback filters it through
 * convertResults and shows it with showResults, which replaces or appends adapter rows. The fields
 * page, loading, refreshLayout and loadingUI are package-visible so the callback can read and
 * update them.
 */
package com.dorvetra.migu.xbly.module.newest;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.BaseNormalActivity;
import com.dorvetra.migu.xbly.home.ui.LoadingUI;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.ting.activity.MiguTingPlayAct;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Newly updated resources (xbmg://newest), in pages of 15 from the item offset loaded so far. An
 * audio item plays, any other opens its link.
 */
public class NewestActivity extends BaseNormalActivity implements OnRefreshLoadmoreListener,
        LoadingUI.LoadingUIListener, NewestAdapter.AudioListener {

    /**
     * Sent as the count of every request, initial, refresh or load-more alike.
     */
    private static final int PAGE_SIZE = 15;

    /** True once a page came back short: the server has no more. */
    boolean loading;
    /** Items loaded so far, the offset of the next page. */
    int page;
    SmartRefreshLayout refreshLayout;
    LoadingUI loadingUI;
    private NewestAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newest);
        QMUITopBarLayout titleLayout = findViewById(R.id.title_layout);
        initQMUITopBarLayout(titleLayout);
        titleLayout.a(getString(R.string.newest_title));

        refreshLayout = findViewById(R.id.refreshLayout);
        // The activity answers both pull-to-refresh and load-more.
        refreshLayout.a((OnRefreshLoadmoreListener) this);
        RecyclerView list = findViewById(R.id.newest_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewestAdapter(this);
        // Set before the list is shown, so the first rows already route audio taps here.
        adapter.audioListener = this;
        list.setAdapter(adapter);
        // Covers newest_content for loading, error and empty states; its reload comes back to
        // reload().
        loadingUI = LoadingUI.create(this, (ViewGroup) findViewById(R.id.newest_content), this);
        load(false, false);
    }

    private void load(boolean refresh, boolean loadMore) {
        // Only the first load and a reload show the full loading state; pull gestures rely on the
        // refresh layout's own indicators.
        if (!refresh && !loadMore) {
            loadingUI.showLoading(null);
        }
        // The offset is page only for load-more and 0 otherwise. For example, with 30 items
        // loaded, load-more asks for ("30", "15") and refresh asks for ("0", "15"). Network work
        // runs on io and the answer on the main thread.
        RxHttpUtils.getInstance().createApi(NewestApi.class)
                .getUpdateList(String.valueOf(loadMore ? page : 0), String.valueOf(PAGE_SIZE))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NewestListCallback(this, refresh, loadMore));
    }

    /** The rows to show: the answer without deleted resources. */
    List<ResourceDetailBean> convertResults(List<ResourceDetailBean> results) {
        // Builds a new list, so the answer itself is left unchanged; the result can be shorter
        // than the page received.
        List<ResourceDetailBean> rows = new ArrayList<>();
        for (ResourceDetailBean bean : results) {
            if (!bean.isDeleteFlag()) {
                rows.add(bean);
            }
        }
        return rows;
    }

    void showResults(List<ResourceDetailBean> rows, boolean refresh, boolean loadMore) {
        // Load-more appends after the current rows; first load and refresh replace all of them.
        if (loadMore) {
            adapter.addItems(rows);
        } else {
            adapter.setItems(rows);
        }
        refreshLayout.a(!loading);
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Restarts at offset 0, keeping the current rows until the answer replaces them.
        load(true, false);
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        load(false, true);
    }

    @Override
    public void reload() {
        // Called from the loading UI's error state; same as the first load.
        load(false, false);
    }

    @Override
    public void onAudioClick(String id) {
        MiguTingPlayAct.openDetail(id, null, this);
    }
}
