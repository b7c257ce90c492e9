// Stand-in for XPopup (com.lxj.xpopup), not served by the registry: only the members the app calls.
package com.lxj.xpopup.enums;

/**
 * How a popup's content enters and leaves.
 */
public enum PopupAnimation {
    TranslateFromBottom
}
