/*
 * Drives the move-wallet dialog from the AEPS grid with empty, valid and too-large amounts, then
 * feeds reply codes and status updates straight into the fragment. Popups and balance changes
 * arrive after the call returns, so checks poll with Dashboard.waitFor. The main balance starts at
 * 500.00, as the 700.00 after moving 200 shows.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.starmoneyapp.R;
import com.starmoneyapp.model.RechargeBean;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Move wallet, the other replies and status updates. */
@RunWith(RobolectricTestRunner.class)
public class WalletAndRepliesTest {

    private Dashboard d;

    @After
    public void stop() {
        d.server.stop();
    }

    @Test
    public void moveWallet() throws Exception {
        d = new Dashboard("9876543210").open();
        Dialog dialog = amount("");
        // An empty amount is caught inside the dialog: the error line shows the prompt and the
        // dialog stays open.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.erroramt).getVisibility());
        assertEquals("Please enter an amount", ((TextView) dialog.findViewById(R.id.erroramt)).getText().toString());
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        // A valid amount closes the dialog at once; the success popup and the new balance come
        // later, so both are polled.
        assertFalse(amount("200").isShowing());
        popup(R.string.success, "Rs 200.00 moved to the main wallet");
        // 700.00 is the 500.00 start plus the 200 moved, as stored in the session preferences.
        Dashboard.waitFor(() -> "700.00".equals(balance()));

        amount("5000");
        // 5000 is more than the AEPS balance, which stands at 1000.00 after the first move, so the
        // reply is an oops popup.
        popup(R.string.oops, "Amount is more than the AEPS balance of Rs 1000.00");
    }

    @Test
    public void otherReplies() throws Exception {
        d = new Dashboard("9876543210").open();
        // CALL titles its popup with the code itself, 1317 gives success, and the rest give oops;
        // for 777 the text is replaced by the server string.
        String[] codes = {"CALL", "101", "1317", "ERROR", "777"};
        String oops = d.activity.getString(R.string.oops);
        String[] titles = {"CALL", oops, d.activity.getString(R.string.success), oops, oops};
        for (int i = 0; i < codes.length; i++) {
            d.fragment.onServiceResult(codes[i], "text " + i);
            SweetAlertDialog popup = (SweetAlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(titles[i], popup.getTitleText());
            assertEquals(i == 4 ? d.activity.getString(R.string.server) : "text " + i, popup.getContentText());
        }

        // After set zeroes mainbalance, a status update with a RechargeBean must bring the stored
        // balance back to 500.00 and replace the last-ten adapter; comparing adapter references
        // detects the reload.
        d.set("{\"mainbalance\":\"0\"}");
        Object adapter = d.fragment.lastTenAdapter;
        d.fragment.onStatusUpdate(d.session, new RechargeBean(), "", "");
        Dashboard.waitFor(() -> "500.00".equals(balance()) && d.fragment.lastTenAdapter != adapter);
        // A null bean with "log" as the third argument must end with the session's login state set
        // to logout.
        d.fragment.onStatusUpdate(d.session, null, "log", "");
        Dashboard.waitFor(() -> "logout".equals(d.session.getLoginState()));
    }

    /** Taps move wallet (906), enters the amount and submits. */
    private Dialog amount(String amount) {
        d.tap(d.fragment.aepsGrid, 906);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.amt)).setText(amount);
        // performClick runs the submit handler on the spot, so the error line or the closed dialog
        // can be checked as soon as this returns.
        dialog.findViewById(R.id.btn_submit).performClick();
        return dialog;
    }

    private void popup(int title, String text) {
        // The wait also matches the text, because an earlier SweetAlertDialog can still be the
        // latest dialog; the title is checked only after the right one appears.
        Dashboard.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && text.equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText()));
        assertEquals(d.activity.getString(title), ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
    }

    private String balance() {
        // The session preferences keep mainbalance as formatted text, so the polls compare strings
        // such as 700.00.
        return d.activity.getSharedPreferences("session", 0).getString("mainbalance", "");
    }
}
