package abcdefg.abcdefg.abcdefg.abcdefg;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/** speedlib's network helper: log tag, query string and the listener of a GET. */
public class hijkl {

    public static final String abcdefg = "SpeedNet";

    /** Builds "?k1=v1&k2=v2" (URL-encoded) from the params; "" when there are none. */
    public static String abcdefg(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            query.append(query.length() == 0 ? '?' : '&');
            query.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return query.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Gets the body of a finished request (null when it failed). */
    public interface abcdefg_2 {
        void abcdefg(String netResult);
    }
}
