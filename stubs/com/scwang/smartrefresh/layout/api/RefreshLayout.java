// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by the registry:
// only the members the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A layout that refreshes its content when pulled down and loads more when pulled up (or scrolled
 * to the end); the app is told through the listeners and reports back with the finish calls.
 */
public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Opens the header and starts refreshing; false when the layout is busy or refresh is off. */
    boolean autoRefresh();

    /** Opens the footer and starts loading; false when the layout is busy, load-more is off or ended. */
    boolean autoLoadMore();

    RefreshLayout finishRefresh(boolean success);

    /** Ends the refresh and marks that there is no more data to load. */
    RefreshLayout finishRefreshWithNoMoreData();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    /** Ends the load and marks that there is no more data; load-more stops until reset. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** true: the footer says there is no more data and load-more stops; false: loading resumes. */
    RefreshLayout setNoMoreData(boolean noMoreData);

    /** Same as setNoMoreData(false). */
    RefreshLayout resetNoMoreData();

    RefreshState getState();
}
