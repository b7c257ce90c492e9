package com.solnevex.chat.event;

/**
 * Kinds of {@link Event} posted on the EventBus.
 */
public enum EventType {
    /**
     * The unsent text of a conversation, posted when the chat screen is left.
     */
    draft
}
