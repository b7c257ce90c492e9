package com.solnevex.chat.keyboard.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import cn.jpush.im.android.api.model.Conversation;

import com.solnevex.chat.view.ChatView;

import adapter.MessageAdapter2;

/**
 * The hold-to-talk button shown in place of the input box in voice mode. It is bound to the
 * conversation, message list and chat view that a recording would go to. Voice messages are not
 * sent: the JMessage stand-in has no voice content, so the button only shows its pressed state.
 */
public class RecordVoiceButton extends Button {
    private Conversation conversation;
    private MessageAdapter2 adapter;
    private ChatView chatView;

    public RecordVoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Conversation conversation, MessageAdapter2 adapter, ChatView chatView) {
        this.conversation = conversation;
        this.adapter = adapter;
        this.chatView = chatView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setText("松开 结束");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setText("按住 说话");
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
