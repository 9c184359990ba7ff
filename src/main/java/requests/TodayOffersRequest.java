/*
 * Fetches today's offers. On a SUCCESS reply the whole reply object, statuscode and status
 * included, is handed to session.saveAll whatever the save flag says, and the listener hears
 * "SUCCESS".
 */
package requests;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** Today's offers; stores their title and HTML, then answers "SUCCESS". */
public class TodayOffersRequest extends ServiceRequest {

    private static TodayOffersRequest instance;

    public static TodayOffersRequest getInstance(Context context) {
        if (instance == null) {
            instance = new TodayOffersRequest();
        }
        return (TodayOffersRequest) instance.with(context);
    }

    @Override
    protected void store(JSONObject reply, boolean save) throws JSONException {
        session.saveAll(reply);
    }
}
