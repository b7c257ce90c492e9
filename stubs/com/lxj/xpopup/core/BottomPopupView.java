// Stand-in for XPopup (com.lxj.xpopup), not served by the registry: only the members the app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A popup along the bottom edge, as wide as the screen, that slides up into view.
 */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    FrameLayout createContentFrame() {
        FrameLayout frame = new BoundedFrame(getContext(), 0, maxHeight());
        frame.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return frame;
    }

    @Override
    void animateContentIn(View content) {
        translateContentIn(content);
    }

    @Override
    void animateContentOut(View content, Runnable end) {
        translateContentOut(content, end);
    }
}
