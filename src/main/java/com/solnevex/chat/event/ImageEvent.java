package com.solnevex.chat.event;

/**
 * An EventBus event asking the chat screen for one of its media functions; the flag tells which
 * (ChatActivity: 3 sends a location, 4 a file).
 */
public class ImageEvent {
    private final int flag;

    public ImageEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
