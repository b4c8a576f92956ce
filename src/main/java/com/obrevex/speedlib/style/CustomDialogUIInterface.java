package com.obrevex.speedlib.style;

/**
 * 按钮颜色：
 * buttonStrokeColor
 * buttonTextColor
 * buttonNormalColor
 * buttonPressColor
 * <p>
 * 公告：
 * 文字颜色：
 * noticeTextColor
 * 公告文字：
 * noticeText
 */
public interface CustomDialogUIInterface {


    int buttonNormalColor();

    int buttonPressColor();

    int buttonStrokeColor();

    int buttonTextColor();

    String noticeText();

    int noticeTextColor();

    float stepping();
}
