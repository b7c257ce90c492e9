/*
 * Builds a small Dialog in code, with no layout resource. A vertical LinearLayout with 16dp
 * padding holds a centered message and an OK button centered beneath it.
 */
package helper;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds (does not show) a dialog with a message and an OK button. The button closes the dialog
 * and then calls the listener with itself.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    public static Dialog createDialog(Context context, String message, android.view.View.OnClickListener listener) {
        Dialog dialog = new Dialog(context);
        // 16dp converted to pixels for the screen density (for example 32px at density 2.0). The
        // same value is reused as the button's top margin.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setGravity(Gravity.CENTER);
        content.addView(messageView);

        Button okButton = new Button(context);
        okButton.setText(android.R.string.ok);
        // Dismissing first means the dialog is already gone when the listener runs. The listener
        // must be non-null, or the click throws.
        okButton.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(v);
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        buttonParams.topMargin = padding;
        content.addView(okButton, buttonParams);

        dialog.setContentView(content);
        return dialog;
    }
}
