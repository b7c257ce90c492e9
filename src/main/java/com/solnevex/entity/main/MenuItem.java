/*
 * Holds one menu entry: an int icon value, a display name and a Class object for the screen the
 * entry leads to. The constructor sets all three values, and each setter can replace one of them
 * later.
 */
package com.solnevex.entity.main;

/*
菜单项
 */
public class MenuItem {
    /**
     菜单图标
     */
    private int menuIcon;
    /**
     菜单名称
     */
    private String menuName;
    /**
     菜单对应界面
     */
    private Class itemClass;

    public MenuItem(int menuIcon, String menuName, Class itemClass) {
        this.menuIcon = menuIcon;
        this.menuName = menuName;
        this.itemClass = itemClass;
    }

    /**
     * The field is a raw Class type, so nothing here restricts which class can be stored.
     */
    public Class getItemClass() {
        return itemClass;
    }

    public int getMenuIcon() {
        return menuIcon;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setItemClass(Class itemClass) {
        this.itemClass = itemClass;
    }

    public void setMenuIcon(int menuIcon) {
        this.menuIcon = menuIcon;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
