/*
 * Bottom-banner fetch on the shared request flow. store swaps in a fresh list on the worker
 * thread, and the main-thread answer comes after it, so the listener always reads the new banners.
 */
package requests;

import android.content.Context;

import com.starmoneyapp.model.BannerBean;

import org.json.JSONException;
import org.json.JSONObject;

import utils.HomeData;

/** Bottom slider banners; answers "900" once HomeData.bottomBanners holds them. */
public class BottomBannerRequest extends ServiceRequest {

    private static BottomBannerRequest instance;

    public static BottomBannerRequest getInstance(Context context) {
        if (instance == null) {
            instance = new BottomBannerRequest();
        }
        return (BottomBannerRequest) instance.with(context);
    }

    @Override
    protected String successTag() {
        return "900";
    }

    @Override
    protected void store(JSONObject reply, boolean save) throws JSONException {
        HomeData.bottomBanners = list(reply, "banners", BannerBean[].class);
    }
}
