/*
 * Runs one HTTP GET off the main thread and hands the body to a hijkl.abcdefg_2 listener back on
 * the main thread. doInBackground opens the connection with 10-second timeouts, checks for status
 * 200 and appends each line to the caller's StringBuilder. onPostExecute then delivers that text,
 * or null after a non-200 status or any exception.
 */
package abcdefg.abcdefg.abcdefg.abcdefg;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/** HTTP GET in the background; the body (read into the given buffer) goes to the listener on the main thread. */
public class abcdefg_2 extends AsyncTask<Void, Void, String> {

    private final String mUrl;
    private final StringBuilder mBody;
    private final hijkl.abcdefg_2 mListener;

    public abcdefg_2(String url, StringBuilder body, hijkl.abcdefg_2 listener) {
        mUrl = url;
        mBody = body;
        mListener = listener;
    }

    @Override
    protected String doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(hijkl.abcdefg, "http " + connection.getResponseCode());
                return null;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so a body of "a\nb" arrives as "ab". Anything
                // already in the caller's buffer stays and is part of the returned string.
                mBody.append(line);
            }
            reader.close();
            return mBody.toString();
        } catch (Exception e) {
            Log.e(hijkl.abcdefg, "get failed", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (mListener != null) {
            mListener.abcdefg(result);
        }
    }
}
