/*
 * Fetches the AEPS settings on the shared request flow. On a SUCCESS reply it saves the reply's
 * "settings" object into the session, then answers "SETAEPS".
 */
package requests;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** The AEPS settings (eKYC state, provider switches, two-FA charge); answers "SETAEPS". */
public class AepsSettingsRequest extends ServiceRequest {

    private static AepsSettingsRequest instance;

    public static AepsSettingsRequest getInstance(Context context) {
        if (instance == null) {
            instance = new AepsSettingsRequest();
        }
        return (AepsSettingsRequest) instance.with(context);
    }

    @Override
    protected String successTag() {
        return "SETAEPS";
    }

    @Override
    protected void store(JSONObject reply, boolean save) throws JSONException {
        session.saveAll(reply.getJSONObject("settings"));
    }
}
