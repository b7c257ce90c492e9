// Stand-in for AgentWeb (com.just.agentweb), not served by the registry: only the members the app calls.
package com.just.agentweb;

/**
 * The chrome client an {@link AgentWeb} passes page titles and progress to.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
