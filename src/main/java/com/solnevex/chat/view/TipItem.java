package com.solnevex.chat.view;

/**
 * One entry of a {@link TipView} menu.
 */
public class TipItem {
    private final String title;

    public TipItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
