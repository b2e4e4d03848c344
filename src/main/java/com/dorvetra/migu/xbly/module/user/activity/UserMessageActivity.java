/*
 * Shows the user's messages in a pull-to-refresh list loaded page by page from the server, with a
 * date label before each day's first message. onCreate wires the list, the refresh layout and the
 * loading view, then makes the first request. getMessage picks the page and hands the answer to
 * GetMessageCallback, and addMessages appends the results to dataList, which the adapter reads
 * directly, so labels and messages share one list.
 */
package com.dorvetra.migu.xbly.module.user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.BaseNormalActivity;
import com.dorvetra.migu.xbly.home.ui.LoadingUI;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.user.api.UserApi;
import com.dorvetra.migu.xbly.module.user.bean.UserMessageBean;
import com.dorvetra.migu.xbly.utils.DateUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息: the messages page by page, each day's messages under a time label. dataList holds
 * both: String labels and UserMessageBean items.
 */
public class UserMessageActivity extends BaseNormalActivity {

    /**
     * Page size sent with every request and the divisor that turns messageCount into a page
     * number.
     */
    static final int PAGE_SIZE = 20;

    /** Messages loaded so far (labels not counted); load more asks for the page after them. */
    public int messageCount;
    public boolean noMoreData;
    /**
     * The adapter is given this same list object, so it must be changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    public List<Object> dataList = new ArrayList<>();
    public LoadingUI loadingUI;
    MessageListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_message);
        QMUITopBarLayout titleLayout = findViewById(com.dorvetra.huiben.huawei.R.id.title_layout);
        initQMUITopBarLayout(titleLayout);
        titleLayout.a("我的消息");

        RecyclerView list = findViewById(R.id.feedback_message);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageListAdapter(this, this, dataList);
        adapter.setItemClickListener(new ItemClickListener(this));
        list.setAdapter(adapter);
        list.addOnScrollListener(new ScrollListener(this));

        SmartRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.a(new RefreshListener(this));
        refreshLayout.a(new BoundaryDecider(this));

        loadingUI = LoadingUI.create(this, (RelativeLayout) findViewById(R.id.mainLayout), new ReloadListener(this));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, titleLayout.getId());
        loadingUI.setLayoutParams(params);
        getMessage(false, false);
    }

    /**
     * Refresh and the first load ask for page 1; load more for the page after messageCount.
     */
    public void getMessage(boolean isRefresh, boolean isLoadMore) {
        // Only the first load, with neither flag set, shows the full-screen loading view.
        if (!isRefresh && !isLoadMore) {
            loadingUI.showLoading(null);
        }
        // For example, with 40 messages loaded, 40 / 20 + 1 asks for page 3.
        int page = isLoadMore ? messageCount / PAGE_SIZE + 1 : 1;
        RxHttpUtils.getInstance().createApi(UserApi.class).getMessageList(page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetMessageCallback(this, isRefresh, isLoadMore));
    }

    /**
     * A refresh replaces the list. A label goes before the first message of each day.
     */
    public void addMessages(List<UserMessageBean> messages, boolean isRefresh) {
        if (isRefresh) {
            dataList.clear();
        }
        // Finds the newest label already in the list, so a day that carries on from the previous
        // page gets no second label; after a refresh the list is empty and the first message
        // always gets one.
        String lastLabel = null;
        for (int i = dataList.size() - 1; i >= 0 && lastLabel == null; i--) {
            if (dataList.get(i) instanceof String) {
                lastLabel = (String) dataList.get(i);
            }
        }
        for (UserMessageBean message : messages) {
            // Labels are compared as day text, so messages of one day share a label only while
            // they arrive next to each other.
            String label = DateUtils.formatMillis(message.getCreateTime(), "yyyy-MM-dd");
            if (!label.equals(lastLabel)) {
                dataList.add(label);
                lastLabel = label;
            }
            dataList.add(message);
        }
        // Called even for an empty page, so a refresh that returns nothing leaves an empty list on
        // screen.
        adapter.notifyDataSetChanged();
    }
}
