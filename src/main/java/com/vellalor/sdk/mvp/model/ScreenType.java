/*
 * Holds integer codes for landscape (1) and portrait (2) screens.
 */
package com.vellalor.sdk.mvp.model;

/**
 * @Description 当前屏幕类型
 */
public class ScreenType {
    public static int SCREEN_LAND = 1;
    public static int SCREEN_PORT = 2;
}
