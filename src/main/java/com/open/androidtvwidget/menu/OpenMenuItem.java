package com.open.androidtvwidget.menu;

import android.graphics.drawable.Drawable;

/**
 * A single menu entry. Title, icon and text-size setters return the item for chaining. setSubMenu
 * returns void, so it ends a chain.
 */
public interface OpenMenuItem {
    /**
     * 设置条目显示文字
     */
    OpenMenuItem setTitle(CharSequence title);
    /**
     * 设置条目显示文字
     * @param titleRes 文字ID
     */
    OpenMenuItem setTitle(int titleRes);
    /**
     * 获取条目显示文字
     */
    CharSequence getTitle();

    /**
     * 设置菜单图标
     */
    OpenMenuItem setIcon(Drawable icon);
    /**
     * 设置菜单图标
     * @param iconRes 图标ID
     */
    OpenMenuItem setIcon(int iconRes);
    /**
     * 菜单条目的图标
     */
    Drawable getIcon();

    /**
     * 设置子菜单
     */
    void setSubMenu(OpenSubMenu submenu);
    /**
     * 是否有子菜单
     */
    boolean hasSubMenu();
    /**
     * 获取菜单的子菜单
     */
    OpenSubMenu getSubMenu();

    /**
     * 设置条目字体大小
     * @param textSize 字体大小
     */
    OpenMenuItem setTextSize(int textSize);

    /**
     * 获取条目字体大小
     * @return 字体大小
     */
    int getTextSize();
}
