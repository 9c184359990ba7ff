/*
 * Checks the panel grid's tiles for three roles, and the AEPS grid's tiles with the KYC rules that
 * may hold them back. panel() flattens the grid into ids, inserting the label of tile 1702 so the
 * label is checked in the same list. Session fields change through Dashboard.set(), and through
 * user() for the user object. Each tap's result is read as the next started intent, or as a dialog
 * or a finishing host when the gate steps in.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import adapters.HomeTabAdapter;

import com.starmoneyapp.R;
import com.starmoneyapp.activity.*;
import com.starmoneyapp.clare.clareactivity.ClareMoneyActivity;
import com.starmoneyapp.ekodmr.eko.MoneyActivity;
import com.starmoneyapp.ipaydmr.activity.MoneyIPayActivity;
import com.starmoneyapp.ipaykyc.KYCIPayActivity;
import com.starmoneyapp.micro.AepsReportActivity;
import com.starmoneyapp.micro.MicroAtmActivity;
import com.starmoneyapp.settlement.act.SettlementActivity;

import common.AppConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Panel tiles per role, and the AEPS tab with its KYC gate. */
@RunWith(RobolectricTestRunner.class)
public class PanelAndAepsTest {

    private Dashboard d;

    @After
    public void stop() {
        d.server.stop();
    }

    /** Ids of the panel grid, and the label of 1702. */
    private List<Object> panel() {
        HomeTabAdapter a = (HomeTabAdapter) d.fragment.panelGrid.getAdapter();
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            out.add(a.getItem(i).getId());
            // The label follows its id, so one list comparison checks both order and label.
            if (a.getItem(i).getId() == 1702) {
                out.add(a.getItem(i).getName());
            }
        }
        return out;
    }

    @Test
    public void panelTilesFollowTheRole() throws Exception {
        // This user's session shows all seven panel tiles with the combined credit and debit
        // label.
        d = new Dashboard("9876500201").open();
        String crDr = d.activity.getString(R.string.CR_DR), cr = d.activity.getString(R.string.CR);
        assertEquals(Arrays.asList(1701, 1702, crDr, 1703, 1704, 1705, 1706, 1707), panel());
        int[] tiles = {1701, 1702, 1703, 1704, 1705, 1706, 1707};
        Class<?>[] screens = {CreateUserActivity.class, CreditAndDebitActivity.class, UserListActivity.class,
                UserListActivity.class, UserListActivity.class, UserPaymentRequestActivity.class, DownActivity.class};
        // Tiles 1703 to 1705 open the same list screen and differ only in the user type extra; the
        // other tiles carry none.
        String[] userTypes = {null, null, "MDealer", "Dealer", "Vendor", null, null};
        for (int i = 0; i < tiles.length; i++) {
            Intent in = d.opens(d.fragment.panelGrid, tiles[i], screens[i]);
            assertEquals(userTypes[i], in.getStringExtra(AppConstants.EXTRA_USER_TYPE));
        }
        d.set("{\"role\":\"MDealer\",\"debit\":\"false\"}").open();
        // With MDealer and debit off, 1703 drops out and the label becomes CR.
        assertEquals(Arrays.asList(1701, 1702, cr, 1704, 1705, 1706, 1707), panel());
        d.set("{\"role\":\"Dealer\"}").open();
        // Dealer also drops 1704 and keeps the CR label.
        assertEquals(Arrays.asList(1701, 1702, cr, 1705, 1706, 1707), panel());
        d.opens(d.fragment.panelGrid, 1705, UserListActivity.class);
    }

    /** Stores the user object; enableekoaeps stays on so the AEPS tile positions do not move. */
    private void user(String fields) throws Exception {
        // fields must start with a comma, since it is appended after the first entry; an empty
        // string stores only that entry.
        d.set("{\"user\":{\"enableekoaeps\":true" + fields + "}}");
    }

    @Test
    public void aepsTilesOpenBehindTheKycGate() throws Exception {
        d = new Dashboard("9876543210").open();
        GridView g = d.fragment.aepsGrid;
        // With no user flags, every tile opens its screen directly.
        d.opens(g, 1002, SettlementActivity.class);
        d.opens(g, 1006, MicroAtmActivity.class);
        d.opens(g, 1101, MoneyIPayActivity.class);
        d.opens(g, 1102, MoneyActivity.class);
        d.opens(g, 1103, ClareMoneyActivity.class);
        user(",\"ipaydmrkycmandatory\":true,\"isipaykycapproved\":true");
        d.opens(g, 1101, MoneyIPayActivity.class);
        // Mandatory iPay KYC without approval sends 1101 to the KYC screen instead.
        user(",\"ipaydmrkycmandatory\":true");
        d.opens(g, 1101, KYCIPayActivity.class);

        // Mandatory but approved: no gate, even with a charge.
        user(",\"kycmandatory\":true,\"kycstatus\":\"APPROVED\",\"enablekyccharge\":true");
        d.opens(g, 1002, SettlementActivity.class);
        // Not approved, charge on: the charge dialog, nothing opens; the report has no gate.
        String gate = ",\"kycmandatory\":true,\"kycstatus\":\"PENDING\"";
        user(gate + ",\"enablekyccharge\":true,\"kycchargemsg\":\"Pay Rs 10\",\"defaultkyc\":\"online\"");
        // tap rather than opens, because the gate must start nothing.
        d.tap(g, 1002);
        assertNull(d.next());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the kycchargemsg text.
        assertEquals("Pay Rs 10", ((TextView) dialog.findViewById(R.id.summary)).getText().toString());
        // The report tile opens while the charge dialog stays shown.
        d.opens(g, 1004, AepsReportActivity.class);
        // Submitting with this session closes the dialog, starts nothing, toasts the retry message
        // and leaves the host running.
        dialog.findViewById(R.id.btn_submit).performClick();
        assertFalse(dialog.isShowing());
        assertNull(d.next());
        assertEquals(d.activity.getString(R.string.something_try), ShadowToast.getTextOfLatestToast());
        assertFalse(d.activity.isFinishing());
        // No charge, default not offline: the tile opens.
        user(gate + ",\"defaultkyc\":\"online\"");
        d.opens(g, 1103, ClareMoneyActivity.class);

        // Charge dialog submitted with the offline default: KycActivity "JAI", host finishes.
        user(gate + ",\"enablekyccharge\":true,\"defaultkyc\":\"offline\"");
        // The charge dialog comes first, and the KYC screen starts only after submit.
        d.tap(g, 1006);
        assertNull(d.next());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        kycJaiAndFinished();
        // No charge, offline default: straight to KycActivity "JAI", host finishes.
        d.open();
        user(gate + ",\"defaultkyc\":\"offline\"");
        // The grid is read again from the fragment because the earlier host finished and open()
        // made a new one.
        d.tap(d.fragment.aepsGrid, 1102);
        kycJaiAndFinished();
    }

    /**
     * The gate's outcome: KycActivity started with type "JAI" and the host finishing.
     */
    private void kycJaiAndFinished() {
        Intent i = d.next();
        assertEquals(KycActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("JAI", i.getStringExtra(AppConstants.EXTRA_TYPE));
        assertTrue(d.activity.isFinishing());
    }
}
