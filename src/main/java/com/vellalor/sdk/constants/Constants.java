/*
 * Holds a fixed version string and a mutable, globally shared screen type.
 */
package com.vellalor.sdk.constants;

import com.vellalor.sdk.mvp.model.ScreenType;

public class Constants {

    public static final String VERSION_CODE = "1.0";
    public static int SCREEN_TYPE =  ScreenType.SCREEN_LAND;
}
