package com.solnevex.entity.main;

/**
 * A checkable row of the @mention list: the user's id and nickname.
 */
public class AtUserItem {

    private int id;
    private String text;
    private boolean checked;

    public AtUserItem(int id, String text, boolean checked) {
        this.id = id;
        this.text = text;
        this.checked = checked;
    }

    public int getId() {
        return id;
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
