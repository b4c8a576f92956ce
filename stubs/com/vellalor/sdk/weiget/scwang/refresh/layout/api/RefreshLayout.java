// Stand-in for SmartRefreshLayout 2.x (a renamed copy; the registry's builds need the old support library): the layout's API.
package com.vellalor.sdk.weiget.scwang.refresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    boolean isRefreshing();

    boolean isLoading();
}
