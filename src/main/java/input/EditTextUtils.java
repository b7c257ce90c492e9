package input;

import android.widget.EditText;

/**
 * Input-box helpers for the chat screen.
 */
public final class EditTextUtils {

    private EditTextUtils() {
    }

    /**
     * Readies the chat input for typing on: the cursor goes after any text already in it (such as
     * a draft), so new input continues it.
     */
    public static void setup(EditText editText) {
        editText.setSelection(editText.getText().length());
    }
}
