/*
 * Describes one entry of a bottom menu: an int code, an icon value, a label and a drawable
 * padding, all set in the constructor and changeable through setters.
 */
package com.solnevex.entity.main;

public class BottomMenuItem {

    /**
     * Codes 0 to 8 for the menu entries; the constructor does not check that current is one of
     * them.
     */
    public static final int WECHAT = 0, QQ = 1, WEIBO = 2, WECHAT_MOMENTS = 3, QQ_ZONE = 4, WECHAT_FAVORITES = 5, COPY_LINK = 6, FONT_SIZE = 7, REPORT = 8;
    private int current, menuIcon, drawablePadding;
    private String menuName;

    /**
     * Parameter order is current, menuIcon, menuName, drawablePadding; three of them are ints, so
     * swapping those still compiles.
     */
    public BottomMenuItem(int current, int menuIcon, String menuName, int drawablePadding) {
        this.current = current;
        this.menuIcon = menuIcon;
        this.menuName = menuName;
        this.drawablePadding = drawablePadding;
    }

    public int getCurrent() {
        return current;
    }

    public int getDrawablePadding() {
        return drawablePadding;
    }

    public int getMenuIcon() {
        return menuIcon;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setDrawablePadding(int drawablePadding) {
        this.drawablePadding = drawablePadding;
    }

    public void setMenuIcon(int menuIcon) {
        this.menuIcon = menuIcon;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
