// Stand-in for KProgressHUD (com.kaopiz.kprogresshud), not served by the registry: only the members
// the app calls.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A progress HUD: a small dialog in the middle of the screen with a dark rounded panel, a spinner
 * and an optional label. Build it with create() and the setters, then show() it.
 */
public class KProgressHUD {

    /**
     * Only the indeterminate spinner is available here; the library also offers determinate pie,
     * annular and bar styles.
     */
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final ProgressDialog progressDialog;
    private String label;
    private boolean cancellable;

    private KProgressHUD(Context context) {
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setCanceledOnTouchOutside(false);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** The look of the HUD; only the spinning one exists. */
    public KProgressHUD setStyle(Style style) {
        // Ignores the style it is given and always shows the spinner, whereas the library swaps in
        // the indicator view for the chosen style.
        return this;
    }

    /** Text under the spinner; null or empty shows none. */
    public KProgressHUD setLabel(String label) {
        this.label = label;
        progressDialog.setLabel(label);
        return this;
    }

    /** Whether the back key closes the HUD. */
    public KProgressHUD setCancellable(boolean isCancellable) {
        this.cancellable = isCancellable;
        progressDialog.setCancelable(isCancellable);
        return this;
    }

    public KProgressHUD show() {
        if (!isShowing()) {
            progressDialog.setCancelable(cancellable);
            progressDialog.setLabel(label);
            progressDialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return progressDialog.isShowing();
    }

    public void dismiss() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private static final class ProgressDialog extends Dialog {

        private TextView labelText;
        private String label;

        ProgressDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            Context context = getContext();
            LinearLayout panel = new LinearLayout(context);
            panel.setOrientation(LinearLayout.VERTICAL);
            panel.setGravity(Gravity.CENTER);
            int padding = dp(context, 20);
            panel.setPadding(padding, padding, padding, padding);
            panel.setMinimumWidth(dp(context, 100));
            panel.setMinimumHeight(dp(context, 100));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#b0000000"));
            background.setCornerRadius(dp(context, 10));
            panel.setBackground(background);

            ProgressBar spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
            spinner.setIndeterminate(true);
            panel.addView(spinner, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

            labelText = new TextView(context);
            labelText.setTextColor(Color.WHITE);
            labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            labelLp.topMargin = dp(context, 10);
            panel.addView(labelText, labelLp);
            setContentView(panel);

            Window window = getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setGravity(Gravity.CENTER);
            }
            setLabel(label);
        }

        void setLabel(String label) {
            this.label = label;
            if (labelText != null) {
                labelText.setText(label);
                labelText.setVisibility(label == null || label.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }

        private static int dp(Context context, float dp) {
            return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    context.getResources().getDisplayMetrics()));
        }
    }
}
