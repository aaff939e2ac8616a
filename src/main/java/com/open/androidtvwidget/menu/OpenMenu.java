package com.open.androidtvwidget.menu;

import android.view.animation.LayoutAnimationController;

/**
 * Menu contract. Most setters return OpenMenuBuilder so calls can be chained, while
 * setLayoutAnimation returns this menu instead. The gravity value follows android.view.Gravity
 * constants.
 */
public interface OpenMenu {
    /**
     * An interface field, so it is implicitly public, static and final.
     */
    static final int NONE = 0;

    /**
     * 添加一个菜单条目
     * @param title 条目显示文字
     * @return 添加的菜单条目
     */
    OpenMenuItem add(CharSequence title);


    /**
     * 添加一个菜单条目
     * @param titleRes 条目文字的resource id
     * @return 添加的菜单条目
     */
    OpenMenuItem add(int groupId, int itemId, int order, int titleRes);

    /**
     * 添加一个菜单条目
     * @param groupId 菜单组ID
     * @param itemId 这个菜单条目的ID
     * @param order 条目排序
     * @param title 条目显示文字
     * @return 添加的菜单条目
     */
    OpenMenuItem add(int groupId, int itemId, int order, CharSequence title);

    /**
     * 添加一个菜单项
     * @param index 索引
     * @param item 菜单项
     * @return 添加进去的菜单项
     */
    public OpenSubMenu addSubMenu(int index, OpenSubMenu item);

    /**
     * 设置弹窗位置
     * @param gravity 对其方式 {@link android.view.Gravity}
     * @return OpenMenuBuilder 菜单构造
     */
    OpenMenuBuilder setGravity(int gravity);

    /**
     * 获取弹窗的对其方式
     * @return Gravity
     */
    int getGravity();

    /**
     * 设置左内距
     * @param left 左内距
     * @return OpenMenuBuilder 菜单构造
     */
    OpenMenuBuilder setLeftPadding(int left);

    /**
     * 获取左内距
     * @return 获取左内距
     */
    int getLeftPadding();

    /**
     * 设置条目动画
     * @return 当前菜单
     */
    OpenMenu setLayoutAnimation(LayoutAnimationController animationController);

    /**
     * 设置条目字体大小
     * @param textSize 字体大小
     */
    OpenMenuBuilder setTextSize(int textSize);
}
