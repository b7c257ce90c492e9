/*
 * A centered popup that shows a fixed layout and closes when the view with ID dismiss_view is
 * tapped.
 */
package com.solnevex.view.custom;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.solnevex.R;

public class ViewSimplePicturesCenterPopup extends CenterPopupView {
    public ViewSimplePicturesCenterPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_view_simple_pictures;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The listener is set once at creation, and a tap closes the popup.
        findViewById(R.id.dismiss_view).setOnClickListener(this::onDismissClick);
    }

    private void onDismissClick(View view) {
        dismiss();
    }
}
