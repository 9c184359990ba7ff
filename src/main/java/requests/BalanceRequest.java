/*
 * Fetches balance and profile for a login. The overload fills the credentials and source into the
 * caller's parameters, and a successful reply saves its "profile" object only when save is true.
 */
package requests;

import android.content.Context;

import common.AppConstants;

import java.util.Map;

import listeners.ServiceListener;

import org.json.JSONException;
import org.json.JSONObject;

/** Balance and profile of the stored login; stores the profile when asked, then answers "SUCCESS". */
public class BalanceRequest extends ServiceRequest {

    private static BalanceRequest instance;

    public static BalanceRequest getInstance(Context context) {
        if (instance == null) {
            instance = new BalanceRequest();
        }
        return (BalanceRequest) instance.with(context);
    }

    /**
     * Writes into params, so the map must be mutable; an immutable one throws here, on the
     * caller's thread, before anything is sent. The password always comes from the session, not
     * from the caller.
     */
    public void sendRequest(ServiceListener listener, String loginUser, String type, boolean save, String url, Map<String, String> params) {
        params.put(AppConstants.PARAM_USERNAME, loginUser);
        params.put(AppConstants.PARAM_PASSWORD, session.getLoginPassword());
        params.put(AppConstants.PARAM_TYPE, type);
        params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_VALUE);
        send(listener, url, params, save);
    }

    @Override
    protected void store(JSONObject reply, boolean save) throws JSONException {
        if (save) {
            session.saveAll(reply.getJSONObject("profile"));
        }
    }
}
