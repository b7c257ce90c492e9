/*
 * Events are made through Builder, because the constructor is private. Each setter returns the
 * builder so the calls chain, and build copies the three values into an Event whose fields are
 * final. A field the caller never sets stays null.
 */
package com.solnevex.chat.event;

import cn.jpush.im.android.api.model.Conversation;

/**
 * An EventBus event about a conversation, made with {@link Builder}.
 */
public class Event {
    private final EventType type;
    private final Conversation conversation;
    private final String draft;

    private Event(EventType type, Conversation conversation, String draft) {
        this.type = type;
        this.conversation = conversation;
        this.draft = draft;
    }

    public static class Builder {
        private EventType type;
        private Conversation conversation;
        private String draft;

        public Builder setType(EventType type) {
            this.type = type;
            return this;
        }

        public Builder setConversation(Conversation conversation) {
            this.conversation = conversation;
            return this;
        }

        public Builder setDraft(String draft) {
            this.draft = draft;
            return this;
        }

        /**
         * The builder can be reused; each call gives a new Event with the builder's current
         * values.
         */
        public Event build() {
            return new Event(type, conversation, draft);
        }
    }
}
