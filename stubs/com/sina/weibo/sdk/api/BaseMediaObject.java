// Stand-in for the Weibo SDK's BaseMediaObject (com.sina.weibo.sdk.api), not served by the
// registry: a plain stand-in; the fields the app sets on a web page.
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
    public String actionUrl;
}
