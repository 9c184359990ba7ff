/*
 * Robolectric tests of the dashboard's AEPS tiles. Each test opens a Dashboard helper with the
 * USER profile and taps tiles of its aepsGrid by id. It then checks the screen started, the OTP
 * dialogs, toasts and alerts, and the configuration handed to the AEPS SDK. SDK screens are built
 * as real activities and their results fed back, so the flow after each result runs too.
 */
package app.dashboard;

import static com.clareinfotech.aepssdk.data.MenuAction.AADHAR_PAY;
import static com.clareinfotech.aepssdk.data.MenuAction.BALANCE_ENQUIRY;
import static com.clareinfotech.aepssdk.data.MenuAction.CASH_WITHDRAWAL;
import static com.clareinfotech.aepssdk.data.MenuAction.DAILY_2FA_AADHAR_PAY;
import static com.clareinfotech.aepssdk.data.MenuAction.DAILY_2FA_AEPS;
import static com.clareinfotech.aepssdk.data.MenuAction.EKYC;
import static com.clareinfotech.aepssdk.data.MenuAction.MINI_STATEMENT;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.clareinfotech.aepssdk.data.MenuAction;
import com.clareinfotech.aepssdk.data.Provider;
import com.clareinfotech.aepssdk.ui.splash.SplashActivity;
import com.clareinfotech.aepssdk.util.config.AepsConfiguration;
import com.clareinfotech.aepssdk.util.config.AppFlow;
import com.clnf.android.sdk.ekyc.EKycActivity;
import com.starmoneyapp.R;
import com.starmoneyapp.activity.KycActivity;
import com.starmoneyapp.micro.CardUPIActivity;

import common.AppConstants;
import in.co.eko.ekopay.EkoPayActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Fingpay AEPS, micro ATM and Eko AEPS, through settings, eKYC, OTP and the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AepsFlowsTest {

    /**
     * Both location permissions; open() grants them only when asked, so tests opened without
     * location see the runtime request.
     */
    private static final String[] LOC = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /** Menu switches, and AppFlow switches where neighbours and each OTP/eKYC pair differ (see sdk). */
    private static final String USER = "{\"user\":{\"enableekoaeps\":true,\"enableaadhaarpay\":true,\"enableap2fafingpay\":true,"
            + "\"enableaeps2faeko\":true,\"enableekoaepstxn2fa\":true,\"enablepaysprintaepsekycotp\":true,"
            + "\"enableclareinfotechaepsekycotp\":true,\"enableekoaepsekycotp\":true,\"enableipayaepsekyc\":true,"
            + "\"enablefingpayaepsekyc\":true,\"enableyesbankaepsekyc\":true,\"isekokycapproved\":";
    /**
     * Set by open(); stop() needs every test to call it.
     */
    private Dashboard d;

    @After
    public void stop() {
        // Stops the helper's server after each test.
        d.server.stop();
    }

    private void open(String login, boolean located) throws Exception {
        // USER ends at isekokycapproved, so appending "false}}" closes the JSON as a user not yet
        // approved.
        d = new Dashboard(login).set(USER + "false}}").open();
        if (located) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOC);
        }
    }

    /** Waits until cls is the host's latest started screen and takes its intent. */
    private Intent started(Class<?> cls) {
        // Peeks without consuming, so the wait can repeat until the start happens; next() then
        // takes the intent.
        Dashboard.waitFor(() -> {
            Intent i = shadowOf(d.activity).peekNextStartedActivity();
            return i != null && cls.getName().equals(i.getComponent().getClassName());
        });
        return d.next();
    }

    /** Waits for the SDK screen started for a result, runs its stand-in on that intent and hands the answer back. */
    private Intent runForResult(Class<? extends Activity> sdk) {
        Intent sent = started(sdk);
        // setup() takes the SDK activity through its start-up with the intent the dashboard sent,
        // and whatever result it set is delivered back to the dashboard as an activity result.
        Activity a = Robolectric.buildActivity(sdk, sent).setup().get();
        shadowOf(d.activity).receiveResult(sent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        // Returned so callers can check the extras the dashboard sent.
        return sent;
    }

    /** The AEPS SDK got provider, 2FA switches, menu, USER's AppFlow, and the session's retailer, place and charge. */
    private void sdk(Intent i, Provider provider, boolean daily, boolean txn, MenuAction... menu) {
        // The configuration travels as a Serializable extra of SplashActivity.
        AepsConfiguration c = (AepsConfiguration) i.getSerializableExtra(SplashActivity.EXTRA_CONFIGURATION);
        AppFlow f = c.getAppFlow();
        assertEquals(provider, c.getProvider());
        // The menu is compared element by element, so order matters. The flag array below holds
        // the two 2FA switches, then six OTP flags and six eKYC flags in one provider order.
        assertEquals(Arrays.asList(menu), c.getMainMenu());
        // ipay and fingpay OTP come from the AEPS settings (false for every stand-in user), the rest from USER
        assertArrayEquals(new boolean[]{daily, txn, false, true, false, true, false, true, true, false, true, false, true, false},
                new boolean[]{c.isEnableDaily2fa(), c.isEnableTxn2fa(), f.isIpayEkycOtp(), f.isPaysprintEkycOtp(),
                        f.isFingpayEkycOtp(), f.isClareinfotechEkycOtp(), f.isYesbankEkycOtp(), f.isEkoEkycOtp(), f.isIpayEkyc(),
                        f.isPaysprintEkyc(), f.isFingpayEkyc(), f.isClareinfotechEkyc(), f.isYesbankEkyc(), f.isEkoEkyc()});
        // The retailer id and name, the location and the 2FA charge must equal the session's
        // values, compared as one list.
        assertEquals(Arrays.asList(d.session.getUserId(), d.session.getUserName(), d.session.getLatitude(), d.session.getLongitude(),
                d.session.getTwoFaCharge()), Arrays.asList(c.getRetailerDetail().getId(), c.getRetailerDetail().getName(),
                c.getLat(), c.getLng(), c.getTwofacharge()));
    }

    private Dialog otpDialog(Dialog before, String text) {
        // Passing the previous dialog makes the wait need a new one; null accepts any dialog that
        // has a summary view.
        Dashboard.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.summary) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(text, ((TextView) dialog.findViewById(R.id.summary)).getText().toString());
        return dialog;
    }

    private static void submit(Dialog dialog, String otp) {
        ((TextView) dialog.findViewById(R.id.input_otp)).setText(otp);
        // The click drives the dialog's own submit handler with the typed OTP.
        dialog.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void fingpayAepsOpensTheSdkOnceLocationIsGranted() throws Exception {
        // Opened without location, so the first tap must stop at the permission request.
        open("9876543210", false);
        d.tap(d.fragment.aepsGrid, 1001);
        Dashboard.waitFor(() -> shadowOf(d.activity).getLastRequestedPermission() != null);
        assertArrayEquals(LOC, shadowOf(d.activity).getLastRequestedPermission().requestedPermissions);
        // The permission request is the only started intent; the null next() shows the SDK was not
        // started before the grant.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", d.next().getAction());
        assertNull(d.next());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOC);
        d.tap(d.fragment.aepsGrid, 1001);
        // After the grant the same tile reaches the SDK, with daily 2FA on, transaction 2FA off,
        // and EKYC and DAILY_2FA_AADHAR_PAY in the menu.
        sdk(started(SplashActivity.class), Provider.FINGPAY, true, false,
                CASH_WITHDRAWAL, AADHAR_PAY, BALANCE_ENQUIRY, MINI_STATEMENT, EKYC, DAILY_2FA_AADHAR_PAY);
        // The session holds the same charge the SDK received.
        assertEquals("2.00", d.session.getTwoFaCharge());
    }

    @Test
    public void microAtmOpensCardSwipe() throws Exception {
        open("9876543210", true);
        // With location granted, tile 1005 goes straight to the card screen.
        d.tap(d.fragment.aepsGrid, 1005);
        started(CardUPIActivity.class);
        // No toast here, unlike the eKYC route in the last test.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ekoAepsOnboardsThroughTheOtpAndEkoPay() throws Exception {
        open("9876543210", false);
        // An unapproved user gets the OTP dialog instead of the SDK.
        d.tap(d.fragment.aepsGrid, 10011);
        // The summary shows only the login's last four digits, 3210.
        Dialog dialog = otpDialog(null, "OTP sent to XXXXXX3210");
        // A one-digit OTP leaves the dialog open.
        submit(dialog, "5");
        assertTrue(dialog.isShowing());
        // A two-digit OTP gets the "Invalid OTP" toast, which appears later, hence the wait.
        submit(dialog, "12");
        Dashboard.waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        // Tapping again opens a new dialog, and the server's pending OTP is submitted to it.
        d.tap(d.fragment.aepsGrid, 10011);
        submit(otpDialog(dialog, "OTP sent again"), d.server.pendingOtp("101"));
        d.set("{\"noticetext\":\"-\"}");
        Intent pay = runForResult(EkoPayActivity.class);
        // Key/value pairs, checked two at a time by the loop.
        String[] want = {"environment", "uat", "product", "aeps", "developer_key", "standin-developer-key-0001",
                "initiator_id", "9000000001", "callback_url", "http://localhost/ekopay/callback", "user_code", "20810200",
                "initiator_logo_url", "http://localhost/files/top1.png", "partner_name", "Star Money"};
        for (int i = 0; i < want.length; i += 2) {
            assertEquals(want[i + 1], pay.getStringExtra(want[i]));
        }
        // Only the shape of the timestamp and key is checked: thirteen digits, and 43 characters
        // plus a final "=".
        assertTrue(pay.getStringExtra("secret_key_timestamp").matches("\\d{13}"));
        assertTrue(pay.getStringExtra("secret_key").matches("[\\w+/]{43}="));
        // EkoPay's answer refreshes the profile, which brings the stored notice back
        Dashboard.waitFor(() -> d.session.getNoticeText().equals("Welcome to the new dashboard"));
        // Now approved, so the same tile opens the SDK directly.
        d.set(USER + "true}}");
        d.tap(d.fragment.aepsGrid, 10011);
        // Here transaction 2FA is on and daily off, and DAILY_2FA_AEPS replaces EKYC in the menu.
        sdk(started(SplashActivity.class), Provider.EKO, false, true,
                CASH_WITHDRAWAL, AADHAR_PAY, BALANCE_ENQUIRY, MINI_STATEMENT, DAILY_2FA_AEPS);
    }

    /** User 301 lacks eKYC and Eko documents: eKYC runs first (its answer picks the screen), "876" opens the KYC upload. */
    @Test
    public void withoutEkycOrEkoDocumentsTheFlowsGoThroughKyc() throws Exception {
        open("9876500301", true);
        // eKYC runs before the SDK even with location granted.
        d.tap(d.fragment.aepsGrid, 1001);
        runForResult(EKycActivity.class);
        // Both 2FA switches are off for this user.
        sdk(started(SplashActivity.class), Provider.FINGPAY, false, false,
                CASH_WITHDRAWAL, AADHAR_PAY, BALANCE_ENQUIRY, MINI_STATEMENT, EKYC, DAILY_2FA_AADHAR_PAY);
        d.tap(d.fragment.aepsGrid, 1005);
        runForResult(EKycActivity.class);
        started(CardUPIActivity.class);
        assertEquals("Launching card swipe", ShadowToast.getTextOfLatestToast());
        // With an empty latitude, both tiles still run eKYC and then stop at a "Location not
        // available" alert.
        d.set("{\"latitude\":\"\"}");
        for (int tile : new int[]{1001, 1005}) {
            d.tap(d.fragment.aepsGrid, tile);
            runForResult(EKycActivity.class);
            assertEquals("Location not available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
        d.tap(d.fragment.aepsGrid, 10011);
        // The KYC screen gets EXTRA_TYPE "false", along with a toast.
        assertEquals("false", started(KycActivity.class).getStringExtra(AppConstants.EXTRA_TYPE));
        assertEquals("Upload your KYC documents first", ShadowToast.getTextOfLatestToast());
    }
}
