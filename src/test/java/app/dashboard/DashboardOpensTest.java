/*
 * Checks which dashboard sections appear for a default session and for one whose stored flags turn
 * sections off, and when the config is fetched. Each test builds a Dashboard, may override session
 * fields, opens it, then reads view visibility and session state; d must be set before the After
 * method stops its server.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.starmoneyapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dashboard opens with the sections, strip and menu rows the session calls for. */
@RunWith(RobolectricTestRunner.class)
public class DashboardOpensTest {

    private Dashboard d;

    @After
    public void stop() {
        d.server.stop();
    }

    @Test
    public void opensWithTheSectionsOfTheSession() throws Exception {
        d = new Dashboard("9876543210").open();
        assertEquals(View.VISIBLE, d.view(R.id.notice).getVisibility());
        assertEquals("Welcome to the new dashboard", ((TextView) d.view(R.id.marqueetext)).getText().toString());
        // With no overrides every service tab shows except the DMT and panel tabs.
        for (int id : new int[]{R.id.services_tab_addmoney, R.id.services_tab_aeps, R.id.services_tab_rech,
                R.id.services_tab_bill, R.id.services_tab_Utility, R.id.services_tab_Booking, R.id.services_tab_social}) {
            assertEquals(View.VISIBLE, d.view(id).getVisibility());
        }
        assertEquals(View.GONE, d.view(R.id.services_tab_dmt).getVisibility());
        assertEquals(View.GONE, d.view(R.id.services_tab_panel).getVisibility());
        assertEquals(View.VISIBLE, d.view(R.id.kyc_status).getVisibility());
        assertEquals("Approved", ((TextView) d.view(R.id.kyc_status)).getText().toString());
        assertEquals(View.VISIBLE, d.view(R.id.payment_req).getVisibility());
        assertEquals(View.VISIBLE, d.view(R.id.change_pin).getVisibility());
        // The config arrives after the screen has loaded, so it is awaited before its expiry is
        // checked; the expiry must lie more than 4 × 60 × 60 × 1000 = 14,400,000 ms ahead.
        Dashboard.waitFor(() -> d.session.getConfigData().contains("config"));
        assertTrue(d.session.getConfigExpiry() > System.currentTimeMillis() + 4 * 60 * 60 * 1000);
    }

    @Test
    public void hidesWhatTheSessionTurnsOffAndKeepsAFreshConfig() throws Exception {
        d = new Dashboard("9876500301").set("{\"postpaid\":\"false\",\"landline\":\"false\",\"broadband\":\"false\","
                + "\"electricity\":\"false\",\"gas\":\"false\",\"water\":\"false\",\"paymentrequest\":\"false\",\"mpin\":\"false\"}");
        // An expiry one hour ahead with non-empty data counts as fresh, so open() is expected to
        // keep "x".
        d.session.setConfigExpiry(System.currentTimeMillis() + 60 * 60 * 1000);
        d.session.setConfigData("x");
        d.open();
        for (int id : new int[]{R.id.notice, R.id.kyc_status, R.id.services_tab_bill, R.id.services_tab_panel,
                R.id.payment_req, R.id.change_pin}) {
            assertEquals(View.GONE, d.view(id).getVisibility());
        }
        assertEquals(View.VISIBLE, d.view(R.id.kyc).getVisibility());
        int[] ticks = {0};
        // ticks lives in an array so the lambda can change it. The wait ends on the 41st check,
        // after about 41 × 75 ms of idling and sleep, long enough for any fetch to have landed.
        Dashboard.waitFor(() -> ++ticks[0] > 40);
        assertEquals("x", d.session.getConfigData());

        for (String role : new String[]{"SDealer", "MDealer", "Dealer"}) {
            // Each role needs a fresh open() so the panel is rebuilt from the new role.
            d.set("{\"role\":\"" + role + "\"}").open();
            assertEquals(View.VISIBLE, d.view(R.id.services_tab_panel).getVisibility());
            assertEquals("Dashboard", ((TextView) d.view(R.id.text_panel)).getText().toString());
        }
        // Empty data makes open() fetch the config even though the expiry set above is still
        // ahead.
        d.session.setConfigData("");
        d.open();
        Dashboard.waitFor(() -> d.session.getConfigData().contains("config"));
    }
}
