// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary), not served by the registry:
// only the members the app calls.
package com.ctetin.expandabletextviewlibrary.model;

import com.ctetin.expandabletextviewlibrary.app.StatusType;

/**
 * An item that remembers whether its text is expanded, so a recycled view shows it the same way.
 */
public interface ExpandableStatusFix {

    void setStatus(StatusType status);

    StatusType getStatus();
}
