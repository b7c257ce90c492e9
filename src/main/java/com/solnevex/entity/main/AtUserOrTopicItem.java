/*
 * List row holding display text and a checked flag; both are fixed once built, as there are no
 * setters.
 */
package com.solnevex.entity.main;

public class AtUserOrTopicItem {

    private String text;
    private boolean checked;

    public AtUserOrTopicItem(String text, boolean checked) {
        this.text = text;
        this.checked = checked;
    }

    public String getText() {
        return text;
    }

    public boolean isChecked() {
        return checked;
    }
}
