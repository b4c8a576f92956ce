/*
 * Resolves resource names to integer ids at run time, so callers can look up layouts, views,
 * strings and other resources by name instead of through compiled R constants. Most methods pass
 * the name and a type string to Resources.getIdentifier for the context's own package, which
 * returns 0 when nothing matches. The two styleable lookups instead load the package's R$styleable
 * class by reflection and read a public static field from it.
 */
package com.rennonix.hongbao.utils;

import android.content.Context;

import java.lang.reflect.Field;

public class ResourceUtil {

    public final static String LAYOUT = "layout";

    public final static String STYLE = "style";

    public final static String ID = "id";

    public final static String DRAWABLE = "drawable";

    public final static String STRING = "string";

    public final static String COLOR = "color";

    public static int getColor(Context context, String name) {

        return context.getResources().getIdentifier(name, COLOR, context.getPackageName());

    }

    public static int getDrawable(Context context, String name) {
        return context.getResources().getIdentifier(name, DRAWABLE, context.getPackageName());
    }

    public static int getLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, LAYOUT, context.getPackageName());
    }

    public static int getString(Context context, String name) {
        return context.getResources().getIdentifier(name, STRING, context.getPackageName());
    }

    public static int getStyle(Context context, String name) {
        return context.getResources().getIdentifier(name, STYLE, context.getPackageName());
    }

    /**
     * Reads one styleable field by name and casts it to Integer; any failure, such as a missing
     * class, a missing field or an array-typed field, is swallowed and yields 0.
     */
    public static int getStyleable(String packageName, String name) {
        try {
            final Class<?> styleable = Class.forName(packageName + ".R$styleable");
            final Field field = styleable.getField(name);
            return (Integer) field.get(null);
        } catch (Throwable throwable) {
            return 0;
        }
    }

    /**
     * Scans the public fields for an exact name match and returns that field's int array; returns
     * null when no field matches or reflection throws.
     */
    public static int[] getStyleables(String packageName, String name) {
        try {
            final Class<?> styleable = Class.forName(packageName + ".R$styleable");
            final Field[] fields = styleable.getFields();

            for (Field f : fields) {
                if (f.getName().equals(name)) {
                    return (int[]) f.get(null);
                }
            }
        } catch (Throwable throwable) {
        }
        return null;
    }

    public static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, ID, context.getPackageName());
    }
}
