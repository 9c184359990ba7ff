/*
 * Fetches the app config and keeps the whole successful reply, as JSON text, in the session; the
 * listener hears the default "SUCCESS" tag.
 */
package requests;

import android.content.Context;

import org.json.JSONObject;

/** The app config; its reply is stored as the session's config data. */
public class AppConfigRequest extends ServiceRequest {

    private static AppConfigRequest instance;

    public static AppConfigRequest getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfigRequest();
        }
        return (AppConfigRequest) instance.with(context);
    }

    @Override
    protected void store(JSONObject reply, boolean save) {
        session.setConfigData(reply.toString());
    }
}
