/*
 * Static holder for the dashboard lists. Each list starts empty so screens can read it before any
 * reply, and the requests replace a list instead of changing it, so a held reference keeps the old
 * contents.
 */
package utils;

import com.starmoneyapp.model.BannerBean;
import com.starmoneyapp.model.LastTenBean;

import java.util.ArrayList;
import java.util.List;

/** The dashboard's data as the last replies left it; the requests fill it before they answer. */
public final class HomeData {

    public static List<BannerBean> topBanners = new ArrayList<>();
    public static List<BannerBean> bottomBanners = new ArrayList<>();
    public static List<LastTenBean> lastTenList = new ArrayList<>();

    private HomeData() {
    }
}
