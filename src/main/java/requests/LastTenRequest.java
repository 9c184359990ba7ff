/*
 * Last-ten fetch on the shared request flow. The "transactions" array is parsed on the worker
 * thread into a new list, which replaces HomeData.lastTenList before the listener runs.
 */
package requests;

import android.content.Context;

import com.starmoneyapp.model.LastTenBean;

import org.json.JSONException;
import org.json.JSONObject;

import utils.HomeData;

/** The last ten transactions; answers "LAST" once HomeData.lastTenList holds them. */
public class LastTenRequest extends ServiceRequest {

    private static LastTenRequest instance;

    public static LastTenRequest getInstance(Context context) {
        if (instance == null) {
            instance = new LastTenRequest();
        }
        return (LastTenRequest) instance.with(context);
    }

    @Override
    protected String successTag() {
        return "LAST";
    }

    @Override
    protected void store(JSONObject reply, boolean save) throws JSONException {
        HomeData.lastTenList = list(reply, "transactions", LastTenBean[].class);
    }
}
