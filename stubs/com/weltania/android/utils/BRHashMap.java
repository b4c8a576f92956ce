// Stand-in for the WeltaNia channel SDK's request-parameter map (chained put).
package com.weltania.android.utils;

import java.util.HashMap;

public class BRHashMap extends HashMap<String, Object> {

    public BRHashMap(String key, Object value) {
        super.put(key, value);
    }

    @Override
    public BRHashMap put(String key, Object value) {
        super.put(key, value);
        return this;
    }
}
