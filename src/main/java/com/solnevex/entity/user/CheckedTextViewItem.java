/*
 * Text is fixed at construction; only the checked flag changes, through setChecked, so a row can
 * be toggled in place.
 */
package com.solnevex.entity.user;

/**
 * A row of a single- or multi-choice list.
 */
public class CheckedTextViewItem {

    private String text;
    private boolean checked;

    public CheckedTextViewItem(String text, boolean checked) {
        this.text = text;
        this.checked = checked;
    }

    public String getText() {
        return text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
