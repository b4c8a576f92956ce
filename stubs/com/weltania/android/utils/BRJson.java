// Stand-in for the WeltaNia channel SDK's JSON writer: an object's fields as a JSON object.
package com.weltania.android.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class BRJson {

    public static String toJson(Object object) {
        if (object == null) {
            return "null";
        }
        JSONObject json = new JSONObject();
        for (Field field : object.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            try {
                Object value = field.get(object);
                json.put(field.getName(), value instanceof Enum ? value.toString() : value);
            } catch (IllegalAccessException | JSONException e) {
                BRLogger.w(e, field.getName());
            }
        }
        return json.toString();
    }
}
