package com.rennonix.hongbao.widget;

/** a menu item of the portrait menu: an icon for each state */
public class FloatItemInfoPort extends FloatItemInfo {

    int uncheckedIcon;

    public FloatItemInfoPort(int checkedIcon, int uncheckedIcon, String title, int position) {
        super(checkedIcon, title, position);
        this.uncheckedIcon = uncheckedIcon;
    }
}
