/*
 * Builds the recommendation tab: a RecyclerView driven by a vlayout DelegateAdapter, whose content
 * adapters come from paged homeList responses that DynamicAdapterFactory turns into big-image
 * adapters. A header card asking the user to log in or set up baby info is kept in its own adapter
 * list. It is re-inserted whenever user info changes, at index 0 or after the first adapter
 * depending on whether the data had a top section. Paging counters, loading state and both adapter
 * lists are shared with the listener and callback objects the constructor builds around this
 * controller. initLayout must run before any adapter work, because delegateAdapter is created
 * there.
 */
package com.dorvetra.migu.xbly.home;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.HomeActivity;
import com.dorvetra.migu.xbly.home.api.HomeApi;
import com.dorvetra.migu.xbly.home.ui.LoadingUI;
import com.dorvetra.migu.xbly.image.ImageHelper;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.dynamic.DynamicAdapterFactory;
import com.dorvetra.migu.xbly.module.dynamic.adapter.BigImageNormalAdapter;
import com.dorvetra.migu.xbly.module.dynamic.bean.TJBean;
import com.dorvetra.migu.xbly.module.dynamic.bean.TitleAdapterBean;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.utils.CacheUtils;
import com.dorvetra.migu.xbly.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeTJController extends HomeController {

    @BindView(R.id.tj_recyclerview)
    RecyclerView recyclerView;
    @BindView(com.dorvetra.huiben.huawei.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.load_parent)
    RelativeLayout loadParent;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.user)
    ImageView userView;
    @BindView(R.id.to_top)
    ImageView toTop;

    DelegateAdapter delegateAdapter;
    /**
     * Content adapters for the loaded pages; markSectionIndexes uses its size as the count of
     * items already numbered.
     */
    List<DelegateAdapter.Adapter> tjAdapters = new ArrayList<>();
    /**
     * The header card adapters, held apart from content so refreshAdapters can remove and
     * re-insert them without touching tjAdapters.
     */
    List<DelegateAdapter.Adapter> headerAdapters = new ArrayList<>();
    /**
     * Items requested per page, sent as a string with pageNumber on each homeList call.
     */
    int pageSize = 7;
    int pageNumber = 1;
    /**
     * Set only by extractModels when a result section is marked TOP; it picks the header insertion
     * index and whether the header card brings its own title.
     */
    boolean hasTopSection = false;
    boolean loadedAll = false;

    Activity activity;
    LoadingUI loadingUI;

    public HomeTJController(Context context) {
        super(context);
        activity = (Activity) context;
        // Inflation must come before ButterKnife.bind, because binding looks the annotated views
        // up inside this freshly inflated layout.
        LayoutInflater.from(context).inflate(R.layout.fragment_tj, this);
        ButterKnife.bind(this);
        // Creates delegateAdapter; refreshAdapters returns early while it is still null.
        initLayout(context);
        userView.setImageDrawable(ImageHelper.loadDrawable(context, R.drawable.love_eye));
        initEyecareAnimations(userView);
        userView.setOnClickListener(new HomeTjClickListener(this));
        toTop.setOnClickListener(new HomeTjScrollTopListener(this));
        refreshLayout.g(false);
        refreshLayout.j(true);
        refreshLayout.e(true);
        refreshLayout.f(true);
        refreshLayout.d(true);
        refreshLayout.o(true);
        // Both listener objects receive this controller, so they share its paging fields and
        // adapter lists.
        refreshLayout.a(new HomeTjRefreshListener(this));
        refreshLayout.a(new HomeTjRefreshChecker(this));
        loadingUI = LoadingUI.create(activity, loadParent, new HomeTjReloadListener(this));
        recyclerView.addOnScrollListener(new HomeTjScrollListener(this));
    }

    /**
     * Shows cached data first if it exists, then always reloads from page 1. With pageNumber 1 the
     * cache key is "HomeTj1"; an unexpired, non-null TJBean is added straight into the list before
     * the network request starts.
     */
    public void toggleEyecare() {
        if (!CacheUtils.isCacheExpired(activity, "HomeTj" + pageNumber)) {
            TJBean tjBean = (TJBean) CacheUtils.readObject(activity, "HomeTj" + pageNumber);
            if (tjBean != null) {
                tjAdapters = DynamicAdapterFactory.createBigImageAdapters(getContext(), extractModels(tjBean));
                delegateAdapter.addAdapters(tjAdapters);
                delegateAdapter.notifyDataSetChanged();
                // Passing null makes refreshAdapters fetch the current user from UserManager, so
                // the header is rebuilt around the cached content.
                refreshAdapters(null);
            }
        }
        loadData(false, false);
    }

    @Override
    protected void bindUserInfo(UserInfo info) {
        refreshAdapters(info);
    }

    @Override
    protected HomeActivity.TabType getTabType() {
        return HomeActivity.TabType.TJ;
    }

    @Override
    protected String getPageTitle() {
        return "推荐";
    }

    @Override
    protected void refreshData() {

    }


    private void initLayout(Context context) {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(virtualLayoutManager);
        virtualLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setRecycledViewPool(DynamicAdapterFactory.getRecycledViewPool());
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
    }

    final void refreshAdapters(UserInfo userInfo) {
        // A null argument falls back to the user held in UserManager; if that is also null,
        // nothing changes.
        if (userInfo == null) userInfo = UserManager.getInstance().getUserData().getValue();
        if (userInfo == null) return;
        if (delegateAdapter == null) return;
        // Old header adapters are removed first so repeated calls replace the card instead of
        // stacking copies.
        delegateAdapter.removeAdapters(headerAdapters);
        buildHeaderAdapters(userInfo);
        if (headerAdapters.size() > 0) {
            // With a top section, index 1 keeps the card after the first adapter; otherwise the
            // card goes first and carries its own title from buildHeaderCard.
            if (hasTopSection) delegateAdapter.addAdapters(1, headerAdapters);
            else delegateAdapter.addAdapters(0, headerAdapters);
        }
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the headerAdapters field, which refreshAdapters reads directly. Logged-out users get
     * the login card, logged-in users without baby info get the profile card, and everyone else
     * gets an empty list, so no header is inserted.
     */
    private List<DelegateAdapter.Adapter> buildHeaderAdapters(UserInfo userInfo) {
        headerAdapters.clear();
        if (!UserManager.getInstance().isLoggedIn()) {
            buildHeaderCard("账号未登录", "登录账号,进行更多个性化设置", "xbmg://login");
            return headerAdapters;
        }
        if (!userInfo.isUserInfoPoint()) {
            buildHeaderCard("设置宝宝信息", "为您的宝宝精准推荐绘本和故事", "xbmg://profile");
            return headerAdapters;
        }
        return headerAdapters;
    }

    private void buildHeaderCard(String title, String brief, String link) {
        ArrayList<Object> list = new ArrayList<>();
        if (!hasTopSection) list.add(new TitleAdapterBean(8003, "推荐"));
        TJBean.ResultBean.ModelBean model = new TJBean.ResultBean.ModelBean();
        model.setStyle("client");
        model.setSubtitle("系统");
        model.setName(title);
        model.setBrief(brief);
        model.setLinkType("link");
        model.setLinkValue(link);
        list.add(model);
        // Replaces the field with a new list rather than adding to the cleared one.
        headerAdapters = DynamicAdapterFactory.createBigImageAdapters(getContext(), list);
    }

    /**
     * Flattens the response into title beans and model objects in display order, skipping null
     * models. It changes the bean in place: a section time of "TOP" is rewritten to the
     * recommendation title and sets hasTopSection.
     */
    ArrayList<Object> extractModels(TJBean bean) {
        ArrayList<Object> models = new ArrayList<>();
        for (int i = 0; i < bean.getResult().size(); i++) {
            TJBean.ResultBean resultBean = bean.getResult().get(i);
            // Sections without a valid time get no title row, and their models follow the previous
            // section directly.
            if (CommonUtil.isValidString(resultBean.getTime())) {
                if (resultBean.getTime().equals("TOP")) {
                    resultBean.setTime("推荐");
                    hasTopSection = true;
                }
                models.add(new TitleAdapterBean(8003, resultBean.getTime()));
            }
            if (resultBean.getModel() != null) {
                for (int j = 0; j < resultBean.getModel().size(); j++) {
                    if (resultBean.getModel().get(j) != null) {
                        models.add(resultBean.getModel().get(j));
                    }
                }
            }
        }
        return models;
    }

    void loadData(boolean isPullUp, boolean isAutoLoad) {
        // A null or empty tjAdapters counts as no data, so the full-screen loading view is shown
        // instead of leaving the list visible.
        if (tjAdapters != null && tjAdapters.size() > 0) {
            //已经有数据了,不显示load
            loadParent.setVisibility(View.GONE);
        } else {
            //没有数据显示加载中
            loadParent.setVisibility(View.VISIBLE);
            loadingUI.showLoading("");
        }
        // Only an auto-load keeps the current page. Any other load restarts paging and clears
        // loadedAll until the callback reports a short page.
        if (!isAutoLoad) {
            pageNumber = 1;
            loadedAll = false;
        }
        // The request runs on the IO scheduler and its result is delivered on the main thread to
        // HomeTjResultCallback, together with both flags so it knows what kind of load it answers.
        RxHttpUtils.getInstance().createApi(HomeApi.class)
                .homeList(String.valueOf(pageNumber), String.valueOf(pageSize))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HomeTjResultCallback(this, isPullUp, isAutoLoad));
    }

    // Numbers the big-image items, continuing after those already loaded
    void markSectionIndexes(List<DelegateAdapter.Adapter> listTj) {
        // Numbering is 1-based and continues after existing content: with 3 adapters held, the
        // first BigImageNormalAdapter in listTj gets 4 and the next gets 5, while other adapter
        // types are skipped and use no number.
        int nextPosition = tjAdapters.size() + 1;
        for (DelegateAdapter.Adapter adapter : listTj) {
            if (adapter instanceof BigImageNormalAdapter) {
                ((BigImageNormalAdapter) adapter).setPosition(nextPosition++);
            }
        }
    }

    /**
     * Reports the bottom in two ways. If the list cannot scroll down it returns true at once.
     * Otherwise it returns true when the last completely visible position is the final item, for
     * example position 19 of 20 items. Any exception from the cast or lookup gives false.
     */
    public boolean isAtBottom() {
        if (!recyclerView.canScrollVertically(1)) return true;
        try {
            VirtualLayoutManager layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
            int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            if (lastCompletelyVisibleItemPosition + 1 == delegateAdapter.getItemCount()) return true;
        } catch (Exception e) {
        }
        return false;
    }
}
