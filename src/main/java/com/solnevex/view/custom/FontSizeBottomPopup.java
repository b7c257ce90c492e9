/*
 * Bottom popup with a seek bar for the web font size. The bar starts at the saved "webFontSize"
 * value, defaulting to 1. Each value the bar formats is posted on "changeWebFontSize" and shown
 * with its label from font_size_array.
 */
package com.solnevex.view.custom;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.common.app.utils.MySPUtils;
import com.coorchice.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BottomPopupView;
import com.solnevex.R;
import com.zhouyou.view.seekbar.SignSeekBar;

public class FontSizeBottomPopup extends BottomPopupView {
    public FontSizeBottomPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_font_size;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Loaded before the listeners are set, because onFontSizeChanged indexes this array.
        loadFontSizeArray();
        initViews();
        setListeners();
    }

    public String[] fontSizeArray;

    public final void loadFontSizeArray() {
        fontSizeArray = StringUtils.getStringArray(R.array.font_size_array);
    }

    public SignSeekBar seekBar;
    public SuperTextView cancelView;

    public final void initViews() {
        seekBar = findViewById(R.id.sign_seek_bar);
        cancelView = findViewById(R.id.cancel_stv);

        //初始化滑动条
        int fontSize = MySPUtils.getInt("webFontSize", 1);
        seekBar.getConfigBuilder()
                .progress(fontSize)
                .build();
    }

    public final void setListeners() {
        // The value formatter doubles as the change hook, so each formatted value also posts an
        // event.
        seekBar.setValueFormatListener(this::onFontSizeChanged);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    private String onFontSizeChanged(float progress) {
        LiveEventBus.get("changeWebFontSize").post((int) progress);

        // The progress is truncated to an int and used as an index, so the bar's range has to stay
        // within the array's bounds.
        return fontSizeArray[(int) progress];
    }

    private void onCancelClick(View view) {
        dismiss();
    }
}
