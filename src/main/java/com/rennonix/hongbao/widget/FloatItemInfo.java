/*
 * Holds one menu entry's title, a checked icon resource id and a position; the fields are
 * package-visible so the menu item views read them directly.
 */
package com.rennonix.hongbao.widget;

public class FloatItemInfo {

    String title;

    int checkedIcon;

    int position;

    public FloatItemInfo(int checkedIcon, String title, int position) {
        this.checkedIcon = checkedIcon;

        this.title = title;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
