// Stand-in for AgentWeb (com.just.agentweb), not served by the registry: only the members the app calls.
package com.just.agentweb;

/**
 * Lets the host activity pause, resume and release the web view.
 */
public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
