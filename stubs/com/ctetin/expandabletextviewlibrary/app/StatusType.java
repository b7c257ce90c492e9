// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary), not served by the registry:
// only the members the app calls.
package com.ctetin.expandabletextviewlibrary.app;

/**
 * Whether a text is shown whole (expanded) or folded (contracted).
 */
public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
