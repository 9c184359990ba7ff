/*
 * Runs every request the same way. with() binds a subclass singleton to a session, and send()
 * posts on a pooled worker. answer() then turns the JSON into a tag and message, calling the
 * subclass's store() and successTag() only for a SUCCESS statuscode, and the listener is called
 * back on the main thread. The subclass hooks therefore run off the main thread, before the
 * callback.
 */
package requests;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import listeners.ServiceListener;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.SessionManager;

/**
 * The HTTP part every request shares: posts the parameters form-encoded to the session's base URL
 * plus the path off the main thread, and answers the listener on the main thread with a tag and a
 * message. A "SUCCESS" statuscode gets the request's own tag, any other code passes through with
 * its status; no reply, a network error or bad JSON answers "ERROR" with the reason.
 */
public abstract class ServiceRequest {

    /**
     * A cached pool gives each send an idle or new thread, so several requests run at once and
     * their answers may arrive in any order.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    protected SessionManager session;

    /**
     * Every getInstance calls this, so each call replaces the session. Passing the application
     * context keeps the static singleton from holding the caller's activity.
     */
    protected final ServiceRequest with(Context context) {
        session = new SessionManager(context.getApplicationContext());
        return this;
    }

    public void sendRequest(ServiceListener listener, String url, Map<String, String> params) {
        send(listener, url, params, true);
    }

    protected final void send(final ServiceListener listener, String url, final Map<String, String> params, final boolean save) {
        // The URL is built on the caller's thread from the base URL at call time; a later with()
        // does not change it.
        final String address = session.getBaseUrl() + url;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String[] answer;
                try {
                    String body = post(address, params);
                    answer = answer(new JSONObject(body), body, save);
                } catch (Exception e) {
                    answer = new String[]{"ERROR", e.getMessage() != null ? e.getMessage() : e.toString()};
                }
                // A null listener still sends and stores; it just hears nothing.
                if (listener != null) {
                    // Copied to a final local for the inner Runnable. The main-looper Handler
                    // moves the callback to the main thread, so listeners may touch views.
                    final String[] reply = answer;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onServiceResult(reply[0], reply[1]);
                        }
                    });
                }
            }
        });
    }

    /** Tag and message for a reply. */
    protected String[] answer(JSONObject reply, String body, boolean save) throws JSONException {
        // A missing statuscode throws and becomes "ERROR"; status falls back to an empty string.
        // The check is case-sensitive: {"statuscode":"FAILED","status":"x"} returns {"FAILED","x"}
        // and stores nothing.
        String code = reply.getString("statuscode");
        String status = reply.optString("status");
        if (!code.equals("SUCCESS")) {
            return new String[]{code, status};
        }
        // store runs before the tag is chosen, so if it throws the listener gets "ERROR" rather
        // than the success tag.
        store(reply, save);
        return new String[]{successTag(), status};
    }

    protected String successTag() {
        return "SUCCESS";
    }

    /** Keeps what a successful reply carries, before the listener hears of it. */
    protected void store(JSONObject reply, boolean save) throws JSONException {
    }

    /** The reply's array under key, read into beans. */
    protected static <T> List<T> list(JSONObject reply, String key, Class<T[]> type) throws JSONException {
        // getJSONArray throws for a missing or non-array key. Gson parses the array's text into
        // T[], and the ArrayList wrapper makes the fixed-size Arrays.asList result modifiable.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(reply.getJSONArray(key).toString(), type)));
    }

    private static String post(String address, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        // Pairs follow the map's iteration order, and String.valueOf sends a null value as the
        // text "null".
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            // 15 s to connect and 30 s to read; a timeout throws and answers "ERROR".
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Codes of 400 and up read the error stream, so a JSON error body is still parsed for
            // its statuscode.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                throw new IOException("No reply from server (HTTP " + connection.getResponseCode() + ")");
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // An empty body fails here with a readable reason instead of a JSON parse error.
            if (body.size() == 0) {
                throw new IOException("No reply from server");
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
