// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by the registry:
// only the members the app calls.
package com.scwang.smartrefresh.layout.constant;

/**
 * State of a SmartRefreshLayout: idle, pulled (before or past the trigger line), working, or
 * showing the finished header/footer before it closes.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    ReleaseToLoad,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
