package com.dorvetra.migu.xbly.home;

class HomeTjRefreshChecker implements com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider {
    final com.dorvetra.migu.xbly.home.HomeTJController controller;

    @Override
    public boolean canLoadmore(@android.support.annotation.NonNull android.view.View content) {
        // Load more is allowed only when loadedAll is false and the list is at the bottom.
        return ((this.controller.loadedAll) || (!(this.controller.isAtBottom()))) ? false : true;
    }

    @Override
    public boolean canRefresh(@android.support.annotation.NonNull android.view.View content) {
        // Refresh is allowed only when loadParent is GONE and at least one adapter is loaded.
        return ((!(this.controller.loadParent.getVisibility() == android.view.View.GONE)) || (this.controller.tjAdapters == null) || (this.controller.tjAdapters.size() <= 0)) ? false : true;
    }

    HomeTjRefreshChecker(com.dorvetra.migu.xbly.home.HomeTJController controller) {
        super();
        this.controller = controller;
    }
}
