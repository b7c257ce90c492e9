package com.solnevex.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.solnevex.chat.view.listview.DropDownListView;

/**
 * The message area of the chat screen: it holds the message list.
 */
public class ChatView extends FrameLayout {
    private DropDownListView listView;

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropDownListView(DropDownListView listView) {
        this.listView = listView;
    }

    /**
     * Shows the newest message, once the list has laid out its current items.
     */
    public void moveToBottom() {
        listView.post(() -> listView.setSelection(listView.getCount() - 1));
    }
}
