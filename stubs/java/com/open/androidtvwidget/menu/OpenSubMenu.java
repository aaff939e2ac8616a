// Stand-in for AndroidTVWidget's class of this name, written for this project (the library is not served).
package com.open.androidtvwidget.menu;

/**
 * Stand-in for AndroidTVWidget's sub menu type, written for this project: a bare type so that
 * OpenMenu compiles.
 */
public interface OpenSubMenu {
}
