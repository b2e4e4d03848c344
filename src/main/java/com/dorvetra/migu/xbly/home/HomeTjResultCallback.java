/*
 * Applies one page of TJBean results, or an error, to HomeTJController's shared state: the two
 * adapter lists, pageNumber, loadedAll, hasTopSection and the loading overlay. isRefresh and
 * isLoadMore are fixed at construction. They decide whether r() or s() is called on refreshLayout,
 * and whether a page replaces the list or is appended. Only pages that replace the list are
 * cached, through HomeTjCacheRunnable.
 */
package com.dorvetra.migu.xbly.home;

class HomeTjResultCallback extends com.dorvetra.migu.xbly.module.net.http.AbsAPICallback<com.dorvetra.migu.xbly.module.dynamic.bean.TJBean> {
    final com.dorvetra.migu.xbly.home.HomeTJController controller;
    final boolean isRefresh;
    final boolean isLoadMore;

    HomeTjResultCallback(com.dorvetra.migu.xbly.home.HomeTJController controller, boolean isRefresh, boolean isLoadMore) {
        super();
        this.controller = controller;
        this.isRefresh = isRefresh;
        this.isLoadMore = isLoadMore;
    }

    public void onNext(com.dorvetra.migu.xbly.module.dynamic.bean.TJBean result) {
        this.handleResult(result);
    }

    protected void onError(String err) {
        if (this.isRefresh) {
            this.controller.refreshLayout.r();
        }
        if (this.isLoadMore) {
            this.controller.refreshLayout.s();
        }
        // Any error sets loadedAll, which makes HomeTjRefreshChecker refuse further load-more.
        // With nothing loaded, the error shows in the overlay; otherwise the list stays and only a
        // toast appears.
        this.controller.loadedAll = true;
        if ((this.controller.tjAdapters == null) || (this.controller.tjAdapters.size() <= 0)) {
            this.controller.loadParent.setVisibility(android.view.View.VISIBLE);
            this.controller.loadingUI.showError(err);
        } else {
            com.dorvetra.migu.xbly.utils.ToastUtils.show(this.controller.getContext(), err);
            this.controller.loadParent.setVisibility(android.view.View.GONE);
        }
    }

    public void handleResult(@android.support.annotation.NonNull com.dorvetra.migu.xbly.module.dynamic.bean.TJBean data) {
        if (this.isRefresh) {
            this.controller.refreshLayout.r();
            this.controller.hasTopSection = false;
        }
        if (this.isLoadMore) {
            this.controller.refreshLayout.s();
        }
        // A null or empty result list sets loadedAll and leaves the current adapters as they are.
        if ((data.getResult() == null) || (data.getResult().size() <= 0)) {
            this.controller.loadedAll = true;
        } else {
            if (!(this.isLoadMore)) {
                // The cache task is built here, before pageNumber is incremented below, so it
                // records the page that was just loaded.
                com.dorvetra.migu.xbly.base.AppExecutors.getInstance().getIoExecutor().execute(new com.dorvetra.migu.xbly.home.HomeTjCacheRunnable(this, data));
            }
            if (!(this.isLoadMore)) {
                this.controller.delegateAdapter.clear();
                this.controller.tjAdapters.clear();
            }
            java.util.List<com.alibaba.android.vlayout.DelegateAdapter.Adapter> creators = com.dorvetra.migu.xbly.module.dynamic.DynamicAdapterFactory.createBigImageAdapters(this.controller.getContext(), this.controller.extractModels(data));
            this.controller.markSectionIndexes(creators);
            this.controller.tjAdapters.addAll(creators);
            this.controller.delegateAdapter.addAdapters(creators);
            this.controller.delegateAdapter.notifyDataSetChanged();
            if (!(this.isLoadMore)) {
                this.controller.refreshAdapters(null);
            }
            // A short page marks the end. With pageSize 20, a page of 20 items advances pageNumber
            // for the next load-more, while a page of 13 sets loadedAll and pageNumber stays where
            // it is.
            if (data.getResult().size() < this.controller.pageSize) {
                this.controller.loadedAll = true;
            } else {
                this.controller.pageNumber++;
            }
        }
        // This runs after both branches. An empty result with no adapters shows the empty state,
        // and any loaded adapters hide the overlay.
        if ((this.controller.tjAdapters == null) || (this.controller.tjAdapters.size() <= 0)) {
            this.controller.loadParent.setVisibility(android.view.View.VISIBLE);
            this.controller.loadingUI.showEmpty();
        } else {
            this.controller.loadParent.setVisibility(android.view.View.GONE);
        }
    }
}
