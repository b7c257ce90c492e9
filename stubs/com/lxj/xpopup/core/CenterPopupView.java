// Stand-in for XPopup (com.lxj.xpopup), not served by the registry: only the members the app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * A popup in the middle of the screen, at most four fifths of the screen wide.
 */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    FrameLayout createContentFrame() {
        FrameLayout frame = new BoundedFrame(getContext(), maxWidth(), maxHeight());
        frame.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    @Override
    void animateContentIn(View content) {
        if (popupInfo.popupAnimation == PopupAnimation.TranslateFromBottom) {
            translateContentIn(content);
        } else {
            super.animateContentIn(content);
        }
    }

    @Override
    void animateContentOut(View content, Runnable end) {
        if (popupInfo.popupAnimation == PopupAnimation.TranslateFromBottom) {
            translateContentOut(content, end);
        } else {
            super.animateContentOut(content, end);
        }
    }
}
