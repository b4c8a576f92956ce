package com.welnonia.fisher.opensdk.constants;

/**
 * SDK所使用的常量
 */
public final class SdkConstants {

    /** SDK 版本号 */
    public static final int sdkVersion = Integer.parseInt("2");
}
