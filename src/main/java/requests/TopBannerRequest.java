/*
 * Top-banner fetch on the shared request flow, like the bottom one but with its own list and tag.
 * The parsed list replaces HomeData.topBanners on the worker thread, before the main-thread
 * answer.
 */
package requests;

import android.content.Context;

import com.starmoneyapp.model.BannerBean;

import org.json.JSONException;
import org.json.JSONObject;

import utils.HomeData;

/** Top slider banners; answers "899" once HomeData.topBanners holds them. */
public class TopBannerRequest extends ServiceRequest {

    private static TopBannerRequest instance;

    public static TopBannerRequest getInstance(Context context) {
        if (instance == null) {
            instance = new TopBannerRequest();
        }
        return (TopBannerRequest) instance.with(context);
    }

    @Override
    protected String successTag() {
        return "899";
    }

    @Override
    protected void store(JSONObject reply, boolean save) throws JSONException {
        HomeData.topBanners = list(reply, "banners", BannerBean[].class);
    }
}
