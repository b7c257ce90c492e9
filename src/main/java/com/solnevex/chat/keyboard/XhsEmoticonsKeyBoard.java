/*
 * Inflates the input bar into itself and keeps the six child views, which the hosting screen
 * reaches through the getters to wire sending and recording. An emoticon grid is registered with
 * the function area under a single type id. The face button opens or closes that grid, switching
 * back from voice mode first. Tapping the input box, switching into voice mode and the back key
 * all close the function area. reset is the shared close path: it hides the soft keyboard and
 * every function view, then drops input focus.
 */
package com.solnevex.chat.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.solnevex.R;
import com.solnevex.chat.keyboard.widget.EmoticonsEditText;
import com.solnevex.chat.keyboard.widget.FuncLayout;
import com.solnevex.chat.keyboard.widget.RecordVoiceButton;

/**
 * The chat input bar: voice/text toggle, input box (or hold-to-talk button), emoticon button and
 * send button, with the function area below it. When the hosting activity implements
 * {@link FuncLayout.OnFuncLayoutListener}, it hears the function area's height changes.
 */
public class XhsEmoticonsKeyBoard extends LinearLayout {
    /**
     * This is the key under which the grid is stored in the function area; addFuncView and
     * toggleFuncView must use the same value.
     */
    private static final int FUNC_TYPE_EMOTICON = 1;
    /**
     * Eighteen entries fill three rows of the six-column grid, and a clicked position indexes
     * straight into this array.
     */
    private static final String[] EMOTICONS = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE1C",
            "\uD83D\uDE0E", "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDE34", "\uD83D\uDE4F",
            "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDCAA", "\u2764\uFE0F", "\uD83C\uDF39", "\uD83C\uDF89"
    };

    private final EmoticonsEditText etChat;
    private final Button btnVoiceOrText;
    private final RecordVoiceButton btnVoice;
    private final Button btnFace;
    private final Button btnSend;
    private final FuncLayout funcLayout;

    @SuppressLint("ClickableViewAccessibility")
    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attaching to this view makes the layout its children, so the findViewById calls below
        // search it.
        LayoutInflater.from(context).inflate(R.layout.view_xhs_keyboard, this, true);
        etChat = findViewById(R.id.et_chat);
        btnVoiceOrText = findViewById(R.id.btn_voice_or_text);
        btnVoice = findViewById(R.id.btn_voice);
        btnFace = findViewById(R.id.btn_face);
        btnSend = findViewById(R.id.btn_send);
        funcLayout = findViewById(R.id.ly_kvml);

        GridView emoticons = new GridView(context);
        emoticons.setNumColumns(6);
        emoticons.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, EMOTICONS));
        emoticons.setOnItemClickListener((parent, view, position, id) -> {
            // getSelectionStart gives -1 when the box has no selection; clamping to 0 inserts at
            // the start instead of throwing.
            int start = Math.max(etChat.getSelectionStart(), 0);
            etChat.getText().insert(start, EMOTICONS[position]);
        });
        funcLayout.addFuncView(FUNC_TYPE_EMOTICON, emoticons);
        // Only a context that implements the listener is wired in; any other context leaves the
        // function area without one.
        if (context instanceof FuncLayout.OnFuncLayoutListener) {
            funcLayout.setOnFuncLayoutListener((FuncLayout.OnFuncLayoutListener) context);
        }

        btnFace.setOnClickListener(v -> {
            // In voice mode the input box is hidden, so it is brought back first to give the
            // emoticon a visible box to go into.
            if (etChat.getVisibility() != VISIBLE) {
                toggleVoiceOrText();
            }
            // Runs after any switch back, so the keyboard that toggleVoiceOrText raises is closed
            // again and does not cover the grid.
            hideSoftInput();
            funcLayout.toggleFuncView(FUNC_TYPE_EMOTICON);
        });
        // Typing goes to the soft keyboard, so tapping the input box closes the function area.
        etChat.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                funcLayout.hideAllFuncView();
            }
            // Returning false lets the box handle the touch as usual, so it still takes focus and
            // places the cursor.
            return false;
        });
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public Button getVoiceOrText() {
        return btnVoiceOrText;
    }

    public RecordVoiceButton getBtnVoice() {
        return btnVoice;
    }

    public Button getBtnFace() {
        return btnFace;
    }

    public Button getBtnSend() {
        return btnSend;
    }

    /**
     * Switches between the input box and the hold-to-talk button.
     */
    public void toggleVoiceOrText() {
        if (etChat.getVisibility() == VISIBLE) {
            // Closing the keyboard and function area first leaves nothing open over the
            // hold-to-talk button.
            reset();
            etChat.setVisibility(GONE);
            btnVoice.setVisibility(VISIBLE);
            btnVoiceOrText.setText("键盘");
        } else {
            btnVoice.setVisibility(GONE);
            etChat.setVisibility(VISIBLE);
            btnVoiceOrText.setText("语音");
            // Focus comes first so showSoftInput has a focused view to attach the keyboard to.
            etChat.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(etChat, 0);
            }
        }
    }

    /**
     * Closes the soft keyboard and the function area.
     */
    public void reset() {
        hideSoftInput();
        funcLayout.hideAllFuncView();
        etChat.clearFocus();
    }

    /**
     * Back closes an open function area. Returns whether the key was used.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        // Both the down and up events are consumed while the area is open, but reset runs only on
        // up. One press closes the area once, and neither event reaches the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && funcLayout.isFuncShown()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                reset();
            }
            return true;
        }
        return false;
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etChat.getWindowToken(), 0);
        }
    }
}
