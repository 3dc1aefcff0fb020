// Stand-in for the eightbitlab bottom bar's BottomBarItem, which no registry here serves.
package com.eightbitlab.bottomnavigationbar;

public class BottomBarItem {
    final int iconRes;
    final int titleRes;

    public BottomBarItem(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
