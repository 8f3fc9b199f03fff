// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface: what the app calls on the layout
// handed to its listeners and to the default header creator.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout resetNoMoreData();

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Background colour (primary) and text colour (accent) of the header and footer, as colour resources. */
    RefreshLayout setPrimaryColorsId(int primaryColorId, int accentColorId);

    boolean autoRefresh();

    boolean autoLoadMore();
}
