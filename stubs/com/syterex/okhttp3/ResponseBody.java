// Stand-in for the okhttp3 ResponseBody copy (relocated) inside the WeltaNia channel SDK.
package com.syterex.okhttp3;

import java.io.IOException;

public class ResponseBody {
    private final String text;

    ResponseBody(String text) {
        this.text = text;
    }

    public String string() throws IOException {
        return text;
    }
}
