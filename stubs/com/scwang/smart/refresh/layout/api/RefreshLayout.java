// Stand-in for SmartRefreshLayout's RefreshLayout: the layout as its listeners and header see it.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout setEnableLoadMore(boolean enabled);
}
