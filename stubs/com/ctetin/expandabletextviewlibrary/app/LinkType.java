// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary), not served by the registry:
// only the members the app calls.
package com.ctetin.expandabletextviewlibrary.app;

/**
 * Kind of a link in the text: a web address, an @mention, or a self-defined [text](aim) link.
 */
public enum LinkType {
    LINK_TYPE,
    MENTION_TYPE,
    SELF
}
