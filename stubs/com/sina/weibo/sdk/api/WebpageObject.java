// Stand-in for the Weibo SDK's WebpageObject (com.sina.weibo.sdk.api), not served by the registry:
// a plain stand-in with only the members the app calls.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
