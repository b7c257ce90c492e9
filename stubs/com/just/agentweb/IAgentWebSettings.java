// Stand-in for AgentWeb (com.just.agentweb), not served by the registry: only the members the app calls.
package com.just.agentweb;

import android.webkit.WebSettings;

public interface IAgentWebSettings {
    WebSettings getWebSettings();
}
