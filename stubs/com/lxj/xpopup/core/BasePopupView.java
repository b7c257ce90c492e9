// Stand-in for XPopup (com.lxj.xpopup), not served by the registry: only the members the app calls.
package com.lxj.xpopup.core;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A popup drawn over the current activity: a full-size layer (dimmed when it has a shadow
 * background) is added to the activity's content frame, and the popup's own layout
 * ({@link #getImplLayoutId()}) is inflated into a content frame that each popup kind places.
 * {@link #onCreate()} runs once, the first time the popup is shown.
 */
public abstract class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x7F000000;
    private static final long ANIMATION_DURATION = 250L;

    public PopupInfo popupInfo;

    FrameLayout contentFrame;
    private boolean created;
    private boolean showing;
    private boolean dismissing;
    private ValueAnimator shadowAnimator;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * The layout the popup shows; 0 when the popup builds its content itself.
     */
    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * Runs once, after the popup's layout is inflated and before it is first shown.
     */
    protected void onCreate() {
    }

    /**
     * Runs each time the popup has been shown.
     */
    protected void onShow() {
    }

    /**
     * Runs each time the popup has been dismissed.
     */
    protected void onDismiss() {
    }

    /**
     * The frame that holds the popup's own layout.
     */
    public View getPopupContentView() {
        return contentFrame;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing() || showing) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!created) {
            contentFrame = createContentFrame();
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                View impl = LayoutInflater.from(getContext()).inflate(layoutId, contentFrame, false);
                contentFrame.addView(impl);
            }
            addView(contentFrame);
            created = true;
            onCreate();
            afterCreate();
        }
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (host == null) {
            host = (ViewGroup) activity.getWindow().getDecorView();
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        host.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        dismissing = false;
        requestFocus();
        contentFrame.setAlpha(0f);
        animateShadow(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? SHADOW_COLOR : Color.TRANSPARENT);
        post(() -> {
            if (!showing) {
                return;
            }
            placeContent();
            animateContentIn(contentFrame);
            onShow();
        });
        return this;
    }

    public void dismiss() {
        if (!showing || dismissing) {
            return;
        }
        dismissing = true;
        hideSoftInput();
        animateShadow(Color.TRANSPARENT);
        animateContentOut(contentFrame, this::finishDismiss);
    }

    private void finishDismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        showing = false;
        dismissing = false;
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) {
            // A destroyed popup keeps no hold on the screen it was shown over.
            popupInfo.atView = null;
        }
        onDismiss();
    }

    /**
     * Builds the frame for the popup's layout with the layout params of its kind.
     */
    abstract FrameLayout createContentFrame();

    /**
     * Runs right after {@link #onCreate()}, whether or not a subclass calls through to it.
     */
    void afterCreate() {
    }

    /**
     * Moves the content to its place once the layer is laid out.
     */
    void placeContent() {
    }

    void animateContentIn(View content) {
        content.setScaleX(0.85f);
        content.setScaleY(0.85f);
        content.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION).start();
    }

    void animateContentOut(View content, Runnable end) {
        content.animate().alpha(0f).scaleX(0.85f).scaleY(0.85f).setDuration(ANIMATION_DURATION)
                .withEndAction(end).start();
    }

    void translateContentIn(View content) {
        float height = content.getHeight() > 0 ? content.getHeight() : getHeight();
        content.setTranslationY(height);
        content.setAlpha(1f);
        content.animate().translationY(0f).setDuration(ANIMATION_DURATION).start();
    }

    void translateContentOut(View content, Runnable end) {
        content.animate().translationY(content.getHeight()).setDuration(ANIMATION_DURATION)
                .withEndAction(end).start();
    }

    private void animateShadow(int toColor) {
        if (shadowAnimator != null) {
            shadowAnimator.cancel();
        }
        int fromColor = getBackground() instanceof android.graphics.drawable.ColorDrawable
                ? ((android.graphics.drawable.ColorDrawable) getBackground()).getColor() : Color.TRANSPARENT;
        shadowAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        shadowAnimator.setDuration(ANIMATION_DURATION);
        shadowAnimator.addUpdateListener(animation -> setBackgroundColor((Integer) animation.getAnimatedValue()));
        shadowAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The layer takes every touch, so nothing under the popup reacts while it is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && showing && isOutsideContent(event)
                && Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
            dismiss();
        }
        return true;
    }

    private boolean isOutsideContent(MotionEvent event) {
        if (contentFrame == null) {
            return true;
        }
        Rect rect = new Rect();
        contentFrame.getHitRect(rect);
        return !rect.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back never reaches the activity while the popup is shown.
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()
                    && Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    int maxWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    int maxHeight() {
        return (int) (getResources().getDisplayMetrics().heightPixels * 0.85f);
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * A frame that keeps its children within a largest width and height.
     */
    static class BoundedFrame extends FrameLayout {
        private final int boundWidth;
        private final int boundHeight;

        BoundedFrame(Context context, int boundWidth, int boundHeight) {
            super(context);
            this.boundWidth = boundWidth;
            this.boundHeight = boundHeight;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(bound(widthMeasureSpec, boundWidth), bound(heightMeasureSpec, boundHeight));
        }

        private static int bound(int spec, int limit) {
            if (limit <= 0) {
                return spec;
            }
            int size = MeasureSpec.getSize(spec);
            int mode = MeasureSpec.getMode(spec);
            if (mode == MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
            }
            return MeasureSpec.makeMeasureSpec(Math.min(size, limit), mode);
        }
    }
}
