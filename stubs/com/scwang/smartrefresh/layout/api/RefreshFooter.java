// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by the registry:
// only the members the app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The view shown under the content while pulling up and loading more.
 */
public interface RefreshFooter extends RefreshInternal {

    /** Switches the footer to (or back from) its "no more data" look; returns whether it did. */
    boolean setNoMoreData(boolean noMoreData);
}
