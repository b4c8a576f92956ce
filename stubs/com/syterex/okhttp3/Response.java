// Stand-in for the okhttp3 Response copy (relocated) inside the WeltaNia channel SDK: an HTTP answer's body.
package com.syterex.okhttp3;

public class Response {
    private final ResponseBody body;

    public Response(String body) {
        this.body = new ResponseBody(body);
    }

    public ResponseBody body() {
        return body;
    }
}
