// Stand-in for AgentWeb (com.just.agentweb), not served by the registry: only the members the app calls.
package com.just.agentweb;

/**
 * An {@link AgentWeb} whose web view is in place but has not loaded anything yet.
 */
public class PreAgentWeb {
    private final AgentWeb mAgentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        mAgentWeb.ready();
        return this;
    }

    public AgentWeb go(String url) {
        mAgentWeb.ready();
        mAgentWeb.loadUrl(url);
        return mAgentWeb;
    }
}
