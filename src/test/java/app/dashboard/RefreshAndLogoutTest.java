package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.starmoneyapp.R;
import com.starmoneyapp.activity.LoginActivity;
import common.AppConstants;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import requests.BalanceRequest;
import requests.LogoutRequest;
import requests.MoveWalletRequest;
import requests.ServiceRequest;

/** Pull to refresh, logout and logout-all. */
@RunWith(RobolectricTestRunner.class)
public class RefreshAndLogoutTest {

    private static final String USER = "9876543210";
    private Dashboard d;

    @After
    public void stop() {
        AppConstants.statusListener = null;
        d.server.stop();
    }

    @Test
    public void refreshUpdatesNoticeAndLastTen() throws Exception {
        d = new Dashboard(USER).open();
        // Another device moves 100 into the wallet before the refresh, so the refreshed screen
        // should show the move.
        assertEquals("MOVE", send(MoveWalletRequest.getInstance(d.activity), AppConstants.URL_MOVE_WALLET, "amount", "100"));
        // Cleared so any marquee text seen afterwards can only come from the refresh.
        d.fragment.marqueeText.setText("");
        refresh();
        assertTrue(d.fragment.swipeRefresh.isRefreshing());
        // The refresh counts as done when the newest last-ten entry is the wallet move.
        Dashboard.waitFor(() -> d.fragment.lastTenAdapter.items.get(0).getProvidername().equals("Wallet"));
        assertEquals("Welcome to the new dashboard", d.fragment.marqueeText.getText().toString());
        // The refreshed balance is written to the "session" preferences.
        assertEquals("600.00", d.activity.getSharedPreferences("session", 0).getString("mainbalance", ""));
        assertFalse(d.fragment.swipeRefresh.isRefreshing());
    }

    @Test
    public void refreshRefusedOrSentToLogin() throws Exception {
        d = new Dashboard(USER).open();
        // With the state set to logout, the refresh is refused locally with a toast and no
        // spinner.
        d.session.updateLoginSession(USER, "1234", "logout");
        refresh();
        assertEquals(d.activity.getString(R.string.something), ShadowToast.getTextOfLatestToast());
        assertFalse(d.fragment.swipeRefresh.isRefreshing());

        // A wrong password with the login state makes the refresh send the user to login.
        d.session.updateLoginSession(USER, "9999", "login");
        refresh();
        toLogin();
        d.open();
        d.session.updateLoginSession(USER, "1234", "login");
        // A logout-all from another device also makes the next refresh go to login.
        assertEquals("LOGOUT", send(LogoutRequest.getInstance(d.activity), AppConstants.URL_LOGOUT_ALL));
        refresh();
        toLogin();
    }

    @Test
    public void logoutAndLogoutAll() throws Exception {
        int[] rows = {R.id.logout, R.id.logoutall};
        String[] texts = {"Logged out", "Logged out from all devices"};
        for (int i = 0; i < 2; i++) {
            // The After method stops only the last server, so the first loop's server is stopped
            // here.
            if (d != null) {
                d.server.stop();
            }
            d = new Dashboard(USER).open();
            String[] heard = new String[1];
            AppConstants.statusListener = (session, bean, type, message) -> heard[0] = message;
            // Expanded first, so the row click can be seen to collapse it.
            d.fragment.slideMenu.expand();
            d.view(rows[i]).performClick();
            assertFalse(d.fragment.slideMenu.isExpanded());
            Dashboard.waitFor(() -> heard[0] != null);
            assertEquals("logout", heard[0]);
            // Logout replaces the stored credentials with the logout constants, which is why the
            // refresh afterwards is refused.
            assertEquals(AppConstants.LOGOUT_USER, d.session.getLoginUser());
            assertEquals(AppConstants.LOGOUT_VALUE, d.session.getLoginPassword());
            assertEquals("logout", d.session.getLoginState());
            assertEquals(texts[i], ShadowToast.getTextOfLatestToast());
            refresh();
            assertEquals(d.activity.getString(R.string.something), ShadowToast.getTextOfLatestToast());
            assertFalse(d.fragment.swipeRefresh.isRefreshing());
        }
        d.session.updateLoginSession(USER, "1234", "login");
        // Even with the login restored, the balance request with save off answers LOGINOTP, not
        // SUCCESS.
        assertEquals("LOGINOTP", Dashboard.reply(listener -> BalanceRequest.getInstance(d.activity)
                .sendRequest(listener, USER, "1", false, AppConstants.URL_BALANCE, Dashboard.params()))[0]);
    }

    /** Pulls the list down, as a finger would. */
    private void refresh() throws Exception {
        // setRefreshing on a SwipeRefreshLayout does not call its listener, so the private
        // listener is read and invoked as a pull would; the spinner state then comes from the
        // fragment alone.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(d.fragment.swipeRefresh)).onRefresh();
    }

    private void toLogin() {
        // Finishing is awaited before the started intent is read.
        Dashboard.waitFor(() -> d.activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), d.next().getComponent().getClassName());
    }

    /** The user's request as another device sends it; answers its tag. */
    private String send(ServiceRequest request, String url, String... more) {
        Map<String, String> params = Dashboard.params(more);
        // Added after the caller's pairs, so the fixed userid and source win over any same keys.
        params.putAll(Dashboard.params("userid", "101", "source", "APP"));
        return Dashboard.reply(listener -> request.sendRequest(listener, url, params))[0];
    }
}
