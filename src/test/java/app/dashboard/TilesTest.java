/*
 * Taps tiles on the dashboard grids and checks the screen each one starts and the extras it
 * carries, or the coming-soon toast when a tile has no screen. The service test walks one table of
 * recharge, bill, utility and booking tiles. The add-money test changes the gateway list and the
 * role between taps, and the social test checks the view intents for the links. Each test opens
 * its own dashboard, and the @After method stops its server.
 */
package app.dashboard;

import static common.AppConstants.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.GridView;

import com.starmoneyapp.R;
import com.starmoneyapp.activity.*;
import com.starmoneyapp.usingupi.activity.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Service, add-money and social tiles open their screens. */
@RunWith(RobolectricTestRunner.class)
public class TilesTest {

    private Dashboard d;

    @After
    public void stop() {
        d.server.stop();
    }

    /**
     * Reads a string resource through the open activity, so expected titles come from the app's
     * own resources.
     */
    private String s(int id) {
        return d.activity.getString(id);
    }

    /**
     * The toast record is reset first so the check reads this tap's toast and not one from an
     * earlier tap; next() must give null because no screen may start.
     */
    private void comingSoon(GridView grid, int tile) {
        ShadowToast.reset();
        d.tap(grid, tile);
        assertNull(d.next());
        assertEquals(s(R.string.coming_soon), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceTilesOpenTheirScreensWithTheirExtras() throws Exception {
        d = new Dashboard("9876543210").open();
        GridView r = d.fragment.rechargeGrid, b = d.fragment.billGrid, u = d.fragment.utilityGrid, k = d.fragment.bookingGrid;
        // Each row holds the grid, the tile id, the expected screen, and the expected title and
        // type extras; DyanmicActivity rows add a code, and for them the title value also serves
        // as the name and the icon file name.
        Class<?> op = OperatorsActivity.class, dyn = DyanmicActivity.class;
        // Cashback, challan and the dynamic rows expect constants rather than resource strings,
        // and the pancard and Jio booking rows expect no title or type, so both extras must be
        // null.
        Object[][] tiles = {
            {r, 100, op, TITLE_CASHBACK, TYPE_CASHBACK}, {r, 101, op, s(R.string.MOBILE_HOME), TYPE_PREPAID},
            {r, 102, op, s(R.string.DTH_HOME), TYPE_DTH}, {r, 103, op, s(R.string.DATACARD_HOME), TYPE_DATACARD},
            {r, 104, op, s(R.string.TITLE_FASTAG_HOME), TYPE_FASTAG}, {r, 105, op, s(R.string.TITLE_CABLETV_HOME), TYPE_CABLETV},
            {r, 106, op, s(R.string.TITLE_WALLET_HOME), TYPE_WALLET}, {r, 107, dyn, PLAY_STORE_KEY, TYPE_WALLET, "GOOGLE001"},
            {b, 201, op, s(R.string.TITLE_POSTPAID_HOME), TYPE_POSTPAID}, {b, 202, op, s(R.string.TITLE_LANDLINE_HOME), TYPE_LANDLINE},
            {b, 203, op, s(R.string.TITLE_BROADBAND_HOME), TYPE_BROADBAND}, {b, 204, op, s(R.string.TITLE_ELECTRICITY_HOME), TYPE_ELECTRICITY},
            {b, 205, op, s(R.string.TITLE_GAS_HOME), TYPE_GAS}, {b, 206, op, s(R.string.TITLE_WATER_HOME), TYPE_WATER},
            {u, 299, op, s(R.string.TITLE_INSURANCE_HOME), TYPE_INSURANCE}, {u, 300, op, TYPE_CHALLAN, TYPE_CHALLAN},
            {u, 301, op, s(R.string.TITLE_LOAN_HOME), TYPE_LOAN}, {u, 302, op, s(R.string.TITLE_CLUBSANDASSOCIATIONS_HOME), TYPE_CLUBS},
            {u, 303, op, s(R.string.TITLE_CREDITCARD_HOME), TYPE_CREDIT_CARD}, {u, 304, op, s(R.string.TITLE_EDUCATIONFEES_HOME), TYPE_EDUCATION_FEES},
            {u, 305, op, s(R.string.TITLE_HEALTHINSURANCE_HOME), TYPE_HEALTH_INSURANCE}, {u, 306, op, s(R.string.TITLE_HOSPITAL_HOME), TYPE_HOSPITAL},
            {u, 307, op, s(R.string.TITLE_HOUSINGSOCIETY_HOME), TYPE_HOUSING_SOCIETY}, {u, 308, op, s(R.string.TITLE_LIFEINSURANCE_HOME), TYPE_LIFE_INSURANCE},
            {u, 309, op, s(R.string.TITLE_LPGGAS_HOME), TYPE_LPG_GAS}, {u, 310, op, s(R.string.TITLE_MUNICIPALSERVICES_HOME), TYPE_MUNICIPAL_SERVICES},
            {u, 311, op, s(R.string.TITLE_MUNICIPALTAXES_HOME), TYPE_MUNICIPAL_TAXES}, {u, 312, op, s(R.string.TITLE_MUTUALFUND_HOME), TYPE_MUTUAL_FUND},
            {u, 313, op, s(R.string.TITLE_SUBSCRIPTIONFEES_HOME), TYPE_SUBSCRIPTION_FEES},
            {k, 401, op, s(R.string.TITLE_DTH_CONN_HOME), TYPE_DTH_CONNECTION}, {k, 403, PancardActivity.class, null, null},
            {k, 404, JioBookingActivity.class, null, null}, {k, 406, dyn, BOOKING_ONE_KEY, TYPE_DYNAMIC, "101"},
            {k, 407, dyn, BOOKING_TWO_KEY, TYPE_DYNAMIC, "102"}};
        for (Object[] t : tiles) {
            // opens is given the expected screen class and hands back the started intent; the tile
            // id goes into each assert message so a failing row names itself.
            Intent i = d.opens((GridView) t[0], (int) t[1], (Class<?>) t[2]);
            assertEquals("title " + t[1], t[3], i.getStringExtra(EXTRA_TITLE));
            assertEquals("type " + t[1], t[4], i.getStringExtra(EXTRA_TYPE));
            if (t.length > 5) {
                assertEquals(t[5], i.getStringExtra(EXTRA_CODE));
                assertEquals(t[3], i.getStringExtra(EXTRA_NAME));
                // For dynamic tiles the icon URL is IMAGE_BASE_URL, then /files/, then the key,
                // then .png.
                assertEquals(IMAGE_BASE_URL + "/files/" + t[3] + ".png", i.getStringExtra(EXTRA_ICON_URL));
            }
        }
        // 405 is the only booking id without a screen (an unknown id cannot reach the grid).
        comingSoon(k, 405);
    }

    @Test
    public void addMoneyPicksItsScreenByRoleAndGateway() throws Exception {
        d = new Dashboard("9876543210").open();
        GridView g = d.fragment.addMoneyGrid;
        // 905 and 904 always open the same screens, whatever the gateways; only 9020 depends on
        // the gateway list.
        d.opens(g, 905, UsingMobRobUPIActivity.class);
        d.opens(g, 904, ScanPayActivity.class);
        // Gateways are read at tap time; "mrobo" stays so the 905 tile keeps the positions.
        String[] gateways = {"icici", "native", "paytm", "razorpay"};
        Class<?>[] screens = {UsingUPIActivity.class, LoadMoneyActivity.class, UsingUPIPaytmActivity.class, RLoadMoneyActivity.class};
        // Round i drops the first i gateways. At i = 0 all four follow mrobo and icici's
        // UsingUPIActivity opens; at i = 1 native leads and LoadMoneyActivity opens; and so on. At
        // i = 4 only mrobo is left and 9020 shows coming soon, so the array order is the order of
        // preference the app must follow.
        for (int i = 0; i <= gateways.length; i++) {
            StringBuilder active = new StringBuilder("\"mrobo\"");
            for (int j = i; j < gateways.length; j++) {
                active.append(",\"").append(gateways[j]).append('"');
            }
            d.set("{\"gateways\":[" + active + "]}");
            if (i < gateways.length) {
                d.opens(g, 9020, screens[i]);
            } else {
                comingSoon(g, 9020);
            }
        }
        // The role takes effect through a new open(), and the grid is read from the fragment again
        // afterwards; for an API Member, tile 902 opens LoadMoneyActivity.
        d.set("{\"role\":\"API Member\"}").open();
        d.opens(d.fragment.addMoneyGrid, 902, LoadMoneyActivity.class);
    }

    @Test
    public void socialTilesViewTheirLinks() throws Exception {
        d = new Dashboard("9876543210").open();
        // 12020, the Telegram channel, is a separate tile from 1202; each tap must start an
        // ACTION_VIEW intent whose data is exactly its URL.
        int[] tiles = {1201, 1202, 12020, 1203, 1204};
        String[] urls = {YOUTUBE_URL, TELEGRAM_URL, TELEGRAM_CHANNEL_URL, INSTAGRAM_URL, FACEBOOK_URL};
        for (int i = 0; i < tiles.length; i++) {
            d.tap(d.fragment.socialGrid, tiles[i]);
            Intent v = d.next();
            assertEquals(Intent.ACTION_VIEW, v.getAction());
            assertEquals(urls[i], v.getDataString());
        }
    }
}
