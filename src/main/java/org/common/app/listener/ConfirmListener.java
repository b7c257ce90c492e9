package org.common.app.listener;

/**
 * Runs when a confirm dialog's confirm button is pressed.
 */
public interface ConfirmListener {
    void call();
}
