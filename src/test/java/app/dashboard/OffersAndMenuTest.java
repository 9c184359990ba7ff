/*
 * Drives the offers strip and the slide menu of an opened dashboard through taps, and checks what
 * each tap starts, shows or shares. offer() forces a layout so strip items exist before they are
 * clicked. assertCollapsed compares the panel's translation with its height to tell the two menu
 * states apart. Intents are read in start order through Dashboard.next(), so every tap that starts
 * a screen is followed by exactly one read.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.starmoneyapp.R;
import com.starmoneyapp.activity.AboutUsActivity;
import com.starmoneyapp.activity.BankDetailsActivity;
import com.starmoneyapp.activity.CashBackActivity;
import com.starmoneyapp.activity.ChangePasswordActivity;
import com.starmoneyapp.activity.ContactUsActivity;
import com.starmoneyapp.activity.DthTollfreeActivity;
import com.starmoneyapp.activity.ExpandableSocialListViewActivity;
import com.starmoneyapp.activity.KycActivity;
import com.starmoneyapp.activity.PaymentRequestActivity;
import com.starmoneyapp.activity.PolicyActivity;
import com.starmoneyapp.activity.ReportServicesActivity;
import com.starmoneyapp.activity.SettingsActivity;
import com.starmoneyapp.activity.TransactionActivity;
import com.starmoneyapp.secure.ForgotMpinActivity;

import common.AppConstants;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The offers strip and the slide menu. */
@RunWith(RobolectricTestRunner.class)
public class OffersAndMenuTest {

    private Dashboard d;

    @After
    public void stop() {
        d.server.stop();
    }

    /** Taps offer i of the strip, laying the strip out first if it is not. */
    private void offer(int i) {
        RecyclerView r = d.fragment.offersRecycler;
        // Under Robolectric the recycler may not have laid out its children, leaving no holder for
        // position i. Measuring at exactly 1080 px wide and at most 400 px high, then laying out
        // at the measured height, creates the holders.
        if (r.findViewHolderForAdapterPosition(i) == null) {
            r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
            r.layout(0, 0, 1080, r.getMeasuredHeight());
        }
        // The click goes to the item's ok view, not to the row itself.
        r.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ok).performClick();
    }

    @Test
    public void offersOpenCashbackShowTodaysOffersAndShareTheReferral() throws Exception {
        d = new Dashboard("9876543210").open();
        RecyclerView r = d.fragment.offersRecycler;
        // A default session yields three offers: cashback at 0, today's offers at 1 and refer at
        // 2.
        assertEquals(3, r.getAdapter().getItemCount());
        offer(0);
        assertEquals(CashBackActivity.class.getName(), d.next().getComponent().getClassName());
        for (int i = 0; i < 3; i++) {
            // Each offer's animation loads asynchronously, so every composition is awaited before
            // going on.
            LottieAnimationView a = r.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.offers_image);
            Dashboard.waitFor(() -> a.getComposition() != null);
        }

        offer(1); // the dialog opens with the offers the reply stored
        // The dialog appears only after the reply, hence the wait.
        Dashboard.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(d.session.getOffersHtml().contains("2% cashback"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Today's offers", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // The web view must load exactly the HTML the session kept.
        assertEquals(d.session.getOffersHtml(),
                shadowOf((WebView) dialog.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data);

        // FileProvider keeps each authority's roots in a static map; under Robolectric every test has
        // its own cache dir, so a root kept by an earlier test in this JVM would refuse the file.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Sharing writes an image into the cache's shared folder and wraps the send intent in a
        // chooser.
        offer(2);
        Intent chooser = d.next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.starmoneyapp.fileprovider", uri.getAuthority());
        // The file must exist and hold data under cacheDir/shared, found by the URI's last
        // segment.
        assertTrue(new File(d.activity.getCacheDir(), "shared/" + uri.getLastPathSegment()).length() > 0);
        // The expected text is the referral message, a newline, then the share link built from the
        // two constants with the fixed tail.
        assertEquals(d.session.getReferralMessage() + "\n" + AppConstants.SHARE_LINK_BASE + AppConstants.SHARE_LINK_QUERY
                + "AB12&apn=com.starmoneyapp", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutTodaysOffersTheStripHasCashbackAndRefer() throws Exception {
        d = new Dashboard("9876543210").set("{\"todayoffers\":\"false\"}").open();
        // With todayoffers off the strip keeps two items, and the second, refer, carries id 3.
        assertEquals(2, d.fragment.offersAdapter.items.size());
        assertEquals(3, d.fragment.offersAdapter.items.get(1).getId());
    }

    private void assertCollapsed(boolean collapsed) {
        View panel = d.view(R.id.slide_conten);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Collapsed means the floating menu shows and the expanded container is gone; expanded is
        // the reverse.
        assertEquals(collapsed, d.view(R.id.container_floating_menu).getVisibility() == View.VISIBLE);
        assertEquals(collapsed, d.view(R.id.expand_container).getVisibility() == View.GONE);
        // peek is 32 dp in pixels. Collapsed, the panel slides down by its height less the peek,
        // within half a pixel: at density 2, a 500 px panel gives 500 − 64 = 436 px. Expanded, it
        // sits at 0.
        float peek = 32 * d.activity.getResources().getDisplayMetrics().density;
        assertEquals(collapsed ? panel.getHeight() - peek : 0, panel.getTranslationY(), 0.5);
    }

    @Test
    public void slideMenuExpandsCollapsesAndOpensEachRow() throws Exception {
        d = new Dashboard("9876543210").open();
        View panel = d.view(R.id.slide_conten);
        // Translation is derived from the panel's height, so the check waits until layout has
        // given it one.
        Dashboard.waitFor(() -> panel.getHeight() > 0);
        assertCollapsed(true);
        assertTrue(panel.getTranslationY() > 0);
        // Each pair is a control and the state expected after clicking it, with 1 for collapsed:
        // up and menu expand, down and menu2 collapse.
        int[][] toggles = {{R.id.up, 0}, {R.id.down, 1}, {R.id.menu, 0}, {R.id.menu2, 1}};
        for (int[] t : toggles) {
            d.view(t[0]).performClick();
            // The new state is read only once the requested layout has run.
            Dashboard.waitFor(() -> !panel.isLayoutRequested());
            assertCollapsed(t[1] == 1);
        }
        // Expands the menu again before its rows are clicked.
        d.view(R.id.menu).performClick();
        String base = d.session.getBaseUrl();
        Object[][] rows = {
                {R.id.report, ReportServicesActivity.class}, {R.id.report2, ReportServicesActivity.class},
                {R.id.search_trans, TransactionActivity.class}, {R.id.recharge_comm, ExpandableSocialListViewActivity.class},
                {R.id.kyc, KycActivity.class, AppConstants.EXTRA_TYPE, "true"},
                {R.id.payment_req, PaymentRequestActivity.class}, {R.id.bank, BankDetailsActivity.class},
                {R.id.dth_tollfree, DthTollfreeActivity.class}, {R.id.change_pass, ChangePasswordActivity.class},
                {R.id.change_pin, ForgotMpinActivity.class}, {R.id.about_us, AboutUsActivity.class},
                {R.id.contact_us, ContactUsActivity.class},
                {R.id.terms, PolicyActivity.class, AppConstants.EXTRA_URL, base + "/terms-conditions", R.string.title_nav_term},
                {R.id.privacy_pol, PolicyActivity.class, AppConstants.EXTRA_URL, base + "/privacy-policy", R.string.title_nav_privacy_policy},
                {R.id.refund_pol, PolicyActivity.class, AppConstants.EXTRA_URL, base + "/refund-policy", R.string.title_nav_refund_policy},
                {R.id.pay_terms, PolicyActivity.class, AppConstants.EXTRA_URL, base + "/payment-terms", R.string.title_nav_payment_terms}};
        for (Object[] row : rows) {
            d.view((int) row[0]).performClick();
            Intent i = d.next();
            assertEquals(((Class<?>) row[1]).getName(), i.getComponent().getClassName());
            // Rows longer than two carry an extra to check, and rows of five also carry a title.
            if (row.length > 2) {
                assertEquals(row[3], i.getStringExtra((String) row[2]));
            }
            if (row.length > 4) {
                assertEquals(d.activity.getString((int) row[4]), i.getStringExtra(AppConstants.EXTRA_TITLE));
            }
        }
        for (int id : new int[]{R.id.favourite, R.id.favourite2}) {
            // Reset so the toast read next must come from this click.
            ShadowToast.reset();
            d.view(id).performClick();
            assertEquals(d.activity.getString(R.string.coming_soon), ShadowToast.getTextOfLatestToast());
            // These rows start nothing.
            assertNull(d.next());
        }
        for (int id : new int[]{R.id.settings, R.id.settings2}) {
            // Clicking settings finishes the host, so each id gets a fresh activity, and the check
            // that it is not finishing comes first.
            d.open();
            assertFalse(d.activity.isFinishing());
            d.view(id).performClick();
            assertEquals(SettingsActivity.class.getName(), d.next().getComponent().getClassName());
            assertTrue(d.activity.isFinishing());
        }
    }
}
