/*
 * Search result page: takes a resource type and keyword from the host activity's intent, keeps
 * them in a SearchConditionBean and asks SearchApi for matches on an IO thread, handling replies
 * on the main thread. Without a type the page runs in searchAll mode, capping each category at 3
 * hits under its own header; with a type, every request also sends resType and only that category
 * is listed. doSearch starts a search behind the loading screen, loadNextPage fetches further
 * pages without it, and both read the shared condition.
 */
package com.dorvetra.migu.xbly.module.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.BaseFragment;
import com.dorvetra.migu.xbly.home.ui.LoadingUI;
import com.dorvetra.migu.xbly.module.dynamic.bean.TitleAdapterBean;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.resource.ResourceType;
import com.dorvetra.migu.xbly.module.search.api.SearchApi;
import com.dorvetra.migu.xbly.module.search.bean.SearchAdapterBean;
import com.dorvetra.migu.xbly.module.search.bean.SearchBean;
import com.dorvetra.migu.xbly.module.search.bean.SearchConditionBean;
import com.dorvetra.migu.xbly.module.search.bean.SearchHitBean;
import com.dorvetra.migu.xbly.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPageFragment extends BaseFragment {
	public static final String SEARCH_TAG = "DorveTra_SearchFragment";
	/**
	 * These fields are set by SearchPageFragment_ViewBinding when createView calls
	 * ButterKnife.bind and are null before that.
	 */
	@BindView(R.id.search_recycler) RecyclerView searchRecycler;
    @BindView(R.id.img_nodata) ImageView imgNodata;
    @BindView(R.id.load_message) TextView loadMessage;
    @BindView(R.id.button) TextView button;
    @BindView(R.id.search_load_rl) RelativeLayout searchLoadRl;
    @BindView(com.dorvetra.huiben.huawei.R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.mainLayout) RelativeLayout mainLayout;
    
	private String resType;
	private String searchKey;
	/**
	 * Shared query state read by both request methods; search and applyIntentFilters reset it
	 * before setting type and keyword.
	 */
	public SearchConditionBean condition = new SearchConditionBean();
	/**
	 * True when the intent had no valid type, for example when the type extra is absent and
	 * resType stays null; it caps each request at 3 and drops resType from the query.
	 */
	boolean searchAll = false;
	boolean resultsLoaded = false;
	LoadingUI loadingUI;
	SearchAdapterManager resultAdapter;
	
	@Override
	protected View createView() {
		Intent i = getActivity().getIntent();
		if (i.hasExtra("SearchSecActivity.INTENT_TYPE")) {
			resType = i.getStringExtra("SearchSecActivity.INTENT_TYPE");
		}
		if (i.hasExtra("SearchSecActivity.INTENT_KEY")) {
			searchKey = i.getStringExtra("SearchSecActivity.INTENT_KEY");
		}
		searchAll = !CommonUtil.isValidString(resType);
		
		RelativeLayout view = (RelativeLayout) LayoutInflater.from(
				getActivity()).inflate(R.layout.search_fragment, null);
		// Must run before the adapter and listeners below, which use the bound views.
		ButterKnife.bind(this, view);
		
		resultAdapter = new SearchAdapterManager(context, searchRecycler, new ScrollLoadListener(this), new ItemClickListener(this));
		
        button.setOnClickListener(new SearchFeedbackClickListener(this));
        
        refreshLayout.b(false);
        refreshLayout.j(true);
        refreshLayout.f(true);
        refreshLayout.d(true);
        refreshLayout.o(true);
        refreshLayout.a(new LoadMoreListener(this));
        refreshLayout.a(new LoadMoreChecker(this));
        
        // Created before applyIntentFilters because doSearch calls loadingUI.showLoading and would
        // fail on a null field.
        loadingUI = LoadingUI.create(getActivity(), mainLayout, new LoadingRetryCallback(this));
        
		applyIntentFilters();
		return view;
	}
	
	/**
	 * True when the list cannot scroll further down or its last fully visible position is the
	 * final item; with 20 items, position 19 fully visible gives 19 + 1 == 20. Any failure in the
	 * cast or lookup falls through to false.
	 */
	public boolean isListAtEnd() {
		if (!searchRecycler.canScrollVertically(1)) return true;
		try {
			VirtualLayoutManager layoutManager = (VirtualLayoutManager) searchRecycler.getLayoutManager();
			if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 == resultAdapter.delegateAdapter.getItemCount())
				return true;
		} catch (Exception e) {}
		return false;
	}

	/**
	 * Searches only when the intent carried a valid keyword; otherwise the page stays idle with
	 * just the type set.
	 */
	private void applyIntentFilters() {
		condition.reset();
		if (CommonUtil.isValidString(resType)) {
			condition.setResType(resType);
		}
		if (CommonUtil.isValidString(searchKey)) {
			condition.setSearchKey(searchKey);
			doSearch();
		}
	}
	
	/**
	 * Keeps the intent's type but takes the given keyword without a validity check, so it always
	 * sends a request.
	 */
	public void search(String key) {
		condition.reset();
		if (CommonUtil.isValidString(resType)) {
			condition.setResType(resType);
		}
		condition.setSearchKey(key);
		doSearch();
	}
	
	/**
	 * 搜索主动作
	 */
	final void doSearch() {
		resultsLoaded = false;
		
        Map<String, String> map = new HashMap<String, String>();
        map.put("keyword", condition.getSearchKey());
        map.put("skip", String.valueOf(condition.getOffset()));
        // In searchAll mode the limit is forced to 3 and no type is sent, so the reply can hold
        // several categories; otherwise the condition's own limit is used.
        if (searchAll)
        	condition.setLimit(3);
        else
        	map.put("resType", resType);
        map.put("size", String.valueOf(condition.getLimit()));
        
        // The result list and the feedback area stay hidden while the request runs; this method
        // does not show them again.
        loadingUI.showLoading("");
        refreshLayout.setVisibility(View.GONE);
        searchLoadRl.setVisibility(View.GONE);
        // Network work runs on the IO scheduler and the result is delivered on the main thread,
        // where SearchResultCallback receives it.
        RxHttpUtils.getInstance()
        	.createApi(SearchApi.class)
        	.searchResources(map)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .unsubscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
			.subscribe(new SearchResultCallback(this));
	}
	
	/**
	 * 将接口返回的经过筛选后的bean转换成页面使用的bean
	 */
	List<Object> toAdapterItems(SearchBean bean) {
		// Builds the list in the fixed order BOOK, VIDEO, AUDIO, P_CLASS, skipping any category
		// that is null or has no hits. Example in searchAll mode with 2 books, no videos and 1
		// audio: BOOK header, book1, book2, AUDIO header, audio1. With a type only the matching
		// category is added, without a header.
		if (bean == null) return new ArrayList<Object>();
		List<Object> items = new ArrayList<Object>();
		// 8004: 分类标题项的视图类型
		if (searchAll || ResourceType.isDorveTra(resType)) {
	        if (bean.getBOOK() != null && bean.getBOOK().getHits() != null && bean.getBOOK().getHits().size() > 0) {
	        	if (searchAll) {
	        		TitleAdapterBean header = new TitleAdapterBean(8004);
	        		header.setResType("BOOK");
	        		items.add(header);
	        	}
	        	for (SearchHitBean item: bean.getBOOK().getHits()) {
	        		items.add(toAdapterBean(item, true));
	        	}
	        }
		}
		if (searchAll || ResourceType.isVideo(resType)) {
	        if (bean.getVIDEO() != null && bean.getVIDEO().getHits() != null && bean.getVIDEO().getHits().size() > 0) {
	        	if (searchAll) {
	        		TitleAdapterBean header = new TitleAdapterBean(8004);
	        		header.setResType("VIDEO");
					items.add(header);
				}
	        	for (SearchHitBean item: bean.getVIDEO().getHits()) {
	        		items.add(toAdapterBean(item, true));
	        	}
			}
		}
		if (searchAll || ResourceType.isAudio(resType)) {
	        if (bean.getAUDIO() != null && bean.getAUDIO().getHits() != null && bean.getAUDIO().getHits().size() > 0) { 
	        	if (searchAll) {
	        		TitleAdapterBean header = new TitleAdapterBean(8004);
	        		header.setResType("AUDIO");
					items.add(header);
				}
	        	for (SearchHitBean item: bean.getAUDIO().getHits()) {
	        		items.add(toAdapterBean(item, true));
	        	}
			}
		}
		if (searchAll || ResourceType.isParentClass(resType)) {
	        if (bean.getP_CLASS() != null && bean.getP_CLASS().getHits() != null && bean.getP_CLASS().getHits().size() > 0) {
	        	if (searchAll) {
	        		TitleAdapterBean header = new TitleAdapterBean(8004);
	        		header.setResType("P_CLASS");
					items.add(header);
				}
	        	for (SearchHitBean item: bean.getP_CLASS().getHits()) {
	        		items.add(toAdapterBean(item, true));
	        	}
			}
		}
        return items;
	}
	
	/**
	 * Copies the series flag and source; for a series hit with resolveSeries true, converts its
	 * inner hits with resolveSeries false, so nesting stops at one level. If any link in the
	 * inner-hit chain fails, the error is logged and content stays unset.
	 */
	private SearchAdapterBean toAdapterBean(SearchHitBean hit, boolean resolveSeries) {
		SearchAdapterBean bean = new SearchAdapterBean();
		bean.setSeries(hit.isSeries());
		bean.setSource(hit.get_source());
		
		if (resolveSeries && hit.isSeries()) {
			try {
				List<SearchAdapterBean> items = new ArrayList<SearchAdapterBean>();
				for (SearchHitBean subhit: hit.getInnerHits().getResources().getHits().getHits()) {
					items.add(toAdapterBean(subhit, false));
				}
				bean.setContent(items);
			} catch (Exception e) {
				// getMessage can be null; String.valueOf turns that into the text "null" for the
				// log.
				Log.e(SEARCH_TAG, String.valueOf(e.getMessage()));
			}
		}
		return bean;
	}

	/**
	 * 继续加载更多数据
	 */
	final void loadNextPage() {
        // Sends the current offset and limit unchanged and shows no loading screen; the offset has
        // to be advanced before this call, or the same page comes back. Replies go to
        // SearchFeedbackCallback, not SearchResultCallback.
        Map<String, String> map = new HashMap<String, String>();
        map.put("keyword", condition.getSearchKey());
        map.put("skip", String.valueOf(condition.getOffset()));
        map.put("size", String.valueOf(condition.getLimit()));
        if (!searchAll)
        	map.put("resType", resType);
        
        RxHttpUtils.getInstance()
        	.createApi(SearchApi.class)
        	.searchResources(map)
        	.subscribeOn(rx.schedulers.Schedulers.io())
        	.unsubscribeOn(rx.schedulers.Schedulers.io())
        	.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        	.subscribe(new SearchFeedbackCallback(this));
	}
}
