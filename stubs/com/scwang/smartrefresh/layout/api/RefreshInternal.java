// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by the registry:
// only the members the app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * What a header or footer shows the layout: its view, and how it follows the state.
 */
public interface RefreshInternal {

    @NonNull
    View getView();

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState);

    /**
     * The work ended; returns how long, in milliseconds, the finished state stays shown before the
     * layout closes the header or footer.
     */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
}
