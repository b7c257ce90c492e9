// Stand-in for RickText textUtilsLib (com.shuyu.textutillib), not served by the registry: only the members the app calls.
package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * An EditText that takes @user mentions and #topic# tags as coloured blocks: a block is inserted
 * at the caret, its user or topic is added to the list given through {@link RichEditBuilder}, and
 * deleting at the end of a block removes the whole block and its entry.
 */
public class RichEditText extends AppCompatEditText {
    private List<UserModel> nameList = new ArrayList<>();
    private List<TopicModel> topicList = new ArrayList<>();
    private int colorAtUser = Color.BLUE;
    private int colorTopic = Color.BLUE;

    /** Marks a mention or topic block and the model it stands for. */
    private static final class BlockSpan extends ForegroundColorSpan {
        final Object model;

        BlockSpan(int color, Object model) {
            super(color);
            this.model = model;
        }
    }

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void setModelList(List<UserModel> nameList, List<TopicModel> topicList) {
        if (nameList != null) {
            this.nameList = nameList;
        }
        if (topicList != null) {
            this.topicList = topicList;
        }
    }

    void setRichEditColorAtUser(String color) {
        colorAtUser = Color.parseColor(color);
    }

    void setRichEditColorTopic(String color) {
        colorTopic = Color.parseColor(color);
    }

    /**
     * Inserts "@name " for the user at the caret and records the user.
     */
    public void resolveAtResult(UserModel userModel) {
        if (userModel == null) {
            return;
        }
        insertBlock("@" + userModel.getUser_name(), " ", colorAtUser, userModel);
        nameList.add(userModel);
    }

    /**
     * Inserts "#name#" for the topic at the caret and records the topic.
     */
    public void resolveTopicResult(TopicModel topicModel) {
        if (topicModel == null) {
            return;
        }
        insertBlock("#" + topicModel.getTopicName() + "#", "", colorTopic, topicModel);
        topicList.add(topicModel);
    }

    private void insertBlock(String block, String trailer, int color, Object model) {
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        int start = Math.max(0, getSelectionStart());
        editable.insert(start, block + trailer);
        editable.setSpan(new BlockSpan(color, model), start, start + block.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(Math.min(editable.length(), start + block.length() + trailer.length()));
    }

    /**
     * The text as typed, with mentions and topics in their written form.
     */
    public String getRealText() {
        Editable editable = getText();
        return editable == null ? "" : editable.toString();
    }

    /**
     * Deletes the whole block ending at the caret, if there is one.
     */
    private boolean deleteBlockBeforeCaret() {
        Editable editable = getText();
        int caret = getSelectionStart();
        if (editable == null || caret <= 0 || caret != getSelectionEnd()) {
            return false;
        }
        for (BlockSpan span : editable.getSpans(caret - 1, caret, BlockSpan.class)) {
            int start = editable.getSpanStart(span);
            int end = editable.getSpanEnd(span);
            boolean endsHere = end == caret
                    || (end == caret - 1 && span.model instanceof UserModel && editable.charAt(caret - 1) == ' ');
            if (endsHere) {
                editable.removeSpan(span);
                editable.delete(start, caret);
                nameList.remove(span.model);
                topicList.remove(span.model);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && deleteBlockBeforeCaret()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection == null) {
            return null;
        }
        return new InputConnectionWrapper(connection, true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                        && deleteBlockBeforeCaret()) {
                    return true;
                }
                return super.sendKeyEvent(event);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                if (beforeLength == 1 && afterLength == 0 && deleteBlockBeforeCaret()) {
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }
}
