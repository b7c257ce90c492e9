// Stand-in for XPopup (com.lxj.xpopup), not served by the registry: only the members the app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A popup next to the view given to {@code atView}: below it when it fits there, otherwise above
 * it; aligned with the view's left edge on the left half of the screen and with its right edge on
 * the right half.
 */
public abstract class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    FrameLayout createContentFrame() {
        FrameLayout frame = new BoundedFrame(getContext(), 0, maxHeight());
        frame.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        return frame;
    }

    @Override
    void afterCreate() {
        applyBg();
    }

    /**
     * Gives the popup a white card with a shadow when it has no dimmed background; a subclass
     * that draws its own background overrides this.
     */
    protected void applyBg() {
        if (!Boolean.TRUE.equals(popupInfo.hasShadowBg) && contentFrame.getBackground() == null) {
            contentFrame.setBackgroundColor(Color.WHITE);
            contentFrame.setElevation(8 * getResources().getDisplayMetrics().density);
        }
    }

    @Override
    void placeContent() {
        View anchor = popupInfo.atView;
        if (anchor == null) {
            throw new IllegalArgumentException("atView() must be set for an AttachPopupView");
        }
        int[] anchorOnScreen = new int[2];
        anchor.getLocationOnScreen(anchorOnScreen);
        int[] layerOnScreen = new int[2];
        getLocationOnScreen(layerOnScreen);
        int anchorLeft = anchorOnScreen[0] - layerOnScreen[0];
        int anchorTop = anchorOnScreen[1] - layerOnScreen[1];
        int anchorRight = anchorLeft + anchor.getWidth();
        int anchorBottom = anchorTop + anchor.getHeight();
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        int width = contentFrame.getWidth();
        int height = contentFrame.getHeight();

        float x = (anchorLeft + anchorRight) / 2 < getWidth() / 2 ? anchorLeft : anchorRight - width;
        x = Math.max(0, Math.min(x, getWidth() - width));
        float y = anchorBottom + gap + height <= getHeight() ? anchorBottom + gap : anchorTop - gap - height;
        contentFrame.setTranslationX(x);
        contentFrame.setTranslationY(Math.max(0, y));
        contentFrame.setPivotX(x == anchorLeft ? 0 : width);
        contentFrame.setPivotY(y >= anchorBottom ? 0 : height);
    }
}
