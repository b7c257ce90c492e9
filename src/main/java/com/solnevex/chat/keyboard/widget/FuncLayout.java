package com.solnevex.chat.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The area below the input bar that shows one function panel at a time (e.g. the emoticons).
 * Its listener hears the new height whenever the area opens (its height) or closes (0).
 */
public class FuncLayout extends FrameLayout {
    private final SparseArray<View> funcViews = new SparseArray<>();
    private int currentKey = -1;
    private OnFuncLayoutListener onFuncLayoutListener;

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFuncLayoutListener(OnFuncLayoutListener onFuncLayoutListener) {
        this.onFuncLayoutListener = onFuncLayoutListener;
    }

    /**
     * Adds a panel, hidden, under the given key.
     */
    public void addFuncView(int key, View view) {
        view.setVisibility(GONE);
        funcViews.put(key, view);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the panel under the key, or closes the area if that panel is already showing.
     */
    public void toggleFuncView(int key) {
        if (isFuncShown() && currentKey == key) {
            hideAllFuncView();
            return;
        }
        for (int i = 0; i < funcViews.size(); i++) {
            funcViews.valueAt(i).setVisibility(funcViews.keyAt(i) == key ? VISIBLE : GONE);
        }
        currentKey = key;
        setVisibility(VISIBLE);
        notifyHeight(getLayoutParams().height);
    }

    public void hideAllFuncView() {
        if (!isFuncShown()) {
            return;
        }
        currentKey = -1;
        setVisibility(GONE);
        notifyHeight(0);
    }

    public boolean isFuncShown() {
        return getVisibility() == VISIBLE;
    }

    private void notifyHeight(int height) {
        if (onFuncLayoutListener != null) {
            onFuncLayoutListener.onFuncLayoutHeightChanged(height);
        }
    }

    public interface OnFuncLayoutListener {
        void onFuncLayoutHeightChanged(int height);
    }
}
