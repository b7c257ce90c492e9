/*
 * Edit text that passes each size change on to one optional listener, after the framework has
 * handled it. With no listener set, the change goes nowhere.
 */
package com.solnevex.chat.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The chat input box. It reports its size changes, e.g. when it grows by a line.
 */
public class EmoticonsEditText extends EditText {
    private OnSizeChangedListener onSizeChangedListener;

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener onSizeChangedListener) {
        this.onSizeChangedListener = onSizeChangedListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Super runs first, so the view has applied the new size before the listener hears it.
        super.onSizeChanged(w, h, oldw, oldh);
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }
}
