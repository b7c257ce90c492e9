package com.solnevex.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A small row of menu entries (e.g. copy, retract, delete) shown in a popup over a message,
 * centred on a point and just below it. Made and shown with {@link TipViewBuilder}; a tapped
 * entry reports its title and its index in the order it was added, then the menu closes.
 */
public class TipView extends LinearLayout {
    private final PopupWindow popupWindow;

    TipView(Context context, List<TipItem> items, TipViewListener listener) {
        super(context);
        setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#E6333333"));
        background.setCornerRadius(6 * density);
        setBackground(background);

        popupWindow = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> {
            if (listener != null) {
                listener.dismiss();
            }
        });

        for (int i = 0; i < items.size(); i++) {
            final int itemId = i;
            final String title = items.get(i).getTitle();
            TextView itemTv = new TextView(context);
            itemTv.setText(title);
            itemTv.setTextColor(Color.WHITE);
            itemTv.setTextSize(14);
            itemTv.setPadding((int) (14 * density), (int) (8 * density), (int) (14 * density), (int) (8 * density));
            itemTv.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTipItemClick(title, itemId);
                }
                popupWindow.dismiss();
            });
            addView(itemTv);
        }
    }

    /**
     * Shows the menu centred on x, with its top at y (screen pixels), kept inside the parent.
     */
    void show(View parent, int x, int y) {
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] parentLocation = new int[2];
        parent.getLocationOnScreen(parentLocation);
        int left = Math.max(parentLocation[0], Math.min(x - getMeasuredWidth() / 2,
                parentLocation[0] + parent.getWidth() - getMeasuredWidth()));
        int top = Math.max(parentLocation[1], Math.min(y,
                parentLocation[1] + parent.getHeight() - getMeasuredHeight()));
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, left, top);
    }

    public static class TipViewBuilder {
        private final Context context;
        private final View parent;
        private final int x;
        private final int y;
        private final List<TipItem> items = new ArrayList<>();
        private TipViewListener listener;

        /**
         * x and y are the screen point the menu is shown at; parent is the view it is kept in.
         */
        public TipViewBuilder(Context context, View parent, int x, int y) {
            this.context = context;
            this.parent = parent;
            this.x = x;
            this.y = y;
        }

        public TipViewBuilder addItem(TipItem item) {
            items.add(item);
            return this;
        }

        public TipViewBuilder setOnItemClickListener(TipViewListener listener) {
            this.listener = listener;
            return this;
        }

        public TipView show() {
            TipView tipView = new TipView(context, items, listener);
            tipView.show(parent, x, y);
            return tipView;
        }
    }

    public interface TipViewListener {
        void onTipItemClick(String item, int itemId);

        void dismiss();
    }
}
