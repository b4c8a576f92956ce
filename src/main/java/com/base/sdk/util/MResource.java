/*
 * Looks up Android resource ids at run time by name rather than through compiled R constants.
 */
package com.base.sdk.util;

import android.content.Context;

import java.lang.reflect.Field;

public class MResource {

    /**
     * className is the resource type, such as layout or id; getIdentifier returns 0 when nothing
     * matches.
     */
    public static int getIdByName(Context context, String className, String name) {
        return context.getResources().getIdentifier(name, className, context.getPackageName());
    }

    /**
     * Reads a static int from the package's R$styleable class; any failure, including a missing
     * class or field, returns 0.
     */
    public static int getStyleable(String packageName, String name) {
        try {
            Field f = Class.forName(packageName + ".R$styleable").getField(name);
            return (Integer) f.get(null);
        } catch (Throwable t) {
        }
        return 0;
    }

    /**
     * The same lookup for the int[] attribute array, scanning public fields by name; it returns
     * null when the field is absent or the lookup fails.
     */
    public static int[] getStyleables(String packageName, String name) {
        try {
            Class styleable = Class.forName(packageName + ".R$styleable");
            Field[] fields = styleable.getFields();
            for (Field field : fields) {
                if (field.getName().equals(name)) {
                    return (int[]) field.get(null);
                }
            }
        } catch (Throwable t) {
        }
        return null;
    }

}
