/*
 * Checks the dashboard's requests against a running server, with no assertion on their inner
 * workings. It covers the top and bottom banners and the placeholders that replace empty lists,
 * the ten newest transactions and how a row is drawn, and the replies for a user with no session
 * and for a port where nothing listens. Each test opens a fresh Dashboard for the same user, and
 * the @After method stops its server, so no server state carries from one test to the next.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import banners.BannerItem;
import banners.ResourceBanner;
import banners.UrlBanner;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.google.gson.Gson;
import com.starmoneyapp.R;
import com.starmoneyapp.model.LastTenBean;
import common.AppConstants;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import requests.LastTenRequest;
import utils.HomeData;

/** Banners, the last ten transactions, and the rules every request answers by. */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    private Dashboard d;

    /**
     * Runs after every test; each test assigns d on its first line, so there is always a server to
     * stop.
     */
    @After
    public void stop() {
        d.server.stop();
    }

    @Test
    public void bannersFromServerOrPlaceholders() throws Exception {
        d = new Dashboard("9876543210").open();
        String files = d.server.baseUrl() + "/files/";
        // The asserts after the second pair of results read these same list references, so the
        // test depends on getBanners giving the views' live lists rather than snapshots.
        List<BannerItem> top = d.fragment.topBanner.getBanners(), bottom = d.fragment.bottomBanner.getBanners();
        assertEquals(2, top.size());
        // Each URL is the server base URL, then /files/, then the image name, so the checks also
        // fix the order the server listed them in.
        assertEquals(files + "top1.png", ((UrlBanner) top.get(0)).url);
        assertEquals(files + "top2.png", ((UrlBanner) top.get(1)).url);
        assertEquals(1, bottom.size());
        assertEquals(files + "bottom1.png", ((UrlBanner) bottom.get(0)).url);

        // Emptying both shared HomeData lists and then delivering results 899 and 900 with empty
        // bodies makes the sliders rebuild from empty data; after both calls each slider holds one
        // ResourceBanner placeholder: transparent on top, the logo at the bottom.
        HomeData.topBanners = new ArrayList<>();
        HomeData.bottomBanners = new ArrayList<>();
        d.fragment.onServiceResult("899", "");
        d.fragment.onServiceResult("900", "");
        assertEquals(1, top.size());
        assertEquals(R.drawable.ic_transparent, ((ResourceBanner) top.get(0)).drawableRes);
        assertEquals(1, bottom.size());
        assertEquals(R.drawable.logo, ((ResourceBanner) bottom.get(0)).drawableRes);
    }

    @Test
    public void lastTenRows() throws Exception {
        d = new Dashboard("9876543210").open();
        assertEquals(10, d.fragment.lastTenRecycler.getAdapter().getItemCount());
        List<LastTenBean> items = d.fragment.lastTenAdapter.items;
        assertEquals("2024-06-13 09:00:00", items.get(0).getTimestamp());
        // A strictly decreasing string compare checks newest-first order and no equal stamps;
        // plain string order works because year-month-day hour:minute:second text sorts the same
        // way as time.
        for (int i = 1; i < 10; i++) {
            assertTrue(items.get(i - 1).getTimestamp().compareTo(items.get(i).getTimestamp()) > 0);
        }

        // Five hand-made rows, one per status, test the adapter without the server; the four
        // parallel arrays give each row's status, the text colour it must take (black for HOLD,
        // which has no colour constant), the stored timestamp and the text shown.
        String[] status = {"SUCCESS", "PENDING", "FAILED", "REFUND", "HOLD"};
        int[] colour = {Color.parseColor(AppConstants.COLOR_SUCCESS), Color.parseColor(AppConstants.COLOR_PENDING),
                Color.parseColor(AppConstants.COLOR_FAILED), Color.parseColor(AppConstants.COLOR_REFUND), Color.BLACK};
        // Only full stamps with seconds (rows 0 and 4) are reformatted to day, month name, year
        // and 12-hour time; NO_TIMESTAMP, a stamp without seconds and free text pass through
        // unchanged.
        String[] time = {"2024-03-05 14:30:00", AppConstants.NO_TIMESTAMP, "2024-03-05 14:30", "yesterday", "2024-03-05 14:30:00"};
        String[] shown = {"05 Mar 2024, 02:30 PM", AppConstants.NO_TIMESTAMP, "2024-03-05 14:30", "yesterday", "05 Mar 2024, 02:30 PM"};
        List<LastTenBean> rows = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Gson accepts the unquoted names and single quotes; amt is "5" followed by i, so row
            // 2 has amt 52 and a mobile number ending in 2.
            rows.add(new Gson().fromJson("{amt:'5" + i + "',mn:'981234567" + i + "',status:'" + status[i]
                    + "',providername:'Jio" + i + "',timestamp:'" + time[i] + "'}", LastTenBean.class));
        }
        // The qualified new ties the non-static inner LastTenAdapter to the open fragment; it
        // shows only these five rows, not the server's.
        HomeFragment.LastTenAdapter adapter = d.fragment.new LastTenAdapter(rows);
        for (int i = 0; i < 5; i++) {
            // A new holder is created on a fresh FrameLayout for every row, so nothing bound for
            // one row can leak into the next.
            HomeFragment.LastTenAdapter.LastTenViewHolder row = adapter.onCreateViewHolder(new FrameLayout(d.activity), 0);
            adapter.onBindViewHolder(row, i);
            // The amount is shown as a decimal: the row with amt 52 must read 52.0.
            assertEquals("5" + i + ".0", row.amount.getText().toString());
            assertEquals("981234567" + i, row.mobileNumber.getText().toString());
            assertEquals(status[i], row.status.getText().toString());
            assertEquals(colour[i], row.status.getCurrentTextColor());
            // Only the PENDING row (i == 1) shows its loading bar; the other four must hide it
            // with GONE, not INVISIBLE.
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, row.loadingBar.getVisibility());
            assertEquals("Jio" + i, row.providerName.getText().toString());
            assertEquals(shown[i], row.timestamp.getText().toString());
        }
    }

    @Test
    public void faultsAnswerErrorAndOtherCodesPassThrough() throws Exception {
        d = new Dashboard("9876543210").open();
        // reply[0] is the status code and reply[1] the message the listener received; user 0 has
        // no session, so the answer is FAILED with the session-expired text, not an error.
        String[] reply = send();
        assertEquals("FAILED", reply[0]);
        assertEquals("Session expired, please login again", reply[1]);

        // Binding port 0 picks a free port, and closing the socket at once frees it again, so the
        // base URL below points at a port with no listener and the request cannot connect.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        d.session.setBaseUrl("http://localhost:" + port);
        reply = send();
        assertEquals("ERROR", reply[0]);
        // Passing reply[1] as the assert message prints whatever arrived if the check fails.
        assertTrue(reply[1], reply[1].length() > 0);
        // The fragment's own request hits the same dead URL; the failure must raise an oops
        // SweetAlertDialog carrying the same message the raw request got, and waitFor polls
        // because the dialog appears only after the request fails.
        d.fragment.requestLastTransactions();
        Dashboard.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        SweetAlertDialog popup = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(d.activity.getString(R.string.oops), popup.getTitleText());
        assertEquals(reply[1], popup.getContentText());
    }

    /** The last ten for user "0", the id a logged-out session keeps. */
    private String[] send() {
        // Dashboard.reply hands a listener to the request and returns the code and text that
        // listener receives; the form sends userid 0 and source APP to URL_LAST_TEN.
        return Dashboard.reply(listener -> LastTenRequest.getInstance(RuntimeEnvironment.getApplication())
                .sendRequest(listener, AppConstants.URL_LAST_TEN, Dashboard.params("userid", "0", "source", "APP")));
    }
}
