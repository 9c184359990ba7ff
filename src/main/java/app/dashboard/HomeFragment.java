/*
 * Home screen of the app as a fragment. It builds grids of service tiles from session flags and
 * routes each tile tap to a screen, an SDK launch or a server request. It also shows banners, an
 * offers strip, a notice ticker and recent transactions. onCreate prepares the session, progress
 * dialog and listener registration before onCreateView, which wires every view and sends the
 * banner, recent-transaction and config requests. Replies come back through onServiceResult, where
 * a tag code picks the reaction. Results from the payment and eKYC screens return through
 * onActivityResult, keyed by request code.
 */
package app.dashboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.HomeTabAdapter;

import bannerevents.BannerClickListener;

import banners.BannerItem;
import banners.ResourceBanner;
import banners.UrlBanner;

import bannerslider.views.BannerSlider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.clareinfotech.aepssdk.data.MenuAction;
import com.clareinfotech.aepssdk.data.Provider;
import com.clareinfotech.aepssdk.data.RetailerDetail;
import com.clareinfotech.aepssdk.ui.splash.SplashActivity;
import com.clareinfotech.aepssdk.util.config.AepsConfiguration;
import com.clareinfotech.aepssdk.util.config.AppFlow;
import com.clareinfotech.aepssdk.util.config.SslPinningConfiguration;
import com.clnf.android.sdk.ekyc.EKycActivity;
import com.clnf.android.sdk.ekyc.EKycApp;
import com.clnf.android.sdk.ekyc.EKycConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.starmoneyapp.R;
import com.starmoneyapp.activity.AboutUsActivity;
import com.starmoneyapp.activity.BankDetailsActivity;
import com.starmoneyapp.activity.CashBackActivity;
import com.starmoneyapp.activity.ChangePasswordActivity;
import com.starmoneyapp.activity.ContactUsActivity;
import com.starmoneyapp.activity.CreateUserActivity;
import com.starmoneyapp.activity.CreditAndDebitActivity;
import com.starmoneyapp.activity.DownActivity;
import com.starmoneyapp.activity.DthTollfreeActivity;
import com.starmoneyapp.activity.DyanmicActivity;
import com.starmoneyapp.activity.ExpandableSocialListViewActivity;
import com.starmoneyapp.activity.JioBookingActivity;
import com.starmoneyapp.activity.KycActivity;
import com.starmoneyapp.activity.LoadMoneyActivity;
import com.starmoneyapp.activity.LoginActivity;
import com.starmoneyapp.activity.OperatorsActivity;
import com.starmoneyapp.activity.PancardActivity;
import com.starmoneyapp.activity.PaymentRequestActivity;
import com.starmoneyapp.activity.PolicyActivity;
import com.starmoneyapp.activity.RLoadMoneyActivity;
import com.starmoneyapp.activity.ReportServicesActivity;
import com.starmoneyapp.activity.ScanPayActivity;
import com.starmoneyapp.activity.SettingsActivity;
import com.starmoneyapp.activity.TransactionActivity;
import com.starmoneyapp.activity.UserListActivity;
import com.starmoneyapp.activity.UserPaymentRequestActivity;
import com.starmoneyapp.clare.clareactivity.ClareMoneyActivity;
import com.starmoneyapp.ekodmr.eko.MoneyActivity;
import com.starmoneyapp.ekosettlement.act.EkoSettlementActivity;
import com.starmoneyapp.ipaydmr.activity.MoneyIPayActivity;
import com.starmoneyapp.ipaykyc.KYCIPayActivity;
import com.starmoneyapp.micro.AepsReportActivity;
import com.starmoneyapp.micro.CardUPIActivity;
import com.starmoneyapp.micro.MicroAtmActivity;
import com.starmoneyapp.model.HomeTabBean;
import com.starmoneyapp.model.LastTenBean;
import com.starmoneyapp.model.RechargeBean;
import com.starmoneyapp.paytm.activity.AddMoneyActivity;
import com.starmoneyapp.secure.ForgotMpinActivity;
import com.starmoneyapp.settlement.act.SettlementActivity;
import com.starmoneyapp.usingupi.activity.AcceptPaymentCashFreeActivity;
import com.starmoneyapp.usingupi.activity.UsingMobRobUPIActivity;
import com.starmoneyapp.usingupi.activity.UsingUPIActivity;
import com.starmoneyapp.usingupi.activity.UsingUPIPaytmActivity;

import common.AppConstants;
import common.DeviceHelper;
import common.NetworkUtil;

import crashlog.CrashLogger;

import ekokyc.EkoKycOtpRequest;
import ekokyc.EkoKycVerifyRequest;

import in.co.eko.ekopay.EkoPayActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listeners.ServiceListener;
import listeners.StatusListener;

import org.json.JSONObject;

import prefs.SessionManager;

import requests.AepsSettingsRequest;
import requests.AppConfigRequest;
import requests.BalanceRequest;
import requests.BottomBannerRequest;
import requests.LastTenRequest;
import requests.LogoutRequest;
import requests.MoveWalletRequest;
import requests.TodayOffersRequest;
import requests.TopBannerRequest;

import share.ShareUtil;

import slidemenu.SlideMenu;

import styleddialog.DialogAnimation;
import styleddialog.DialogClickListener;
import styleddialog.DialogIcon;
import styleddialog.StyledDialog;

import timeutil.DateUtils;

import utils.EkycConfigFactory;
import utils.HomeData;
import utils.ImageUtils;

/**
 * Acts as its own ServiceListener and StatusListener. Network replies sent with callbackListener
 * arrive in onServiceResult, and app-wide status pushes arrive in onStatusUpdate.
 * View.OnClickListener covers the slide menu and drawer rows wired in onCreateView. The inner
 * adapters are non-static so they can read session and start activities through the fragment.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, ServiceListener, StatusListener {

    /**
     * Passed to CrashLogger.log ahead of each recordException so crash reports carry this screen's
     * class name. It is also the Log tag when the payment result is printed in debug builds.
     */
    public static final String logTag = HomeFragment.class.getSimpleName();
    /**
     * Request code for EkoPayActivity, which is started from a tag 100 reply. onActivityResult
     * compares against it before the eKYC codes, so it must stay different from ekycRequestCode
     * (555) and ekycRetryRequestCode (556), or a payment result would take an eKYC branch.
     */
    public int ekoPayRequestCode = 10923;
    public View rootView;
    public CoordinatorLayout coordinatorLayout;
    public SessionManager session;
    public DeviceHelper helper;
    /**
     * Set to this in onCreate and handed to every request whose reply the fragment interprets
     * itself, so those replies all reach onServiceResult. requestTodaysOffers also forwards into
     * it from its own wrapper listener before doing anything else.
     */
    public ServiceListener callbackListener;
    public StatusListener secondaryListener;
    /**
     * Copy of AppConstants.statusListener taken once in onCreate. If the static is replaced later,
     * this field still points at the earlier listener. It is notified with type "1" and message
     * "2" whenever a SUCCESS reply arrives.
     */
    public StatusListener globalListener;
    /**
     * Rebuilt from HomeData.lastTenList each time a LAST reply arrives, so the strip shows the
     * list exactly as it stood at that moment.
     */
    public LastTenAdapter lastTenAdapter;
    public OffersAdapter offersAdapter;
    public SlideMenu slideMenu;
    /**
     * Both sliders are looked up in onCreateView before their banner requests are sent, because
     * setTopBanners and setBottomBanners dereference these fields when tags 899 and 900 come back.
     */
    public BannerSlider topBanner, bottomBanner;
    public TextView marqueeText;
    public RecyclerView lastTenRecycler, offersRecycler;
    public SwipeRefreshLayout swipeRefresh;
    public TextView panelTitle;
    /**
     * Shared by every setupXTab method and overwritten by each one. After onCreateView it holds
     * whichever tab adapter was created last. Each GridView keeps its own adapter reference, so
     * earlier grids keep working when the field moves on.
     */
    public HomeTabAdapter gridAdapter;
    /**
     * panelGrid is looked up only for the SDealer, MDealer and Dealer roles. For any other role it
     * stays null and setupPanelTab is never called.
     */
    public GridView addMoneyGrid, aepsGrid, rechargeGrid, billGrid, utilityGrid, bookingGrid, dmtGrid, socialGrid, panelGrid;
    /**
     * One non-cancellable dialog reused by every long-running request. showProgress and
     * dismissProgress both check isShowing, so repeated show or dismiss calls do nothing extra.
     * The dialog exists only after onCreate has run.
     */
    public ProgressDialog progressDialog;
    /**
     * responseJson starts as "0" and is replaced by the raw message of each tag 100 reply. The eko
     * fields are filled from that JSON only when its statuscode is SUCCESS. They are then copied
     * one-for-one into the EkoPayActivity bundle under the same key names they were read from.
     */
    public String responseJson = "0", ekoEnvironment = "", ekoProduct = "", ekoSecretKeyTimestamp = "", ekoSecretKey = "", ekoDeveloperKey = "", ekoInitiatorId = "", ekoCallbackUrl = "", ekoUserCode = "", ekoInitiatorLogoUrl = "", ekoPartnerName = "";
    /**
     * Both codes start the same EKycActivity. A success under 555 continues to CardUPIActivity. A
     * success under 556 rebuilds the AEPS configuration and starts the SDK splash, so each caller
     * resumes its own flow after eKYC.
     */
    public final int ekycRequestCode = 555;
    public final int ekycRetryRequestCode = 556;
    public int pendingCount = 0;

    /**
     * Fragments need a public no-argument constructor because the framework re-creates them by
     * reflection after a configuration change or process restart. All setup therefore lives in
     * onCreate and onCreateView.
     */
    public HomeFragment() {
    }

    /**
     * Fills the AEPS grid from getAepsTabs and maps each tile id to its action. It is called once
     * from onCreateView after aepsGrid has been looked up, because it dereferences aepsGrid and
     * rootView directly.
     */
    public final void setupAepsTab() {

        try {

            // getAepsTabs builds a fresh list from session state on every call: here, for the
            // adapter, and again inside each tap. A tap therefore indexes the list as it is at tap
            // time, which lines up with the grid only while the session flags have not changed
            // since setup.
            if (!getAepsTabs().isEmpty()) {

                gridAdapter = new HomeTabAdapter(getActivity(), getAepsTabs(), "");
                aepsGrid.setAdapter(gridAdapter);

                aepsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // The branch is chosen by tile id, not by position, so reordering or
                        // adding tiles in getAepsTabs needs no change to this dispatch.
                        int selectedId = getAepsTabs().get(position).getId();

                        // Tile 1001 takes the longest path. It runs the KYC gate, a network check,
                        // the AEPS settings request, a permission check and the eKYC state check
                        // before the SDK splash starts. Any failing step ends the tap with a
                        // dialog, a retry eKYC flow or nothing at all.
                        if (selectedId == 1001) {

                            // When checkKycAllowed returns false it has already shown the charge
                            // dialog or opened the KYC screen, so the tap simply ends.
                            if (!checkKycAllowed()) {
                                return;
                            }

                            // Checked before the progress dialog is shown, so an offline tap never
                            // leaves a spinner on screen.
                            if (!NetworkUtil.Companion.isNetworkAvailable(getActivity())) {

                                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(getString(R.string.oops))
                                        .setContentText(getString(R.string.network_conn))
                                        .show();

                                return;
                            }

                            // The message is set before showProgress because the same dialog
                            // carries different texts for other requests.
                            progressDialog.setMessage(AppConstants.LOADING_TEXT);
                            showProgress();

                            Map<String, String> params = new HashMap<>();
                            params.put(AppConstants.PARAM_USER_ID, session.getUserId());
                            params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_VALUE);
                            // An anonymous listener is used here instead of callbackListener, so
                            // this reply never reaches onServiceResult. That is why this handler
                            // has to dismiss the progress dialog itself.
                            AepsSettingsRequest.getInstance(getActivity()).sendRequest(new ServiceListener() {
                                @Override
                                public void onServiceResult(final String TAG_CODE, final String message) {

                                    dismissProgress();

                                    // Only the SETAEPS tag continues. Any other tag is shown to
                                    // the user, with the tag itself as the dialog title and the
                                    // server message as its body.
                                    if (TAG_CODE.equals("SETAEPS")) {

                                        // Asks the app-wide status listener, when one is
                                        // registered, for a "loc" update. The latitude and
                                        // longitude that are in session when the builder runs are
                                        // the values passed to the SDK.
                                        if (AppConstants.statusListener != null) {
                                            AppConstants.statusListener.onStatusUpdate(session, null, "", "loc");
                                        }

                                        // When the required permissions are missing this branch
                                        // has no else. The tap ends silently, and the progress
                                        // dialog has already been dismissed above.
                                        if (DeviceHelper.hasRequiredPermissions(requireActivity())) {

                                            // Both eKYC flags must be set. Otherwise
                                            // startEkycFlowRetry runs eKYC under code 556, and
                                            // onActivityResult builds this same configuration on
                                            // success, so the user reaches the SDK either way.
                                            if (session.isEkycCompleted() &&
                                                    session.isEkycVerified()) {

                                                // Menu order is fixed: cash withdrawal, optional
                                                // AADHAR_PAY, balance enquiry, mini statement, then
                                                // the optional eKYC and the two daily 2FA entries.
                                                // For example, with only the Aadhar-pay and eKYC
                                                // flags on, the list is CASH_WITHDRAWAL, AADHAR_PAY,
                                                // BALANCE_ENQUIRY, MINI_STATEMENT, EKYC.
                                                ArrayList<MenuAction> items = new ArrayList<>();
                                                items.add(MenuAction.CASH_WITHDRAWAL);

                                                if (session.getUser().isEnableaadhaarpay()) {
                                                    items.add(MenuAction.AADHAR_PAY);
                                                }

                                                items.add(MenuAction.BALANCE_ENQUIRY);
                                                items.add(MenuAction.MINI_STATEMENT);

                                                if (session.isFingpayEkycEnabled()) {
                                                    items.add(MenuAction.EKYC);
                                                }

                                                if (session.getUser().isEnableaeps2fafingpay()) {
                                                    items.add(MenuAction.DAILY_2FA_AEPS);
                                                }

                                                if (session.getUser().isEnableap2fafingpay()) {
                                                    items.add(MenuAction.DAILY_2FA_AADHAR_PAY);
                                                }

                                                // Root, test-device and version checks are switched
                                                // off, and SSL pinning is passed with false as its
                                                // first argument. AppFlow takes twelve booleans
                                                // purely by position: six OTP flags followed by six
                                                // eKYC flags, in the same provider order. Swapping
                                                // two arguments still compiles but changes which
                                                // provider step is enabled.
                                                AepsConfiguration configuration = new AepsConfiguration.Builder()
                                                        .doRootCheck(false)
                                                        .doTestDeviceCheck(false)
                                                        .doVersionCheck(false)
                                                        .provider(Provider.FINGPAY)
                                                        .enableDaily2fa(session.isFingpayDaily2faEnabled())
                                                        .enableTxn2fa(session.isFingpayTxn2faEnabled())
                                                        .sslPinning(new SslPinningConfiguration(false, AppConstants.SSL_PIN_HOST, Collections.singletonList(AppConstants.SSL_PIN_HASH)))
                                                        .mainMenu(items)
                                                        .twofacharge(session.getTwoFaCharge())
                                                        .lat(session.getLatitude())
                                                        .lng(session.getLongitude())
                                                        .appFlow(new AppFlow(
                                                                session.isIpayEkycOtpEnabled(),
                                                                session.getUser().isEnablepaysprintaepsekycotp(),
                                                                session.isFingpayEkycOtpEnabled(),
                                                                session.getUser().isEnableclareinfotechaepsekycotp(),
                                                                session.getUser().isEnableyesbankaepsekycotp(),
                                                                session.getUser().isEnableekoaepsekycotp(),
                                                                session.getUser().isEnableipayaepsekyc(),
                                                                session.getUser().isEnablepaysprintaepsekyc(),
                                                                session.getUser().isEnablefingpayaepsekyc(),
                                                                session.getUser().isEnableclareinfotechaepsekyc(),
                                                                session.getUser().isEnableyesbankaepsekyc(),
                                                                session.getUser().isEnableekoaepsekyc()
                                                        ))
                                                        .retailerDetail(new RetailerDetail(
                                                                session.getUserId(),
                                                                session.getUserName()
                                                        ))
                                                        .build();

                                                // Starts the SDK's SplashActivity with the finished
                                                // configuration. Nothing in this fragment waits for
                                                // a result from it.
                                                SplashActivity.Companion.start(requireActivity(), configuration);
                                            } else {
                                                // Uses the retry request code so that a successful
                                                // eKYC resumes this AEPS launch rather than the card
                                                // flow used by tile 1005.
                                                startEkycFlowRetry();
                                            }
                                        }

                                    } else {

                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                                .setTitleText(TAG_CODE)
                                                .setContentText(message)
                                                .show();
                                    }
                                }
                            }, AppConstants.URL_AEPS_SETTINGS, params);
                        } else if (selectedId == 1002) {

                            // Settlement is gated on KYC but, unlike tiles 1001 and 1005, opens
                            // without a network check or a server round trip.
                            if (!checkKycAllowed()) {
                                return;
                            }

                            Intent intent = new Intent(getActivity(), SettlementActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 1003) {

                            if (!checkKycAllowed()) {
                                return;
                            }

                            Intent intent = new Intent(getActivity(), EkoSettlementActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                        } else if (selectedId == 1004) {

                            // The AEPS report opens without the KYC gate and without a network
                            // check, so it stays reachable while KYC is pending.
                            Intent intent = new Intent(getActivity(), AepsReportActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                        } else if (selectedId == 1005) {

                            // Tile 1005 follows tile 1001 up to the eKYC check, but opens
                            // CardUPIActivity instead of the SDK. Its fallback is startEkycFlow
                            // (code 555), whose success result opens the same CardUPIActivity.
                            if (!checkKycAllowed()) {
                                return;
                            }

                            if (!NetworkUtil.Companion.isNetworkAvailable(getActivity())) {

                                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(getString(R.string.oops))
                                        .setContentText(getString(R.string.network_conn))
                                        .show();

                                return;
                            }

                            progressDialog.setMessage(AppConstants.LOADING_TEXT);
                            showProgress();

                            Map<String, String> params = new HashMap<>();
                            params.put(AppConstants.PARAM_USER_ID, session.getUserId());
                            params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_VALUE);
                            AepsSettingsRequest.getInstance(getActivity()).sendRequest(new ServiceListener() {
                                @Override
                                public void onServiceResult(final String TAG_CODE, final String message) {

                                    dismissProgress();

                                    if (TAG_CODE.equals("SETAEPS")) {

                                        if (AppConstants.statusListener != null) {
                                            AppConstants.statusListener.onStatusUpdate(session, null, "", "loc");
                                        }

                                        if (DeviceHelper.hasRequiredPermissions(requireActivity())) {

                                            if (session.isEkycCompleted() &&
                                                    session.isEkycVerified()) {

                                                if (AppConstants.statusListener != null) {
                                                    AppConstants.statusListener.onStatusUpdate(session, null, "", "loc");
                                                }

                                                // Started through the fragment rather than the
                                                // activity; since no result is expected, either
                                                // opens the screen the same way.
                                                Intent i = new Intent(getActivity(), CardUPIActivity.class);
                                                startActivity(i);
                                                requireActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                                            } else {
                                                // Uses the first eKYC code so that onActivityResult
                                                // continues to the card screen, not to the SDK
                                                // launch.
                                                startEkycFlow();
                                            }
                                        }

                                    } else {

                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                                .setTitleText(TAG_CODE)
                                                .setContentText(message)
                                                .show();
                                    }
                                }
                            }, AppConstants.URL_AEPS_SETTINGS, params);
                        } else if (selectedId == 10011) {

                            // Tile 10011 starts the SDK directly, without an AEPS settings
                            // request, but first requires the eko KYC approval flag on the user.
                            if (!checkKycAllowed()) {
                                return;
                            }

                            // When that approval is missing, an OTP is requested instead. Reply
                            // tags 1282 or 302 open showKycOtpDialog through onServiceResult.
                            // Nothing relaunches the SDK after verification, so the tile has to be
                            // tapped again.
                            if (!session.getUser().isIsekokycapproved()) {
                                requestAepsAuth();
                                return;
                            }

                            // Same menu layout as tile 1001, but the eKYC and daily 2FA entries
                            // follow the user's eko flags instead of the session helpers.
                            ArrayList<MenuAction> items = new ArrayList<>();
                            items.add(MenuAction.CASH_WITHDRAWAL);

                            if (session.getUser().isEnableaadhaarpay()) {
                                items.add(MenuAction.AADHAR_PAY);
                            }

                            items.add(MenuAction.BALANCE_ENQUIRY);
                            items.add(MenuAction.MINI_STATEMENT);

                            if (session.getUser().isEnableekoaepsekyc()) {
                                items.add(MenuAction.EKYC);
                            }

                            if (session.getUser().isEnableaeps2faeko()) {
                                items.add(MenuAction.DAILY_2FA_AEPS);
                            }

                            if (session.getUser().isEnableap2faeko()) {
                                items.add(MenuAction.DAILY_2FA_AADHAR_PAY);
                            }

                            // Differs from the tile 1001 configuration only in the provider and in
                            // where the daily and transaction 2FA flags are read. The AppFlow
                            // argument list is identical and must stay in the same order.
                            AepsConfiguration configuration = new AepsConfiguration.Builder()
                                    .doRootCheck(false)
                                    .doTestDeviceCheck(false)
                                    .doVersionCheck(false)
                                    .provider(Provider.EKO)
                                    .enableDaily2fa(session.getUser().isEnableekoaepsdaily2fa())
                                    .enableTxn2fa(session.getUser().isEnableekoaepstxn2fa())
                                    .sslPinning(new SslPinningConfiguration(false, AppConstants.SSL_PIN_HOST, Collections.singletonList(AppConstants.SSL_PIN_HASH)))
                                    .mainMenu(items)
                                    .twofacharge(session.getTwoFaCharge())
                                    .lat(session.getLatitude())
                                    .lng(session.getLongitude())
                                    .appFlow(new AppFlow(
                                            session.isIpayEkycOtpEnabled(),
                                            session.getUser().isEnablepaysprintaepsekycotp(),
                                            session.isFingpayEkycOtpEnabled(),
                                            session.getUser().isEnableclareinfotechaepsekycotp(),
                                            session.getUser().isEnableyesbankaepsekycotp(),
                                            session.getUser().isEnableekoaepsekycotp(),
                                            session.getUser().isEnableipayaepsekyc(),
                                            session.getUser().isEnablepaysprintaepsekyc(),
                                            session.getUser().isEnablefingpayaepsekyc(),
                                            session.getUser().isEnableclareinfotechaepsekyc(),
                                            session.getUser().isEnableyesbankaepsekyc(),
                                            session.getUser().isEnableekoaepsekyc()
                                    ))
                                    .retailerDetail(new RetailerDetail(
                                            session.getUserId(),
                                            session.getUserName()
                                    ))
                                    .build();

                            // getActivity is used here because this runs synchronously inside the
                            // tap, while the fragment is still attached.
                            SplashActivity.Companion.start(getActivity(), configuration);
                        } else if (selectedId == 906) {
                            // Tile 906 opens the amount dialog without a KYC check. The amount is
                            // sent only after submit, through requestMoveWallet.
                            showMoveWalletDialog();
                        } else if (selectedId == 1006) {

                            if (!checkKycAllowed()) {
                                return;
                            }

                            // Tile 1006 is the report entry that getAepsTabs adds behind the same
                            // micro ATM flag as tile 1005.
                            Intent intent = new Intent(getActivity(), MicroAtmActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 1101) {

                            if (!checkKycAllowed()) {
                                return;
                            }

                            Intent intent;

                            // Decision table: KYC mandatory and approved opens MoneyIPayActivity;
                            // mandatory and not approved opens KYCIPayActivity; not mandatory
                            // opens MoneyIPayActivity whatever the approval flag says.
                            if (session.getUser().isIpaydmrkycmandatory()) {

                                if (session.getUser().isIsipaykycapproved()) {
                                    // Open Money
                                    intent = new Intent(getActivity(), MoneyIPayActivity.class);
                                } else {
                                    // KYC FIRST
                                    intent = new Intent(getActivity(), KYCIPayActivity.class);
                                }
                            } else {
                                // Open Money
                                intent = new Intent(getActivity(), MoneyIPayActivity.class);
                            }

                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 1102) {

                            if (!checkKycAllowed()) {
                                return;
                            }

                            // Tiles 1102 and 1103 need only the KYC gate and then open their money
                            // screens directly.
                            Intent intent = new Intent(getActivity(), MoneyActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 1103) {

                            if (!checkKycAllowed()) {
                                return;
                            }

                            Intent intent = new Intent(getActivity(), ClareMoneyActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                    }
                });
            } else {
                // An empty list hides the whole AEPS section, title included, instead of showing
                // an empty grid.
                rootView.findViewById(R.id.services_tab_aeps).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any failure while building this tab is logged and swallowed, so one broken tab
            // cannot stop onCreateView from setting up the others.
            e.printStackTrace();

            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
        }
    }

    /**
     * Bill tiles 201 to 206 all open OperatorsActivity and differ only in the title resource and
     * the type constant passed as extras.
     */
    public final void setupBillTab() {

        try {

            if (getBillTabs().size() > 0) {

                gridAdapter = new HomeTabAdapter(getActivity(), getBillTabs(), "");
                billGrid.setAdapter(gridAdapter);

                billGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        int selectedId = getBillTabs().get(position).getId();

                        // Each branch differs only in its EXTRA_TITLE string and EXTRA_TYPE
                        // constant. A new bill tile needs a branch here with its own pair and a
                        // matching entry in getBillTabs, with the same id in both places.
                        if (selectedId == 201) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_POSTPAID_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_POSTPAID);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 202) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_LANDLINE_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_LANDLINE);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 203) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_BROADBAND_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_BROADBAND);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 204) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_ELECTRICITY_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_ELECTRICITY);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 205) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_GAS_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_GAS);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 206) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_WATER_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_WATER);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                    }
                });

            } else {
                rootView.findViewById(R.id.services_tab_bill).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();

            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
        }
    }

    /**
     * Booking tiles mix OperatorsActivity, dedicated screens and DyanmicActivity. Any id without a
     * branch falls through to a coming-soon toast.
     */
    public final void setupBookingTab() {
        try {

            if (getBookingTabs().size() > 0) {

                gridAdapter = new HomeTabAdapter(getActivity(), getBookingTabs(), "");
                bookingGrid.setAdapter(gridAdapter);

                bookingGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        int selectedId = getBookingTabs().get(position).getId();

                        if (selectedId == 401) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_DTH_CONN_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_DTH_CONNECTION);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 403) {
                            Intent intent = new Intent(getActivity(), PancardActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 404) {
                            Intent intent = new Intent(getActivity(), JioBookingActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 406) {
                            // Tiles 406 and 407 share DyanmicActivity with TYPE_DYNAMIC. They
                            // differ in the code extra ("101" or "102") and in the key used as
                            // name, title and icon file. The icon URL joins IMAGE_BASE_URL, the
                            // session icon path, the key and IMAGE_EXTENSION with no separator
                            // added, so any slashes must already be in those parts.
                            Intent intent = new Intent(getActivity(), DyanmicActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_DYNAMIC);
                            intent.putExtra(AppConstants.EXTRA_CODE, "101");
                            intent.putExtra(AppConstants.EXTRA_ICON_URL, AppConstants.IMAGE_BASE_URL + session.getIconPath() + AppConstants.BOOKING_ONE_KEY + AppConstants.IMAGE_EXTENSION);
                            intent.putExtra(AppConstants.EXTRA_NAME, AppConstants.BOOKING_ONE_KEY);
                            intent.putExtra(AppConstants.EXTRA_TITLE, AppConstants.BOOKING_ONE_KEY);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 407) {
                            Intent intent = new Intent(getActivity(), DyanmicActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_DYNAMIC);
                            intent.putExtra(AppConstants.EXTRA_CODE, "102");
                            intent.putExtra(AppConstants.EXTRA_ICON_URL, AppConstants.IMAGE_BASE_URL + session.getIconPath() + AppConstants.BOOKING_TWO_KEY + AppConstants.IMAGE_EXTENSION);
                            intent.putExtra(AppConstants.EXTRA_NAME, AppConstants.BOOKING_TWO_KEY);
                            intent.putExtra(AppConstants.EXTRA_TITLE, AppConstants.BOOKING_TWO_KEY);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else {
                            // Tile 405, which getBookingTabs adds when bus booking is enabled, has
                            // no branch and lands here, as does any id added later without a
                            // branch.
                            Toast.makeText(getActivity(), getActivity().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            } else {
                rootView.findViewById(R.id.services_tab_Booking).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();

            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
        }
    }

    /**
     * Builds the money-transfer grid the same way as the AEPS tab, but without KYC gates.
     * getDmtTabs returns an empty list, so the hide branch is the one taken.
     */
    public final void setupDmtTab() {

        try {

            if (!getDmtTabs().isEmpty()) {

                gridAdapter = new HomeTabAdapter(getActivity(), getDmtTabs(), "");
                dmtGrid.setAdapter(gridAdapter);

                dmtGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        int selectedId = getDmtTabs().get(position).getId();

                        // Same KYC-mandatory decision as AEPS tile 1101: only a mandatory,
                        // unapproved KYC redirects to KYCIPayActivity.
                        if (selectedId == 1101) {

                            Intent intent;

                            if (session.getUser().isIpaydmrkycmandatory()) {

                                if (session.getUser().isIsipaykycapproved()) {
                                    // Open Money
                                    intent = new Intent(getActivity(), MoneyIPayActivity.class);
                                } else {
                                    // KYC FIRST
                                    intent = new Intent(getActivity(), KYCIPayActivity.class);
                                }
                            } else {
                                // Open Money
                                intent = new Intent(getActivity(), MoneyIPayActivity.class);
                            }

                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 1102) {

                            Intent intent = new Intent(getActivity(), MoneyActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 1103) {

                            Intent intent = new Intent(getActivity(), ClareMoneyActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                    }
                });

            } else {
                rootView.findViewById(R.id.services_tab_dmt).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();

            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
        }
    }

    /**
     * Panel tiles open downline management screens. setupPanelTab runs only for the SDealer,
     * MDealer and Dealer roles, which are also the only roles getPanelTabs adds tiles for.
     */
    public final void setupPanelTab() {

        try {

            if (getPanelTabs().size() > 0) {

                gridAdapter = new HomeTabAdapter(getActivity(), getPanelTabs(), "");
                panelGrid.setAdapter(gridAdapter);

                panelGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        int selectedId = getPanelTabs().get(position).getId();

                        if (selectedId == 1701) {

                            Intent intent = new Intent(getActivity(), CreateUserActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 1702) {

                            Intent intent = new Intent(getActivity(), CreditAndDebitActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 1703) {

                            // The three list tiles share UserListActivity and differ only in
                            // EXTRA_USER_TYPE. Its values are the same role strings that
                            // getPanelTabs and onCreateView compare against.
                            Intent intent = new Intent(getActivity(), UserListActivity.class);
                            intent.putExtra(AppConstants.EXTRA_USER_TYPE, "MDealer");
                            startActivity(intent);
                            // List screens enter with abc_anim_android_rl, while the other panel
                            // tiles slide in with slide_right.
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (selectedId == 1704) {

                            Intent intent = new Intent(getActivity(), UserListActivity.class);
                            intent.putExtra(AppConstants.EXTRA_USER_TYPE, "Dealer");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (selectedId == 1705) {

                            Intent intent = new Intent(getActivity(), UserListActivity.class);
                            intent.putExtra(AppConstants.EXTRA_USER_TYPE, "Vendor");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (selectedId == 1706) {

                            Intent intent = new Intent(getActivity(), UserPaymentRequestActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 1707) {

                            Intent intent = new Intent(getActivity(), DownActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                    }
                });

            } else {
                rootView.findViewById(R.id.services_tab_panel).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();

            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
        }
    }

    /**
     * Recharge tiles 100 to 107. Tiles 101 to 103 use the tile's own label as the screen title;
     * the others use a fixed string.
     */
    public final void setupRechargeTab() {

        try {

            if (getRechargeTabs().size() > 0) {

                gridAdapter = new HomeTabAdapter(getActivity(), getRechargeTabs(), "");
                rechargeGrid.setAdapter(gridAdapter);

                rechargeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        int selectedId = getRechargeTabs().get(position).getId();

                        // Read once per tap so that tiles 101, 102 and 103 pass the label the grid
                        // showed as the next screen's title.
                        String selectedName = getRechargeTabs().get(position).getName();

                        if (selectedId == 100) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            // Tile 100 reuses OperatorsActivity with TYPE_CASHBACK and a constant
                            // title rather than a string resource.
                            intent.putExtra(AppConstants.EXTRA_TITLE, AppConstants.TITLE_CASHBACK);
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_CASHBACK);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 101) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, selectedName);
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_PREPAID);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 102) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, selectedName);
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_DTH);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 103) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, selectedName);
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_DATACARD);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 104) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_FASTAG_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_FASTAG);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 105) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_CABLETV_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_CABLETV);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 106) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_WALLET_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_WALLET);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 107) {
                            // Tile 107 goes to DyanmicActivity with TYPE_WALLET, a fixed code
                            // extra, and PLAY_STORE_KEY as name, title and icon file name. The
                            // icon URL is built the same way as for booking tiles 406 and 407.
                            Intent intent = new Intent(getActivity(), DyanmicActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_WALLET);
                            intent.putExtra(AppConstants.EXTRA_CODE, "GOOGLE001");
                            intent.putExtra(AppConstants.EXTRA_ICON_URL, AppConstants.IMAGE_BASE_URL + session.getIconPath() + AppConstants.PLAY_STORE_KEY + AppConstants.IMAGE_EXTENSION);
                            intent.putExtra(AppConstants.EXTRA_NAME, AppConstants.PLAY_STORE_KEY);
                            intent.putExtra(AppConstants.EXTRA_TITLE, AppConstants.PLAY_STORE_KEY);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                    }
                });

            } else {
                rootView.findViewById(R.id.services_tab_rech).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();

            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
        }
    }

    /**
     * Asks the server for the KYC OTP that tile 10011 needs. The progress dialog stays up until
     * onServiceResult dismisses it, which happens before it handles tags 1282 or 302 and opens the
     * OTP entry dialog.
     */
    public final void requestAepsAuth() {

        try {

            if (!NetworkUtil.Companion.isNetworkAvailable(getActivity())) {

                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();

                return;
            }

            // KYC_OTP_LOADING_TEXT replaces whatever message an earlier request left on the shared
            // dialog.
            progressDialog.setMessage(AppConstants.KYC_OTP_LOADING_TEXT);
            showProgress();

            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.PARAM_USER_ID, session.getUserId());
            params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_VALUE);

            // callbackListener sends this reply to onServiceResult, unlike the AEPS settings
            // request, which uses an inline handler.
            EkoKycOtpRequest.getInstance(getActivity()).sendRequest(callbackListener, AppConstants.URL_KYC_OTP, params);
        } catch (Exception e) {
            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Starts the eKYC activity for the card flow of tile 1005. EKycApp is initialised first, then
     * its instance is given the configuration built from session by EkycConfigFactory, and only
     * then is EKycActivity started. The result comes back under ekycRequestCode (555).
     */
    public final void startEkycFlow() {

        try {

            EKycConfig config = EkycConfigFactory.INSTANCE.create(getActivity(), session);
            EKycApp.Companion.init(getActivity());
            EKycApp.getInstance().setEKycConfig(config);
            Intent intent = new Intent(getActivity(), EKycActivity.class);
            // Started from the fragment so the result reaches this fragment's onActivityResult
            // rather than only the host activity's.
            startActivityForResult(intent, ekycRequestCode);
        } catch (Exception e) {
            e.printStackTrace();

            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
        }
    }

    /**
     * Same as startEkycFlow except for request code 556, which makes onActivityResult continue
     * with the AEPS SDK launch instead of the card screen.
     */
    public final void startEkycFlowRetry() {

        try {

            EKycConfig config = EkycConfigFactory.INSTANCE.create(getActivity(), session);
            EKycApp.Companion.init(getActivity());
            EKycApp.getInstance().setEKycConfig(config);
            Intent intent = new Intent(getActivity(), EKycActivity.class);
            startActivityForResult(intent, ekycRetryRequestCode);
        } catch (Exception e) {
            e.printStackTrace();

            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
        }
    }

    /**
     * Social tiles open fixed URL constants through ACTION_VIEW, so Android picks the app or
     * browser that handles each link.
     */
    public final void setupSocialTab() {

        try {

            if (!getSocialTabs().isEmpty()) {

                gridAdapter = new HomeTabAdapter(getActivity(), getSocialTabs(), "");
                socialGrid.setAdapter(gridAdapter);

                socialGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        int selectedId = getSocialTabs().get(position).getId();

                        // Tiles 1202 and 12020 use the same icon but open different URL constants.
                        if (selectedId == 1201) {

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(AppConstants.YOUTUBE_URL));
                            startActivity(intent);
                        } else if (selectedId == 1202) {

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(AppConstants.TELEGRAM_URL));
                            startActivity(intent);
                        } else if (selectedId == 12020) {

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(AppConstants.TELEGRAM_CHANNEL_URL));
                            startActivity(intent);
                        } else if (selectedId == 1203) {

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(AppConstants.INSTAGRAM_URL));
                            startActivity(intent);
                        } else if (selectedId == 1204) {

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(AppConstants.FACEBOOK_URL));
                            startActivity(intent);
                        }
                    }
                });
            } else {
                rootView.findViewById(R.id.services_tab_social).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();

            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
        }
    }

    /**
     * Utility tiles 299 to 313 each open OperatorsActivity with their own title and type pair.
     */
    public final void setupUtilityTab() {

        try {

            if (getUtilityTabs().size() > 0) {

                gridAdapter = new HomeTabAdapter(getActivity(), getUtilityTabs(), "");
                utilityGrid.setAdapter(gridAdapter);

                utilityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        int selectedId = getUtilityTabs().get(position).getId();

                        if (selectedId == 299) {

                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_INSURANCE_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_INSURANCE);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 300) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            // Tile 300 uses TYPE_CHALLAN for both title and type, so the heading
                            // shows the type constant's text.
                            intent.putExtra(AppConstants.EXTRA_TITLE, AppConstants.TYPE_CHALLAN);
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_CHALLAN);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 301) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_LOAN_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_LOAN);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 302) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_CLUBSANDASSOCIATIONS_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_CLUBS);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 303) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_CREDITCARD_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_CREDIT_CARD);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 304) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_EDUCATIONFEES_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_EDUCATION_FEES);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 305) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_HEALTHINSURANCE_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_HEALTH_INSURANCE);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 306) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_HOSPITAL_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_HOSPITAL);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 307) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_HOUSINGSOCIETY_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_HOUSING_SOCIETY);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 308) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_LIFEINSURANCE_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_LIFE_INSURANCE);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 309) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_LPGGAS_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_LPG_GAS);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 310) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_MUNICIPALSERVICES_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_MUNICIPAL_SERVICES);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 311) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_MUNICIPALTAXES_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_MUNICIPAL_TAXES);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 312) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_MUTUALFUND_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_MUTUAL_FUND);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 313) {
                            Intent intent = new Intent(getActivity(), OperatorsActivity.class);
                            intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.TITLE_SUBSCRIPTIONFEES_HOME));
                            intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_SUBSCRIPTION_FEES);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                    }
                });
            } else {
                rootView.findViewById(R.id.services_tab_Utility).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();

            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
        }
    }

    /**
     * Builds the add-money tiles in display order from session flags. It is called again on every
     * tap to look up the tapped id. If a session read throws, the tiles added so far are returned.
     */
    public List<HomeTabBean> getAddMoneyTabs() {

        List<HomeTabBean> tabs = new ArrayList<>();

        try {

            // Add-money must be "true" and the gateway named here must be active. Flags are
            // compared as strings, so any value other than exactly "true" counts as off, including
            // "TRUE" or "1".
            if (session.getAddMoneyEnabled().equals("true") && session.isGatewayActive("mrobo")) {
                tabs.add(new HomeTabBean(905, R.drawable.ic_mobrob, getResources().getString(R.string.mob_robo), "905"));
            }

            // Role "API Member" gets tile 902, which opens LoadMoneyActivity directly; every other
            // role gets 9020, whose tap picks a screen from the active gateway. Example: role
            // "Dealer" with add-money "true" and the first gateway inactive gives 9020 then 904.
            if (session.getUserRole().equals("API Member")) {

                if (session.getAddMoneyEnabled().equals("true")) {
                    tabs.add(new HomeTabBean(902, R.drawable.ic_rupees, getResources().getString(R.string.ADD_MONEY), "902"));
                }
            } else if (session.getAddMoneyEnabled().equals("true")) {
                tabs.add(new HomeTabBean(9020, R.drawable.ic_rupees, getResources().getString(R.string.ADD_MONEY), "9020"));
            }

            // Tile 904 is added without a flag, so this list is empty only when a session read
            // throws first. Otherwise the add-money section is always shown.
            tabs.add(new HomeTabBean(904, R.drawable.qr_code_pay_without_bd, getResources().getString(R.string.wallet_to_wallet), "904"));

        } catch (Exception e) {
            e.printStackTrace();

            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
        }

        return tabs;
    }

    /**
     * Builds the AEPS and money tiles in display order. Labels taken from the DMR config or from
     * session names get a trailing newline; resource labels do not.
     */
    public List<HomeTabBean> getAepsTabs() {

        List<HomeTabBean> tabs = new ArrayList<>();

        try {

            if (session.getFingpayAepsEnabled().equals("true")) {
                // Tile 1001 takes its label from the DMR config chain. If any link in that chain
                // is null, the exception is caught below and no later tiles are added.
                tabs.add(new HomeTabBean(1001, R.drawable.ic_fingerprint_scan, session.getDmrConfig().getFingpaydmr().getAepsname() + "\n", "1001"));
            }

            if (session.getUser().getEnableekoaeps()) {
                tabs.add(new HomeTabBean(10011, R.drawable.ic_fingerprint_scan, session.getDmrConfig().getEkodmr().getAepsname() + "\n", "10011"));
            }

            if (session.getSettlementEnabled().equals("true")) {
                tabs.add(new HomeTabBean(1002, R.drawable.ic_aeps_set, getResources().getString(R.string.settlement), "1002"));
            }

            if (session.getMicroAtmEnabled().equals("true")) {
                tabs.add(new HomeTabBean(1005, R.drawable.ic_micro_atm, getResources().getString(R.string.micro_atm), "1005"));
            }

            if (session.getIpayDmrEnabled().equals("true")) {
                tabs.add(new HomeTabBean(1101, R.drawable.ic_home_money, session.getIpayDmrName() + "\n", "1101"));
            }

            if (session.getEkoDmrEnabled().equals("true")) {
                tabs.add(new HomeTabBean(1102, R.drawable.ic_money_four, session.getEkoDmrName() + "\n", "1102"));
            }

            if (session.getClareDmrEnabled().equals("true")) {
                tabs.add(new HomeTabBean(1103, R.drawable.ic_money_two, session.getClareDmrName() + "\n", "1103"));
            }

            // Tile 906 is always added, so the AEPS section is hidden only when a session read
            // fails before this tile is added.
            tabs.add(new HomeTabBean(906, R.drawable.ic_withdraw_loan, getResources().getString(R.string.withdraw_loan) + "\n", "906"));

            if (session.getAepsReportEnabled().equals("true")) {
                tabs.add(new HomeTabBean(1004, R.drawable.ic_aeps_report, getResources().getString(R.string.aeps_report), "1004"));
            }

            // The same micro ATM flag adds both tile 1005 and its report tile 1006.
            if (session.getMicroAtmEnabled().equals("true")) {
                tabs.add(new HomeTabBean(1006, R.drawable.ic_micro_atm, getResources().getString(R.string.m_atm_report), "1006"));
            }

        } catch (Exception e) {
            e.printStackTrace();

            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
        }

        return tabs;
    }

    /**
     * Returns a new empty list on every call.
     */
    public List<HomeTabBean> getDmtTabs() {

        return new ArrayList<>();
    }

    /**
     * Six bill tiles, each behind its own "true" flag. Display order follows the order of the
     * checks.
     */
    public List<HomeTabBean> getBillTabs() {

        List<HomeTabBean> tabs = new ArrayList<>();

        try {


            if (session.getPostpaidEnabled().equals("true")) {
                tabs.add(new HomeTabBean(201, R.drawable.ic_postpaid, getResources().getString(R.string.POSTPAID_HOME), "201"));
            }

            if (session.getLandlineEnabled().equals("true")) {
                tabs.add(new HomeTabBean(202, R.drawable.ic_telephone, getResources().getString(R.string.LANDLINE_HOME), "202"));
            }

            if (session.getBroadbandEnabled().equals("true")) {
                tabs.add(new HomeTabBean(203, R.drawable.ic_router, getResources().getString(R.string.BROADBAND_HOME), "203"));
            }

            if (session.getElectricityEnabled().equals("true")) {
                tabs.add(new HomeTabBean(204, R.drawable.ic_elect, getResources().getString(R.string.ELECTRICITY_HOME), "204"));
            }

            if (session.getGasEnabled().equals("true")) {
                tabs.add(new HomeTabBean(205, R.drawable.ic_gas_icon, getResources().getString(R.string.GAS_HOME), "205"));
            }

            if (session.getWaterEnabled().equals("true")) {
                tabs.add(new HomeTabBean(206, R.drawable.ic_water, getResources().getString(R.string.WATER_HOME), "206"));
            }

        } catch (Exception e) {
            e.printStackTrace();

            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
        }

        return tabs;
    }

    /**
     * Four optional booking tiles followed by 406 and 407 without a flag, so the booking section
     * is never empty unless a session read throws.
     */
    public List<HomeTabBean> getBookingTabs() {

        List<HomeTabBean> tabs = new ArrayList<>();

        try {


            if (session.getDthConnectionEnabled().equals("true")) {
                tabs.add(new HomeTabBean(401, R.drawable.ic_dish_conn, getResources().getString(R.string.DTH_CONN_HOME), "401"));
            }

            if (session.getPancardEnabled().equals("true")) {
                tabs.add(new HomeTabBean(403, R.drawable.ic_pancard, AppConstants.PANCARD_LABEL, "403"));
            }

            if (session.getJioBookingEnabled().equals("true")) {
                tabs.add(new HomeTabBean(404, R.drawable.jio_logo, AppConstants.JIO_LABEL, "404"));
            }

            if (session.getBusBookingEnabled().equals("true")) {
                tabs.add(new HomeTabBean(405, R.drawable.ic_bus, AppConstants.BUS_LABEL, "405"));
            }

            tabs.add(new HomeTabBean(406, R.drawable.mdb, AppConstants.BOOKING_ONE_LABEL, "406"));
            tabs.add(new HomeTabBean(407, R.drawable.mtm, AppConstants.BOOKING_TWO_LABEL, "407"));

        } catch (Exception e) {
            e.printStackTrace();

            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
        }

        return tabs;
    }

    /**
     * Wires the add-money grid. The adapter and each tap call getAddMoneyTabs afresh, so the
     * tapped position maps into a list rebuilt at tap time.
     */
    public final void setupAddMoneyTab() {

        try {

            if (getAddMoneyTabs().size() > 0) {

                gridAdapter = new HomeTabAdapter(getActivity(), getAddMoneyTabs(), "");
                addMoneyGrid.setAdapter(gridAdapter);

                addMoneyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        int selectedId = getAddMoneyTabs().get(position).getId();

                        if (selectedId == 901) {

                            Intent intent = new Intent(getActivity(), AddMoneyActivity.class);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (selectedId == 902) {

                            Intent intent = new Intent(getActivity(), LoadMoneyActivity.class);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (selectedId == 9020) {

                            Intent intent;

                            // The active payment gateway decides which add-money screen opens
                            if (session.isGatewayActive("icici")) {
                                // Gateways are checked in a fixed order and the first active one
                                // wins. If two are active, the later one is never reached.
                                intent = new Intent(getActivity(), UsingUPIActivity.class);
                            } else if (session.isGatewayActive("native")) {
                                intent = new Intent(getActivity(), LoadMoneyActivity.class);
                            } else if (session.isGatewayActive("paytm")) {
                                intent = new Intent(getActivity(), UsingUPIPaytmActivity.class);
                            } else if (session.isGatewayActive("razorpay")) {
                                intent = new Intent(getActivity(), RLoadMoneyActivity.class);
                            } else {
                                // With no recognised gateway active, the tap shows a toast and
                                // returns before startActivity, so no transition animation runs.
                                Toast.makeText(getActivity(), getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (selectedId == 903) {

                            Intent intent = new Intent(getActivity(), AcceptPaymentCashFreeActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 904) {

                            Intent intent = new Intent(getActivity(), ScanPayActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (selectedId == 905) {

                            Intent intent = new Intent(getActivity(), UsingMobRobUPIActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                    }
                });

            } else {
                rootView.findViewById(R.id.services_tab_addmoney).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();

            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
        }
    }

    /**
     * Five fixed social tiles with no session checks, so the social section is always shown.
     */
    public List<HomeTabBean> getSocialTabs() {

        List<HomeTabBean> tabs = new ArrayList<>();

        try {

            tabs.add(new HomeTabBean(1201, R.drawable.ic_youtube_round, getResources().getString(R.string.youtube), "1201"));

            tabs.add(new HomeTabBean(1202, R.drawable.ic_telegram_round, getResources().getString(R.string.telegram), "1202"));

            tabs.add(new HomeTabBean(12020, R.drawable.ic_telegram_round, getResources().getString(R.string.telegram_channel), "12020"));

            tabs.add(new HomeTabBean(1203, R.drawable.ic_instagram_round, getResources().getString(R.string.instagram), "1203"));

            tabs.add(new HomeTabBean(1204, R.drawable.ic_facebook_round, getResources().getString(R.string.facebook), "1204"));

        } catch (Exception e) {
            e.printStackTrace();

            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
        }

        return tabs;
    }

    /**
     * Fifteen utility tiles, each behind its own string flag. Ids 299 to 313 follow display order.
     */
    public List<HomeTabBean> getUtilityTabs() {

        List<HomeTabBean> tabs = new ArrayList<>();

        try {


            if (session.getInsuranceEnabled().equals("true")) {
                tabs.add(new HomeTabBean(299, R.drawable.ic_umbrella, getResources().getString(R.string.INSURANCE_HOME), "299"));
            }

            if (session.getChallanEnabled().equals("true")) {
                tabs.add(new HomeTabBean(300, R.drawable.ic_challan, AppConstants.CHALLAN_LABEL, "300"));
            }

            if (session.getLoanEnabled().equals("true")) {
                tabs.add(new HomeTabBean(301, R.drawable.ic_loan, getResources().getString(R.string.loan_HOME), "301"));
            }

            if (session.getClubsEnabled().equals("true")) {
                tabs.add(new HomeTabBean(302, R.drawable.ic_club, getResources().getString(R.string.clubsandassociations_HOME), "302"));
            }

            if (session.getCreditCardEnabled().equals("true")) {
                tabs.add(new HomeTabBean(303, R.drawable.ic_crdr, getResources().getString(R.string.creditcard_HOME), "303"));
            }

            if (session.getEducationFeesEnabled().equals("true")) {
                tabs.add(new HomeTabBean(304, R.drawable.ic_edufees, getResources().getString(R.string.educationfees_HOME), "304"));
            }

            if (session.getHealthInsuranceEnabled().equals("true")) {
                tabs.add(new HomeTabBean(305, R.drawable.ic_healthinsurance, getResources().getString(R.string.healthinsurance_HOME), "305"));
            }

            if (session.getHospitalEnabled().equals("true")) {
                tabs.add(new HomeTabBean(306, R.drawable.ic_hospital, getResources().getString(R.string.hospital_HOME), "306"));
            }

            if (session.getHousingSocietyEnabled().equals("true")) {
                tabs.add(new HomeTabBean(307, R.drawable.ic_housing, getResources().getString(R.string.housingsociety_HOME), "307"));
            }

            if (session.getLifeInsuranceEnabled().equals("true")) {
                tabs.add(new HomeTabBean(308, R.drawable.ic_life_insu, getResources().getString(R.string.lifeinsurance_HOME), "308"));
            }

            if (session.getLpgGasEnabled().equals("true")) {
                tabs.add(new HomeTabBean(309, R.drawable.ic_gas_icon, getResources().getString(R.string.lpggas_HOME), "309"));
            }

            if (session.getMunicipalServicesEnabled().equals("true")) {
                tabs.add(new HomeTabBean(310, R.drawable.ic_municipalservices, getResources().getString(R.string.municipalservices_HOME), "310"));
            }

            if (session.getMunicipalTaxesEnabled().equals("true")) {
                tabs.add(new HomeTabBean(311, R.drawable.ic_municipaltaxes, getResources().getString(R.string.municipaltaxes_HOME), "311"));
            }

            if (session.getMutualFundEnabled().equals("true")) {
                tabs.add(new HomeTabBean(312, R.drawable.ic_mutualfund, getResources().getString(R.string.mutualfund_HOME), "312"));
            }

            if (session.getSubscriptionFeesEnabled().equals("true")) {
                tabs.add(new HomeTabBean(313, R.drawable.ic_subfees, getResources().getString(R.string.subscriptionfees_HOME), "313"));
            }

        } catch (Exception e) {
            e.printStackTrace();

            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
        }

        return tabs;
    }

    public List<HomeTabBean> getRechargeTabs() {

        List<HomeTabBean> tabs = new ArrayList<>();

        try {


            // The prepaid flag controls both cashback tile 100 and mobile tile 101, so they are
            // always shown or hidden together.
            if (session.getPrepaidEnabled().equals("true")) {
                tabs.add(new HomeTabBean(100, R.drawable.ic_roffer, getResources().getString(R.string.CashBack_HOME), "100"));
            }

            if (session.getPrepaidEnabled().equals("true")) {
                tabs.add(new HomeTabBean(101, R.drawable.ic_prepaid, getResources().getString(R.string.MOBILE_HOME), "101"));
            }

            if (session.getDthEnabled().equals("true")) {
                tabs.add(new HomeTabBean(102, R.drawable.ic_dishtv, getResources().getString(R.string.DTH_HOME), "102"));
            }

            if (session.getDatacardEnabled().equals("true")) {
                tabs.add(new HomeTabBean(103, R.drawable.ic_datacard_icon, getResources().getString(R.string.DATACARD_HOME), "103"));
            }

            if (session.getFastagEnabled().equals("true")) {
                tabs.add(new HomeTabBean(104, R.drawable.ic_fastag, getResources().getString(R.string.fastag_HOME), "104"));
            }

            if (session.getCableTvEnabled().equals("true")) {
                tabs.add(new HomeTabBean(105, R.drawable.ic_cabletv, getResources().getString(R.string.cabletv_HOME), "105"));
            }

            if (session.getWalletEnabled().equals("true")) {
                tabs.add(new HomeTabBean(106, R.drawable.ic_wallet, getResources().getString(R.string.WALLET_HOME), "106"));
            }
            // Tile 107 is appended without a flag, so the recharge section is never hidden unless
            // a session read throws first.
            tabs.add(new HomeTabBean(107, R.drawable.play_store, AppConstants.PLAY_STORE_LABEL, "107"));
        } catch (Exception e) {
            e.printStackTrace();

            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
        }

        return tabs;
    }

    /**
     * Panel tiles depend on the user role. The three role blocks are separate ifs, but a role
     * string can equal only one of them, so at most one block adds tiles.
     */
    public List<HomeTabBean> getPanelTabs() {

        List<HomeTabBean> tabs = new ArrayList<>();

        try {

            // SDealer is the only role that also gets the MDealer list tile 1703. MDealer gets no
            // 1703, and Dealer gets neither 1703 nor 1704.
            if (session.getUserRole().equals("SDealer")) {
                // Super Dealer
                tabs.add(new HomeTabBean(1701, R.drawable.ic_adduser_new, getResources().getString(R.string.ADD_USERS), "1701"));

                // Tile 1702 label: credit and debit both enabled gives CR_DR; credit alone gives
                // CR. Without credit the tile is left out even when debit is enabled.
                if (session.getCreditEnabled().equals("true")) {

                    if (session.getDebitEnabled().equals("true")) {
                        tabs.add(new HomeTabBean(1702, R.drawable.ic_credit_debit_new, getResources().getString(R.string.CR_DR), "1702"));
                    } else {
                        tabs.add(new HomeTabBean(1702, R.drawable.ic_credit_debit_new, getResources().getString(R.string.CR), "1702"));
                    }
                }

                if (session.getMDealerListEnabled().equals("true")) {
                    tabs.add(new HomeTabBean(1703, R.drawable.team, getResources().getString(R.string.MDEALER_LIST), "1703"));
                }

                if (session.getDealerListEnabled().equals("true")) {
                    tabs.add(new HomeTabBean(1704, R.drawable.team, getResources().getString(R.string.DEALER_LIST), "1704"));
                }

                if (session.getVendorListEnabled().equals("true")) {
                    tabs.add(new HomeTabBean(1705, R.drawable.team, getResources().getString(R.string.VENDOR_LIST), "1705"));
                }

                if (session.getUserPaymentRequestEnabled().equals("true")) {
                    tabs.add(new HomeTabBean(1706, R.drawable.user_payment_request, getResources().getString(R.string.O_USER_PAYMENT_REQUEST), "1706"));
                }

                // Tile 1707 is added for each of the three roles without any flag.
                tabs.add(new HomeTabBean(1707, R.drawable.trans_downline, getResources().getString(R.string.R_DOWNLINE_HISTORY), "1707"));
            }

            if (session.getUserRole().equals("MDealer")) {
                // MDealer

                tabs.add(new HomeTabBean(1701, R.drawable.ic_adduser_new, getResources().getString(R.string.ADD_USERS), "1701"));

                if (session.getCreditEnabled().equals("true")) {

                    if (session.getDebitEnabled().equals("true")) {
                        tabs.add(new HomeTabBean(1702, R.drawable.ic_credit_debit_new, getResources().getString(R.string.CR_DR), "1702"));
                    } else {
                        tabs.add(new HomeTabBean(1702, R.drawable.ic_credit_debit_new, getResources().getString(R.string.CR), "1702"));
                    }
                }

                if (session.getDealerListEnabled().equals("true")) {
                    tabs.add(new HomeTabBean(1704, R.drawable.team, getResources().getString(R.string.DEALER_LIST), "1704"));
                }

                if (session.getVendorListEnabled().equals("true")) {
                    tabs.add(new HomeTabBean(1705, R.drawable.team, getResources().getString(R.string.VENDOR_LIST), "1705"));
                }

                if (session.getUserPaymentRequestEnabled().equals("true")) {
                    tabs.add(new HomeTabBean(1706, R.drawable.user_payment_request, getResources().getString(R.string.O_USER_PAYMENT_REQUEST), "1706"));
                }

                tabs.add(new HomeTabBean(1707, R.drawable.trans_downline, getResources().getString(R.string.R_DOWNLINE_HISTORY), "1707"));
            }

            if (session.getUserRole().equals("Dealer")) {
                // Dealer
                tabs.add(new HomeTabBean(1701, R.drawable.ic_adduser_new, getResources().getString(R.string.ADD_USERS), "1701"));

                if (session.getCreditEnabled().equals("true")) {

                    if (session.getDebitEnabled().equals("true")) {
                        tabs.add(new HomeTabBean(1702, R.drawable.ic_credit_debit_new, getResources().getString(R.string.CR_DR), "1702"));
                    } else {
                        tabs.add(new HomeTabBean(1702, R.drawable.ic_credit_debit_new, getResources().getString(R.string.CR), "1702"));
                    }
                }

                if (session.getVendorListEnabled().equals("true")) {
                    tabs.add(new HomeTabBean(1705, R.drawable.team, getResources().getString(R.string.VENDOR_LIST), "1705"));
                }

                if (session.getUserPaymentRequestEnabled().equals("true")) {
                    tabs.add(new HomeTabBean(1706, R.drawable.user_payment_request, getResources().getString(R.string.O_USER_PAYMENT_REQUEST), "1706"));
                }

                tabs.add(new HomeTabBean(1707, R.drawable.trans_downline, getResources().getString(R.string.R_DOWNLINE_HISTORY), "1707"));
            }

        } catch (Exception e) {
            e.printStackTrace();

            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
        }

        return tabs;
    }

    /**
     * Offer icons are raw resources rather than drawables because OffersAdapter passes them to
     * LottieAnimationView.setAnimation.
     */
    public List<HomeTabBean> getOffersTabs() {

        List<HomeTabBean> tabs = new ArrayList<>();

        try {

            tabs.add(new HomeTabBean(1, R.raw.cashback, getResources().getString(R.string.offers_cashback), "1"));

            // Tile 2 appears only when today's offers are enabled. Its tap sends a request and
            // opens the dialog once the reply is SUCCESS.
            if (session.getTodayOffersEnabled().equals("true")) {
                tabs.add(new HomeTabBean(2, R.raw.gift, getResources().getString(R.string.offers_today), "2"));
            }

            tabs.add(new HomeTabBean(3, R.raw.referearn, getResources().getString(R.string.offers_Refer), "3"));

        } catch (Exception e) {
            e.printStackTrace();

            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
        }

        return tabs;
    }

    /**
     * Refreshes the app configuration in the background. The listener is null, so no reply is
     * routed to this fragment and no progress dialog is involved.
     */
    public final void requestAppConfig() {

        try {

            if (!NetworkUtil.Companion.isNetworkAvailable(getActivity())) {

                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();

                return;
            }

            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.PARAM_USER_ID, session.getUserId());
            params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_VALUE);
            AppConfigRequest.getInstance(getActivity()).sendRequest(null, AppConstants.URL_APP_CONFIG, params);
        } catch (Exception e) {
            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * onServiceResult reacts to tag 899 by calling setTopBanners, which reads HomeData.topBanners.
     */
    public void requestTopBanners() {

        try {

            if (!NetworkUtil.Companion.isNetworkAvailable(getActivity())) {

                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();

                return;
            }

            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.PARAM_USER_ID, session.getUserId());
            params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_VALUE);
            TopBannerRequest.getInstance(getActivity()).sendRequest(callbackListener, AppConstants.URL_TOP_BANNERS, params);
        } catch (Exception e) {
            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * onServiceResult reacts to tag 900 by calling setBottomBanners, which reads
     * HomeData.bottomBanners.
     */
    public void requestBottomBanners() {

        try {

            if (!NetworkUtil.Companion.isNetworkAvailable(getActivity())) {

                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();

                return;
            }

            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.PARAM_USER_ID, session.getUserId());
            params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_VALUE);
            BottomBannerRequest.getInstance(getActivity()).sendRequest(callbackListener, AppConstants.URL_BOTTOM_BANNERS, params);
        } catch (Exception e) {
            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Single entry point for replies sent with callbackListener. Every tag first stops the
     * pull-to-refresh spinner and the progress dialog. Each recognised tag then runs its branch
     * and returns; anything unrecognised shows a generic server error.
     */
    @Override
    public void onServiceResult(final String TAG_CODE, final String message) {

        try {

            swipeRefresh.setRefreshing(false);

            dismissProgress();

            // LAST builds a new adapter and a new horizontal layout manager on each reply,
            // replacing the ones set in onCreateView.
            if (TAG_CODE.equals("LAST")) {

                lastTenAdapter = new LastTenAdapter(HomeData.lastTenList);
                LinearLayoutManager lastTen = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                lastTenRecycler.setLayoutManager(lastTen);
                lastTenRecycler.setAdapter(lastTenAdapter);
                return;
            }

            // SUCCESS also arrives when today's offers are fetched, because requestTodaysOffers
            // forwards its reply here before opening its dialog. Both cases refresh the notice and
            // then the recent transactions.
            if (TAG_CODE.equals("SUCCESS")) {

                // A notice shorter than two characters hides the notice bar. For example, "" or
                // "x" hide it, while "ok" is shown as single-line HTML. setSelected(true) is what
                // lets a marquee TextView start scrolling.
                if (session.getNoticeText().length() > 1) {

                    marqueeText.setText(Html.fromHtml(session.getNoticeText()));
                    marqueeText.setSingleLine(true);
                    marqueeText.setSelected(true);
                } else {
                    rootView.findViewById(R.id.notice).setVisibility(View.GONE);
                }

                // Null when no status listener had been registered by the time onCreate ran.
                if (globalListener != null) {
                    globalListener.onStatusUpdate(session, null, "1", "2");
                }

                // Chains into requestLastTransactions, whose reply comes back here as LAST.
                requestLastTransactions();

                return;
            }

            // LOGINOTP starts LoginActivity and finishes the host activity, so this screen does
            // not stay in the back stack.
            if (TAG_CODE.equals("LOGINOTP")) {

                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                return;
            }

            // Banner tags only rebuild their slider and return, without showing any dialog.
            if (TAG_CODE.equals("899")) {

                setTopBanners();
                return;
            }

            if (TAG_CODE.equals("900")) {

                setBottomBanners();
                return;
            }

            // CALL shows the server message as a success dialog, with the tag itself as the title.
            if (TAG_CODE.equals("CALL")) {

                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(TAG_CODE)
                        .setContentText(message)
                        .show();

                return;
            }

            // LOGOUT clears the stored login and notifies the status listener with type "logout".
            // This fragment does not navigate anywhere itself.
            if (TAG_CODE.equals("LOGOUT")) {

                session.updateLoginSession(AppConstants.LOGOUT_USER, AppConstants.LOGOUT_VALUE, AppConstants.LOGOUT_VALUE);

                if (AppConstants.statusListener != null) {
                    AppConstants.statusListener.onStatusUpdate(session, null, "", "logout");
                }

                Toast.makeText(getActivity(), "" + message, Toast.LENGTH_LONG).show();
                return;
            }

            if (TAG_CODE.equals("100")) {

                try {

                    responseJson = message;

                    // Null, "null", empty or empty-array replies are skipped with no message to
                    // the user.
                    if (responseJson != null && !responseJson.equals("null")
                            && !responseJson.equals("") && !responseJson.equals("[]")) {

                        // A reply that is not a JSON object throws here and ends in the generic
                        // server error dialog below.
                        JSONObject object = new JSONObject(responseJson);

                        // getString throws JSONException if a key is missing. The catch below then
                        // records it and shows the generic server error.
                        String ewinStatusCode = object.getString("statuscode");
                        String ewinStatus = object.getString("status");

                        // Only SUCCESS opens EkoPayActivity. Any other statuscode shows the status
                        // text as a short toast.
                        if (ewinStatusCode.equals("SUCCESS")) {
                            ekoEnvironment = object.getString("environment");
                            ekoProduct = object.getString("product");
                            ekoSecretKeyTimestamp = object.getString("secret_key_timestamp");
                            ekoSecretKey = object.getString("secret_key");
                            ekoDeveloperKey = object.getString("developer_key");
                            ekoInitiatorId = object.getString("initiator_id");
                            ekoCallbackUrl = object.getString("callback_url");
                            ekoUserCode = object.getString("user_code");
                            ekoInitiatorLogoUrl = object.getString("initiator_logo_url");
                            ekoPartnerName = object.getString("partner_name");

                            Intent intent = new Intent(getActivity(), EkoPayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("environment", ekoEnvironment);
                            bundle.putString("product", ekoProduct);
                            bundle.putString("secret_key_timestamp", ekoSecretKeyTimestamp);
                            bundle.putString("secret_key", ekoSecretKey);
                            bundle.putString("developer_key", ekoDeveloperKey);
                            bundle.putString("initiator_id", ekoInitiatorId);
                            bundle.putString("callback_url", ekoCallbackUrl);
                            bundle.putString("user_code", ekoUserCode);
                            bundle.putString("initiator_logo_url", ekoInitiatorLogoUrl);
                            bundle.putString("partner_name", ekoPartnerName);
                            intent.putExtras(bundle);
                            // Started from the fragment so the result returns to this fragment's
                            // onActivityResult under ekoPayRequestCode.
                            this.startActivityForResult(intent, ekoPayRequestCode);
                        } else {

                            Toast.makeText(getActivity(), "" + ewinStatus, Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    CrashLogger.getInstance().log(logTag);
                    CrashLogger.getInstance().recordException(e);
                    e.printStackTrace();
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.oops))
                            .setContentText(getString(R.string.server))
                            .show();
                }
                return;
            }

            // Remaining tags: 101 and ERROR show the server message as a warning, MOVE and 1317
            // show it as success, 1282 and 302 open the OTP dialog, 876 opens KYC, and FAILED goes
            // back to login.
            if (TAG_CODE.equals("101")) {

                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(message)
                        .show();
            } else if (TAG_CODE.equals("MOVE")) {

                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getString(R.string.success))
                        .setContentText(message)
                        .show();

                // After a successful move the balance request is sent again.
                refreshBalance();
            } else if (TAG_CODE.equals("1317")) {

                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getString(R.string.success))
                        .setContentText(message)
                        .show();
            } else if (TAG_CODE.equals("1282")) {

                // The server message becomes the OTP dialog's summary text.
                showKycOtpDialog(message);
            } else if (TAG_CODE.equals("876")) {

                Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                // KycActivity receives "false" as EXTRA_TYPE here, "true" from the drawer row and
                // "JAI" from the mandatory-KYC path.
                Intent intent = new Intent(getActivity(), KycActivity.class);
                intent.putExtra(AppConstants.EXTRA_TYPE, "false");
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (TAG_CODE.equals("302")) {

                showKycOtpDialog(message);
            } else if (TAG_CODE.equals("FAILED")) {

                // FAILED is handled like LOGINOTP and returns the user to login with the host
                // activity finished.
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (TAG_CODE.equals("ERROR")) {

                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(message)
                        .show();
            } else {

                // Any tag not matched above, including empty ones, ends here with the generic
                // server error.
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.server))
                        .show();
            }
        } catch (Exception e) {
            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Guarded so replies whose request never showed the dialog can still call it; onServiceResult
     * calls it for every tag.
     */
    public final void dismissProgress() {

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Fetches recent transactions. It is called from onCreateView and again after every SUCCESS
     * reply, and the answer arrives as tag LAST.
     */
    public final void requestLastTransactions() {

        try {

            if (!NetworkUtil.Companion.isNetworkAvailable(getActivity())) {

                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();

                return;
            }

            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.PARAM_USER_ID, session.getUserId());
            params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_VALUE);
            LastTenRequest.getInstance(getActivity()).sendRequest(callbackListener, AppConstants.URL_LAST_TEN, params);
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
        }

    }

    /**
     * Routes results by request code: ekoPayRequestCode refreshes the balance, 555 continues to
     * card swipe, 556 continues to the AEPS SDK. Other codes pass through with no action.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {

            super.onActivityResult(requestCode, resultCode, data);

            // The balance is refreshed whatever the result code, so a cancelled payment screen
            // still triggers a balance request.
            if (requestCode == ekoPayRequestCode) {

                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getStringExtra("result");
                    // The result string is logged only in debug builds.
                    if (AppConstants.DEBUG) {
                        Log.e(logTag, result);
                    }
                }

                refreshBalance();
                return;
            }

            String intentStatus;
            String intentResult;

            if (requestCode == ekycRequestCode) {
                // A cancelled or failed eKYC returns silently; only RESULT_OK results are
                // inspected.
                if (resultCode != Activity.RESULT_OK) return;
                intentStatus = data.getStringExtra("intent_status");
                intentResult = data.getStringExtra("intent_result");

                // Any status other than the exact string "success" shows intentResult in a
                // non-cancellable dialog whose button listeners are empty.
                if (intentStatus.equals("success")) {

                    Intent i = new Intent(getActivity(), CardUPIActivity.class);
                    startActivity(i);
                    getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                    Toast.makeText(getActivity(), "Launching card swipe", Toast.LENGTH_LONG).show();
                } else {

                    new StyledDialog.Builder(getActivity())
                            .setBackgroundColor(Color.parseColor(AppConstants.COLOR_PRIMARY))
                            .setTitle(getActivity().getResources().getString(R.string.oops))
                            .setMessage(intentResult)
                            .setNegativeButtonText(getResources().getString(R.string.cancel))
                            .setNegativeButtonColor(Color.parseColor(AppConstants.COLOR_SECONDARY))
                            .setPositiveButtonText(getResources().getString(R.string.ok))
                            .setPositiveButtonColor(Color.parseColor(AppConstants.COLOR_PRIMARY))
                            .setAnimation(DialogAnimation.POP)
                            .setCancelable(false)
                            .setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_warning_black_24dp), DialogIcon.Visible)
                            .setPositiveListener(new DialogClickListener() {
                                @Override
                                public void onClick() {

                                }
                            })
                            .setNegativeListener(new DialogClickListener() {
                                @Override
                                public void onClick() {

                                }
                            })
                            .build();
                }

                return;
            }

            if (requestCode == ekycRetryRequestCode) {
                // Same rule as the 555 path: a result other than RESULT_OK returns without any
                // message.
                if (resultCode != Activity.RESULT_OK) return;
                intentStatus = data.getStringExtra("intent_status");
                intentResult = data.getStringExtra("intent_result");

                if (intentStatus.equals("success")) {

                    // Must stay identical to the configuration built for tile 1001 in
                    // setupAepsTab, so that a retry after eKYC starts the SDK exactly as a direct
                    // tap would.
                    ArrayList<MenuAction> items = new ArrayList<>();
                    items.add(MenuAction.CASH_WITHDRAWAL);

                    if (session.getUser().isEnableaadhaarpay()) {
                        items.add(MenuAction.AADHAR_PAY);
                    }

                    items.add(MenuAction.BALANCE_ENQUIRY);
                    items.add(MenuAction.MINI_STATEMENT);

                    if (session.isFingpayEkycEnabled()) {
                        items.add(MenuAction.EKYC);
                    }

                    if (session.getUser().isEnableaeps2fafingpay()) {
                        items.add(MenuAction.DAILY_2FA_AEPS);
                    }

                    if (session.getUser().isEnableap2fafingpay()) {
                        items.add(MenuAction.DAILY_2FA_AADHAR_PAY);
                    }

                    AepsConfiguration configuration = new AepsConfiguration.Builder()
                            .doRootCheck(false)
                            .doTestDeviceCheck(false)
                            .doVersionCheck(false)
                            .provider(Provider.FINGPAY)
                            .enableDaily2fa(session.isFingpayDaily2faEnabled())
                            .enableTxn2fa(session.isFingpayTxn2faEnabled())
                            .sslPinning(new SslPinningConfiguration(false, AppConstants.SSL_PIN_HOST, Collections.singletonList(AppConstants.SSL_PIN_HASH)))
                            .mainMenu(items)
                            .twofacharge(session.getTwoFaCharge())
                            .lat(session.getLatitude())
                            .lng(session.getLongitude())
                            .appFlow(new AppFlow(
                                    session.isIpayEkycOtpEnabled(),
                                    session.getUser().isEnablepaysprintaepsekycotp(),
                                    session.isFingpayEkycOtpEnabled(),
                                    session.getUser().isEnableclareinfotechaepsekycotp(),
                                    session.getUser().isEnableyesbankaepsekycotp(),
                                    session.getUser().isEnableekoaepsekycotp(),
                                    session.getUser().isEnableipayaepsekyc(),
                                    session.getUser().isEnablepaysprintaepsekyc(),
                                    session.getUser().isEnablefingpayaepsekyc(),
                                    session.getUser().isEnableclareinfotechaepsekyc(),
                                    session.getUser().isEnableyesbankaepsekyc(),
                                    session.getUser().isEnableekoaepsekyc()
                            ))
                            .retailerDetail(new RetailerDetail(
                                    session.getUserId(),
                                    session.getUserName()
                            ))
                            .build();

                    SplashActivity.Companion.start(requireActivity(), configuration);
                } else {

                    new StyledDialog.Builder(getActivity())
                            .setBackgroundColor(Color.parseColor(AppConstants.COLOR_PRIMARY))
                            .setTitle(getActivity().getResources().getString(R.string.oops))
                            .setMessage(intentResult)
                            .setNegativeButtonText(getResources().getString(R.string.cancel))
                            .setNegativeButtonColor(Color.parseColor(AppConstants.COLOR_SECONDARY))
                            .setPositiveButtonText(getResources().getString(R.string.ok))
                            .setPositiveButtonColor(Color.parseColor(AppConstants.COLOR_PRIMARY))
                            .setAnimation(DialogAnimation.POP)
                            .setCancelable(false)
                            .setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_warning_black_24dp), DialogIcon.Visible)
                            .setPositiveListener(new DialogClickListener() {
                                @Override
                                public void onClick() {

                                }
                            })
                            .setNegativeListener(new DialogClickListener() {
                                @Override
                                public void onClick() {

                                }
                            })
                            .build();
                }
            }
        } catch (Exception e) {
            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * NonConstantResourceId is suppressed because lint flags switch statements on R.id values when
     * resource ids are not compile-time constants.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        try {

            Intent intent;

            switch (v.getId()) {

                // The up and menu buttons both expand the slide menu; down and menu2 collapse it.
                case R.id.up:
                    slideMenu.expand();
                    break;
                case R.id.down:
                    slideMenu.collapse();
                    break;
                case R.id.menu:
                    slideMenu.expand();
                    break;
                case R.id.report:
                    intent = new Intent(getActivity(), ReportServicesActivity.class);
                    getActivity().startActivity(intent);
                    break;
                // Favourite rows in both menus only show a coming-soon toast.
                case R.id.favourite:
                    Toast.makeText(getActivity(), getActivity().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                    break;
                // The host activity is finished after SettingsActivity starts, so pressing Back in
                // settings does not return to it.
                case R.id.settings:
                    startActivity(new Intent(getActivity(), SettingsActivity.class));
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                    break;
                case R.id.menu2:
                    slideMenu.collapse();
                    break;
                case R.id.report2:
                    intent = new Intent(getActivity(), ReportServicesActivity.class);
                    getActivity().startActivity(intent);
                    break;
                case R.id.favourite2:
                    Toast.makeText(getActivity(), getActivity().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                    break;
                case R.id.settings2:
                    startActivity(new Intent(getActivity(), SettingsActivity.class));
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                    break;
                case R.id.search_trans:
                    intent = new Intent(getActivity(), TransactionActivity.class);
                    requireActivity().startActivity(intent);
                    break;
                case R.id.recharge_comm:
                    intent = new Intent(getActivity(), ExpandableSocialListViewActivity.class);
                    requireActivity().startActivity(intent);
                    break;
                // The drawer's KYC row passes "true" as EXTRA_TYPE.
                case R.id.kyc:
                    intent = new Intent(getActivity(), KycActivity.class);
                    intent.putExtra(AppConstants.EXTRA_TYPE, "true");
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    break;
                case R.id.payment_req:
                    intent = new Intent(getActivity(), PaymentRequestActivity.class);
                    requireActivity().startActivity(intent);
                    break;
                case R.id.refer:
                    // The referral link joins SHARE_LINK_BASE, SHARE_LINK_QUERY and the user's
                    // referral code, followed by a fixed apn parameter. No encoding is applied to
                    // the code.
                    String link = AppConstants.SHARE_LINK_BASE + AppConstants.SHARE_LINK_QUERY + session.getReferralCode() + "&apn=com.starmoneyapp";
                    Uri uri = Uri.parse("android.resource://com.starmoneyapp/" + R.drawable.refer_share);
                    // The share image is decoded from the bundled refer_share drawable through an
                    // android.resource URI. A read failure throws and is caught below, so nothing
                    // is shared.
                    Bitmap icon = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), uri);
                    // The share file name is the current time in milliseconds, an underscore and
                    // the app name, so each share gets a distinct name.
                    ShareUtil.shareImage(getActivity(), icon, System.currentTimeMillis() + "_" + getActivity().getResources().getString(R.string.app_name),
                            getResources().getString(R.string.offers_Refer), session.getReferralMessage() + "\n" + link, true);
                    break;
                case R.id.bank:
                    intent = new Intent(getActivity(), BankDetailsActivity.class);
                    requireActivity().startActivity(intent);
                    break;
                case R.id.dth_tollfree:
                    intent = new Intent(getActivity(), DthTollfreeActivity.class);
                    requireActivity().startActivity(intent);
                    break;
                case R.id.change_pass:
                    intent = new Intent(getActivity(), ChangePasswordActivity.class);
                    requireActivity().startActivity(intent);
                    break;
                case R.id.change_pin:
                    intent = new Intent(getActivity(), ForgotMpinActivity.class);
                    requireActivity().startActivity(intent);
                    break;
                case R.id.about_us:
                    intent = new Intent(getActivity(), AboutUsActivity.class);
                    requireActivity().startActivity(intent);
                    break;
                case R.id.contact_us:
                    intent = new Intent(getActivity(), ContactUsActivity.class);
                    requireActivity().startActivity(intent);
                    break;
                case R.id.terms:
                    intent = new Intent(getActivity(), PolicyActivity.class);
                    intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.title_nav_term));
                    // Each policy page URL is the session base URL plus a fixed path, with the
                    // page title passed alongside.
                    intent.putExtra(AppConstants.EXTRA_URL, session.getBaseUrl() + "/terms-conditions");
                    getActivity().startActivity(intent);
                    break;
                case R.id.privacy_pol:
                    intent = new Intent(getActivity(), PolicyActivity.class);
                    intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.title_nav_privacy_policy));
                    intent.putExtra(AppConstants.EXTRA_URL, session.getBaseUrl() + "/privacy-policy");
                    getActivity().startActivity(intent);
                    break;
                case R.id.refund_pol:
                    intent = new Intent(getActivity(), PolicyActivity.class);
                    intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.title_nav_refund_policy));
                    intent.putExtra(AppConstants.EXTRA_URL, session.getBaseUrl() + "/refund-policy");
                    getActivity().startActivity(intent);
                    break;
                case R.id.pay_terms:
                    intent = new Intent(getActivity(), PolicyActivity.class);
                    intent.putExtra(AppConstants.EXTRA_TITLE, getActivity().getResources().getString(R.string.title_nav_payment_terms));
                    intent.putExtra(AppConstants.EXTRA_URL, session.getBaseUrl() + "/payment-terms");
                    getActivity().startActivity(intent);
                    break;
                // Both logout rows collapse the menu first; requestLogout(true) uses the
                // logout-all URL.
                case R.id.logout:
                    slideMenu.collapse();
                    requestLogout(false);
                    break;
                case R.id.logoutall:
                    slideMenu.collapse();
                    requestLogout(true);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Factory for the host. No arguments bundle is set, so all state comes from session.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and keeps the soft keyboard hidden when the screen opens.
        // getActivity is non-null here because a fragment is attached before its onCreate runs.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);

        // session must exist before onCreateView, which reads it for almost every view decision.
        session = new SessionManager(getActivity());
        helper = new DeviceHelper(getActivity());

        callbackListener = this;
        secondaryListener = this;

        // Registers this fragment in the static homeListener. onDestroy clears it only if it still
        // points at this instance.
        AppConstants.homeListener = this;
        globalListener = AppConstants.statusListener;

        // Created against the activity context. setCancelable(false) means only dismissProgress
        // closes it, mostly from onServiceResult.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        ImageLoader imageLoader = ImageLoader.getInstance();

        // ImageLoader is a process-wide singleton, so it is initialised only once. onStatusUpdate
        // repeats the same guard.
        if (!imageLoader.isInited()) {

            // createDefault gives the loader default caches and thread pools, tied to the given
            // context.
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        }
    }

    @Override
    public void onDestroy() {
        // Releases the registration made in onCreate, unless a recreated fragment has replaced it.
        if (AppConstants.homeListener == this) {
            AppConstants.homeListener = null;
        }
        super.onDestroy();
    }

    /**
     * CutPasteId is suppressed because the same ids, such as kyc, notice and services_tab_panel,
     * are looked up more than once on purpose.
     */
    @SuppressLint("CutPasteId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        coordinatorLayout = rootView.findViewById(R.id.coordinatorhome);

        swipeRefresh = rootView.findViewById(R.id.swirefersh);
        swipeRefresh.setColorSchemeResources(R.color.swipe_orange, R.color.swipe_green, R.color.swipe_blue);
        // Pull-to-refresh sends only the balance request. The spinner is turned off in
        // onServiceResult when any tag arrives.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Refresh needs a logged-in user: a null id, the id "0" or the login state
                // "logout" shows a toast instead of sending a request.
                if (session.getUserId() != null && !session.getUserId().equals("0") && !session.getLoginState().equals("logout")) {
                    swipeRefresh.setRefreshing(true);
                    refreshBalance();
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
                }

            }
        });

        marqueeText = rootView.findViewById(R.id.marqueetext);
        // Same notice rule as the SUCCESS reply: more than one character shows the bar, otherwise
        // it is hidden.
        if (session.getNoticeText().length() > 1) {

            rootView.findViewById(R.id.notice).setVisibility(View.VISIBLE);
            marqueeText.setText(Html.fromHtml(session.getNoticeText()));
            marqueeText.setSingleLine(true);
            marqueeText.setSelected(true);
        } else {
            rootView.findViewById(R.id.notice).setVisibility(View.GONE);
        }

        topBanner = rootView.findViewById(R.id.banner_slider1);
        // Sent right after the slider is found, so the field is set before tag 899 can arrive.
        requestTopBanners();

        offersRecycler = rootView.findViewById(R.id.offers_horizontal_recycler_view);
        // Offers are local tiles, so this adapter is set at once. setHasFixedSize tells
        // RecyclerView that item changes do not alter the recycler's own size.
        offersAdapter = new OffersAdapter(getOffersTabs());
        LinearLayoutManager offer = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        offersRecycler.setHasFixedSize(true);
        offersRecycler.setLayoutManager(offer);
        offersRecycler.setAdapter(offersAdapter);

        addMoneyGrid = rootView.findViewById(R.id.gridviewtab_addmoney);
        // Each grid is looked up just before its setup method because every setup method
        // dereferences its grid field directly.
        setupAddMoneyTab();

        aepsGrid = rootView.findViewById(R.id.gridviewtab_aeps);
        setupAepsTab();

        rechargeGrid = rootView.findViewById(R.id.gridviewtab_rech);
        setupRechargeTab();

        billGrid = rootView.findViewById(R.id.gridviewtab_bill);
        setupBillTab();

        utilityGrid = rootView.findViewById(R.id.gridviewtab_Utility);
        setupUtilityTab();

        bookingGrid = rootView.findViewById(R.id.gridviewtab_Booking);
        setupBookingTab();

        dmtGrid = rootView.findViewById(R.id.gridviewtab_dmt);
        setupDmtTab();

        socialGrid = rootView.findViewById(R.id.gridviewtab_social);
        setupSocialTab();

        // Only the three dealer roles see the panel. Other roles get the section hidden and
        // panelGrid left null.
        if (session.getUserRole().equals("SDealer") || session.getUserRole().equals("MDealer") || session.getUserRole().equals("Dealer")) {

            panelTitle = rootView.findViewById(R.id.text_panel);
            // The panel heading is set in code to a fixed English string, not a string resource.
            panelTitle.setText("Dashboard");

            panelGrid = rootView.findViewById(R.id.gridviewtab_panel);
            setupPanelTab();
        } else {
            rootView.findViewById(R.id.services_tab_panel).setVisibility(View.GONE);
        }

        bottomBanner = rootView.findViewById(R.id.banner_slider2);
        requestBottomBanners();

        // Only the layout manager is set now. The adapter is attached when the LAST reply arrives,
        // and that handler replaces the layout manager as well.
        lastTenRecycler = rootView.findViewById(R.id.lastten_horizontal_recycler_view);
        LinearLayoutManager layout = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        lastTenRecycler.setLayoutManager(layout);
        requestLastTransactions();

        // The slide menu is built on the slide_conten view with a peek offset of 32 and the
        // floating and expand containers. It is collapsed before the content is made visible, so
        // it first appears collapsed.
        slideMenu = new SlideMenu(requireActivity(), rootView.findViewById(R.id.slide_conten))
                .setPeekOffset(32)
                .setFloatingContainer(rootView.findViewById(R.id.container_floating_menu))
                .setExpandContainer(rootView.findViewById(R.id.expand_container))
                .build();

        slideMenu.collapse();
        rootView.findViewById(R.id.slide_conten).setVisibility(View.VISIBLE);

        // Every drawer and menu row routes to onClick. Rows hidden below still get the listener,
        // but a GONE view cannot be tapped.
        rootView.findViewById(R.id.up).setOnClickListener(this);
        rootView.findViewById(R.id.down).setOnClickListener(this);
        rootView.findViewById(R.id.menu).setOnClickListener(this);
        rootView.findViewById(R.id.report).setOnClickListener(this);
        rootView.findViewById(R.id.favourite).setOnClickListener(this);
        rootView.findViewById(R.id.settings).setOnClickListener(this);

        rootView.findViewById(R.id.menu2).setOnClickListener(this);
        rootView.findViewById(R.id.report2).setOnClickListener(this);
        rootView.findViewById(R.id.favourite2).setOnClickListener(this);
        rootView.findViewById(R.id.settings2).setOnClickListener(this);

        rootView.findViewById(R.id.search_trans).setOnClickListener(this);

        rootView.findViewById(R.id.recharge_comm).setOnClickListener(this);
        // The commission row and its divider are always made visible, with no session flag.
        rootView.findViewById(R.id.recharge_comm).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.comm_line).setVisibility(View.VISIBLE);

        rootView.findViewById(R.id.kyc).setOnClickListener(this);
        // The KYC row and its divider follow the KYC flag. The status badge shows only when the
        // stored status is exactly APPROVED.
        if (session.getKycEnabled().equals("true")) {

            rootView.findViewById(R.id.kyc).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.kyc_line).setVisibility(View.VISIBLE);

            if (session.getKycStatus().equals("APPROVED")) {
                rootView.findViewById(R.id.kyc_status).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.kyc_status).setVisibility(View.GONE);
            }
        } else {
            rootView.findViewById(R.id.kyc).setVisibility(View.GONE);
            rootView.findViewById(R.id.kyc_line).setVisibility(View.GONE);
            rootView.findViewById(R.id.kyc_status).setVisibility(View.GONE);
        }

        rootView.findViewById(R.id.payment_req).setOnClickListener(this);
        // Payment request row and divider follow their flag together, so no divider is left alone
        // when the row is hidden.
        if (session.getPaymentRequestEnabled().equals("true")) {
            rootView.findViewById(R.id.payment_req).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.payment_req_line).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.payment_req).setVisibility(View.GONE);
            rootView.findViewById(R.id.payment_req_line).setVisibility(View.GONE);
        }

        rootView.findViewById(R.id.refer).setOnClickListener(this);

        rootView.findViewById(R.id.bank).setOnClickListener(this);

        rootView.findViewById(R.id.dth_tollfree).setOnClickListener(this);

        rootView.findViewById(R.id.change_pass).setOnClickListener(this);

        rootView.findViewById(R.id.change_pin).setOnClickListener(this);
        // The change-PIN row and its divider show only when the MPIN flag is "true".
        if (session.getMpinEnabled().equals("true")) {

            rootView.findViewById(R.id.change_pin).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.change_pin_line).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.change_pin).setVisibility(View.GONE);
            rootView.findViewById(R.id.change_pin_line).setVisibility(View.GONE);
        }

        rootView.findViewById(R.id.about_us).setOnClickListener(this);

        rootView.findViewById(R.id.contact_us).setOnClickListener(this);

        rootView.findViewById(R.id.terms).setOnClickListener(this);

        rootView.findViewById(R.id.privacy_pol).setOnClickListener(this);

        rootView.findViewById(R.id.refund_pol).setOnClickListener(this);

        rootView.findViewById(R.id.pay_terms).setOnClickListener(this);

        rootView.findViewById(R.id.logout).setOnClickListener(this);

        rootView.findViewById(R.id.logoutall).setOnClickListener(this);

        // Refresh the app configuration at most every five hours, or when none is stored
        if (System.currentTimeMillis() > session.getConfigExpiry()) {

            // The expiry is a wall-clock time in milliseconds. Example: with a stored expiry of 0,
            // any current time is greater, so the expiry becomes now plus 18,000,000 ms and the
            // config is requested. 5 * 60 * 60 * 1000 is computed in int and fits well below its
            // limit before widening to long.
            session.setConfigExpiry(System.currentTimeMillis() + (5 * 60 * 60 * 1000));
            requestAppConfig();
        } else {

            // Inside the window, the config is requested only when none is stored, and the expiry
            // is left unchanged.
            if (session.getConfigData().equals("")) {
                requestAppConfig();
            }
        }

        return rootView;
    }

    /**
     * Receives status pushes from elsewhere in the app. The session parameter hides the field of
     * the same name, but refreshBalance uses the field. A balance refresh needs both session and
     * bean to be non-null.
     */
    @Override
    public void onStatusUpdate(SessionManager session, RechargeBean bean, final String TYPE, final String MESSAGE) {

        try {

            if (session != null && bean != null) {
                refreshBalance();
            }

            // Type "log" logs out this device only; the reply goes to onServiceResult.
            if (TYPE.equals("log")) {
                requestLogout(false);
            }

            // Repeats the once-only ImageLoader initialisation from onCreate; the isInited check
            // prevents a second init.
            ImageLoader imageLoader = ImageLoader.getInstance();

            if (!imageLoader.isInited()) {

                imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
            }
        } catch (Exception e) {
            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
        }
    }

    /**
     * Builds the top slider from HomeData.topBanners after a tag 899 reply. Spaces in each URL
     * become %20; for example "sale banner.png" becomes "sale%20banner.png". An empty list gives
     * one transparent placeholder, so the slider still has an item.
     */
    public final void setTopBanners() {

        try {

            List<BannerItem> banners = new ArrayList<>();

            if (HomeData.topBanners.size() > 0) {

                for (int i = 0; i < HomeData.topBanners.size(); i++) {

                    banners.add(new UrlBanner(HomeData.topBanners.get(i).getBannerurl().replaceAll(" ", "%20")));
                }
            } else {
                banners.add(new ResourceBanner(R.drawable.ic_transparent));
            }

            topBanner.setBanners(banners);

            // The click listener is empty, so tapping a top banner does nothing.
            topBanner.setOnBannerClickListener(new BannerClickListener() {
                @Override
                public void onBannerClick(int position) {

                }
            });

        } catch (Exception e) {
            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    /**
     * Gate for KYC-sensitive tiles. When KYC is mandatory and not APPROVED: charge enabled shows
     * the charge dialog and returns false; default kyc "offline" opens KycActivity, finishes the
     * host and returns false; otherwise it returns true. KYC not mandatory, or APPROVED, returns
     * true. Any exception, such as a null user, returns false.
     */
    public final boolean checkKycAllowed() {

        try {

            if (session.getUser().isKycmandatory() && !session.getUser().getKycstatus().equals("APPROVED")) {

                if (session.getUser().isEnablekyccharge()) {

                    showKycChargeDialog();
                    return false;
                } else if (session.getUser().getDefaultkyc().equals("offline")) {
                    Intent intent = new Intent(getActivity(), KycActivity.class);
                    intent.putExtra(AppConstants.EXTRA_TYPE, "JAI");
                    getActivity().startActivity(intent);
                    // The host activity is finished after KYC starts, so Back from KYC does not
                    // return to this screen.
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Clears the slider before setting the new list, so only banners from the latest tag 900 reply
     * are handed to it. An empty list falls back to the app logo.
     */
    public final void setBottomBanners() {

        try {

            bottomBanner.removeAllBanners();
            List<BannerItem> banners = new ArrayList<>();

            if (!HomeData.bottomBanners.isEmpty()) {

                for (int i = 0; i < HomeData.bottomBanners.size(); i++) {

                    // Same space-to-%20 replacement as the top banners; other characters pass
                    // through unchanged.
                    banners.add(new UrlBanner(HomeData.bottomBanners.get(i).getBannerurl().replaceAll(" ", "%20")));
                }
            } else {
                banners.add(new ResourceBanner(R.drawable.logo));
            }

            bottomBanner.setBanners(banners);
            // The click listener is empty, so tapping a bottom banner does nothing.
            bottomBanner.setOnBannerClickListener(new BannerClickListener() {
                @Override
                public void onBannerClick(int position) {

                }
            });
        } catch (Exception e) {
            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Shown in place of the tile action when KYC is mandatory, unapproved and chargeable. The text
     * comes from the user's kycchargemsg. Submit opens offline KYC only when default kyc is
     * "offline"; any other value shows a try-again toast. Cancel dismisses without running the
     * original tile.
     */
    public final void showKycChargeDialog() {

        try {

            final Dialog dialog = new Dialog(getActivity());
            // requestWindowFeature must come before setContentView, or Android throws when the
            // feature is requested.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            // A transparent window background leaves only the layout's own background visible
            // around the dialog content.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.kyccharge);

            TextView summary = dialog.findViewById(R.id.summary);
            summary.setText(session.getUser().getKycchargemsg());

            Button cancel = dialog.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Button submit = dialog.findViewById(R.id.btn_submit);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The dialog is dismissed before KYC starts, so it cannot outlive the finished
                    // host activity.
                    dialog.dismiss();

                    if (session.getUser().getDefaultkyc().equals("offline")) {
                        Intent intent = new Intent(getActivity(), KycActivity.class);
                        intent.putExtra(AppConstants.EXTRA_TYPE, "JAI");
                        getActivity().startActivity(intent);
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else {
                        Toast.makeText(getActivity(), R.string.something_try, Toast.LENGTH_LONG).show();
                    }
                }
            });

            dialog.show();
        } catch (Exception e) {
            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Guarded so two overlapping requests do not call show on a dialog that is already visible.
     */
    public final void showProgress() {

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }


    /**
     * Sends the logout request for this device, or for all sessions when isAll is true. The local
     * session is cleared only when the LOGOUT tag comes back.
     */
    public void requestLogout(boolean isAll) {

        try {

            if (!NetworkUtil.Companion.isNetworkAvailable(getActivity())) {

                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();

                return;
            }

            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.PARAM_USER_ID, session.getUserId());
            params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_VALUE);

            if (isAll) {
                LogoutRequest.getInstance(getActivity()).sendRequest(callbackListener, AppConstants.URL_LOGOUT_ALL, params);
            } else {
                LogoutRequest.getInstance(getActivity()).sendRequest(callbackListener, AppConstants.URL_LOGOUT, params);
            }
        } catch (Exception e) {
            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Requests the balance with an empty params map and with the logged-in user, the string "1"
     * and true passed by position. The reply goes to onServiceResult, which also stops the
     * pull-to-refresh spinner.
     */
    public final void refreshBalance() {

        try {

            if (!NetworkUtil.Companion.isNetworkAvailable(getActivity())) {

                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();

                return;
            }

            HashMap<String, String> params = new HashMap<>();
            BalanceRequest.getInstance(getActivity()).sendRequest(callbackListener, session.getLoginUser(), "1", true, AppConstants.URL_BALANCE, params);
        } catch (Exception e) {
            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Asks for the amount of a move-wallet request. Only emptiness is checked: "  250 " is trimmed
     * to "250" and sent, while blank input shows the error label and keeps the dialog open.
     */
    public final void showMoveWalletDialog() {

        try {

            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.move_wallet);

            ImageView icon = dialog.findViewById(R.id.icon);
            // Icon and title are set in code because the move_wallet layout is shared and filled
            // in per use.
            icon.setImageDrawable(getResources().getDrawable(R.drawable.loan_repay));

            TextView title = dialog.findViewById(R.id.title);
            title.setText(getString(R.string.dmr_main));

            final EditText amt = dialog.findViewById(R.id.amt);
            final TextView error = dialog.findViewById(R.id.erroramt);

            Button cancel = dialog.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Button submit = dialog.findViewById(R.id.btn_submit);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (amt.getText().toString().trim().length() < 1) {

                        error.setVisibility(View.VISIBLE);
                    } else {

                        dialog.dismiss();
                        // The error label is hidden again in case an earlier blank submit had
                        // shown it.
                        error.setVisibility(View.GONE);
                        requestMoveWallet(amt.getText().toString().trim());
                    }
                }
            });

            dialog.show();
        } catch (Exception e) {
            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Fetches today's offers through a wrapper listener. The reply is first forwarded to
     * callbackListener so onServiceResult runs its usual handling, then SUCCESS opens
     * showOffersDialog with whatever offers are in session.
     */
    public final void requestTodaysOffers() {

        try {

            if (!NetworkUtil.Companion.isNetworkAvailable(getActivity())) {

                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();

                return;
            }

            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.PARAM_USER_ID, session.getUserId());
            params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_VALUE);
            TodayOffersRequest.getInstance(getActivity()).sendRequest(new ServiceListener() {
                @Override
                public void onServiceResult(final String TAG_CODE, final String message) {

                    callbackListener.onServiceResult(TAG_CODE, message);

                    if (TAG_CODE.equals("SUCCESS")) {
                        showOffersDialog();
                    }
                }
            }, AppConstants.URL_TODAY_OFFERS, params);
        } catch (Exception e) {
            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends the move-wallet amount as typed. A MOVE reply shows success and refreshes the balance;
     * other tags take the generic paths in onServiceResult.
     */
    public void requestMoveWallet(final String amt) {

        try {

            if (!NetworkUtil.Companion.isNetworkAvailable(getActivity())) {

                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getActivity().getString(R.string.oops))
                        .setContentText(getActivity().getString(R.string.network_conn))
                        .show();

                return;
            }

            // Sets its own message because the shared dialog may still carry text from an earlier
            // request.
            progressDialog.setMessage("Please wait...");
            showProgress();

            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.PARAM_USER_ID, session.getUserId());
            params.put(AppConstants.PARAM_AMOUNT, amt);
            params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_VALUE);

            MoveWalletRequest.getInstance(getActivity()).sendRequest(callbackListener, AppConstants.URL_MOVE_WALLET, params);
        } catch (Exception e) {
            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
        }
    }

    /**
     * OTP dialog opened for tags 1282 and 302, with the server message as its summary. Submit
     * needs at least two trimmed characters: "7" is ignored and the dialog stays open, while
     * "1234" dismisses it and calls submitOtp.
     */
    public final void showKycOtpDialog(String message) {

        try {

            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.kycotp);

            TextView summary = dialog.findViewById(R.id.summary);
            summary.setText(message);

            final EditText otp = dialog.findViewById(R.id.input_otp);

            Button cancel = dialog.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Button submit = dialog.findViewById(R.id.btn_submit);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (otp.getText().toString().trim().length() > 1) {
                        dialog.dismiss();
                        submitOtp(otp.getText().toString().trim());
                    }
                }
            });

            dialog.show();
        } catch (Exception e) {
            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends the entered OTP to the verify URL with the progress dialog shown; onServiceResult
     * dismisses it when any reply arrives.
     */
    public final void submitOtp(String otp) {

        try {

            if (!NetworkUtil.Companion.isNetworkAvailable(getActivity())) {

                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();

                return;
            }

            progressDialog.setMessage(AppConstants.LOADING_TEXT);
            showProgress();

            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.PARAM_USER_ID, session.getUserId());
            params.put(AppConstants.PARAM_OTP, otp);
            params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_VALUE);
            EkoKycVerifyRequest.getInstance(getActivity()).sendRequest(callbackListener, AppConstants.URL_KYC_VERIFY, params);
        } catch (Exception e) {
            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Shows the offers stored in session, with the title from getOffersTitle and the body from
     * getOffersHtml. Unlike the other dialogs here, it stays cancellable.
     */
    public final void showOffersDialog() {

        try {

            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.offers);

            TextView title = dialog.findViewById(R.id.title);
            title.setText(session.getOffersTitle());

            final WebView contentView = dialog.findViewById(R.id.content);
            // An initial scale of 1 with a wide viewport makes the WebView zoom out so wide HTML
            // fits the dialog width, and built-in zoom lets the user zoom back in.
            contentView.setInitialScale(1);
            contentView.getSettings().setUseWideViewPort(true);
            contentView.setScrollbarFadingEnabled(true);
            contentView.setVerticalScrollBarEnabled(true);
            contentView.setHorizontalScrollBarEnabled(true);
            contentView.getSettings().setBuiltInZoomControls(true);
            // With a null base URL the page loads as about:blank, so relative links and images in
            // the HTML have no server to resolve against.
            contentView.loadDataWithBaseURL(null, session.getOffersHtml(), "text/html", "utf-8", null);

            dialog.show();
        } catch (Exception e) {
            CrashLogger.getInstance().log(logTag);
            CrashLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Horizontal offers strip. items is the list from getOffersTabs, taken once in onCreateView.
     */
    public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.OfferViewHolder> {

        public List<HomeTabBean> items;

        public OffersAdapter(List<HomeTabBean> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public OfferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hori_view_offers, parent, false);
            return new OfferViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(@NonNull final OfferViewHolder holder, final int position) {

            try {

                // Binds the Lottie raw resource, the label and a position tag. The size check only
                // skips binding when the list is empty.
                if (items.size() > 0) {

                    holder.offerIcon.setAnimation(items.get(position).getIcon());
                    holder.offerText.setText(items.get(position).getName());
                    holder.offerContainer.setTag(position);
                }
            } catch (Exception e) {
                e.printStackTrace();

                CrashLogger.getInstance().recordException(e);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Each row's container, id ok, is the click target. onClick reads getAdapterPosition, so
         * it uses the row's current position rather than one captured at bind time.
         */
        public class OfferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public TextView offerText;
            public LottieAnimationView offerIcon;
            public LinearLayout offerContainer;

            public OfferViewHolder(View itemView) {
                super(itemView);

                offerIcon = itemView.findViewById(R.id.offers_image);
                offerText = itemView.findViewById(R.id.offers_text);

                offerContainer = itemView.findViewById(R.id.ok);
                itemView.findViewById(R.id.ok).setOnClickListener(this);
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View v) {

                try {

                    if (v.getId() == R.id.ok) {
                        // Id 1 opens cash-back, 2 fetches today's offers, and 3 shares the
                        // referral link the same way the drawer's refer row does.
                        if (items.get(getAdapterPosition()).getId() == 1) {

                            startActivity(new Intent(getActivity(), CashBackActivity.class));
                            getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (items.get(getAdapterPosition()).getId() == 2) {
                            // Show todays Offers
                            // The dialog opens when the reply has stored the offers.
                            requestTodaysOffers();
                        } else if (items.get(getAdapterPosition()).getId() == 3) {

                            String link = AppConstants.SHARE_LINK_BASE + AppConstants.SHARE_LINK_QUERY + session.getReferralCode() + "&apn=com.starmoneyapp";
                            Uri uri = Uri.parse("android.resource://com.starmoneyapp/" + R.drawable.refer_share);
                            Bitmap icon = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), uri);
                            ShareUtil.shareImage(getActivity(), icon, System.currentTimeMillis() + "_" + getActivity().getResources().getString(R.string.app_name),
                                    getResources().getString(R.string.offers_Refer), session.getReferralMessage() + "\n" + link, true);
                        } else if (items.get(getAdapterPosition()).getId() == 4) {
                            Toast.makeText(getActivity(), requireActivity().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    CrashLogger.getInstance().log(logTag);
                    CrashLogger.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Recent-transactions strip fed from HomeData.lastTenList on each LAST reply. Each row is
     * coloured by status: success, pending, failed and refund have their own colours, and any
     * other status is shown in black.
     */
    public class LastTenAdapter extends RecyclerView.Adapter<LastTenAdapter.LastTenViewHolder> {

        public List<LastTenBean> items;

        public LastTenAdapter(List<LastTenBean> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public LastTenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hori_view_last, parent, false);
            return new LastTenViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(@NonNull final LastTenViewHolder holder, int position) {

            try {

                if (!items.isEmpty()) {

                    // Only the pending branch shows loadingBar. Every other branch hides it again
                    // because a recycled holder may still carry a visible bar from an earlier
                    // pending row.
                    if (items.get(position).getStatus().equals(AppConstants.STATUS_SUCCESS)) {

                        holder.loadingBar.setVisibility(View.GONE);
                        // Double.valueOf reformats the amount; for example "50" becomes "50.0". A
                        // non-numeric amount throws, and the outer catch leaves the rest of the
                        // row unbound.
                        holder.amount.setText(Double.valueOf(items.get(position).getAmt()).toString());
                        holder.mobileNumber.setText(items.get(position).getMn());
                        holder.status.setText(items.get(position).getStatus());
                        holder.status.setTextColor(Color.parseColor(AppConstants.COLOR_SUCCESS));
                        holder.providerName.setText(items.get(position).getProvidername());

                        // The provider icon URL joins the base URL, icon path, provider name and
                        // image extension as they stand; loadImage receives null as its third
                        // argument.
                        String providerUri = session.getBaseUrl() + session.getIconPath() + items.get(position).getProvidername() + AppConstants.IMAGE_EXTENSION;
                        ImageUtils.loadImage(holder.providerIcon, providerUri, null);

                        try {

                            // NO_TIMESTAMP is shown as it is. Other values are parsed and
                            // reformatted, and a parse failure falls back to the raw string while
                            // the exception is recorded.
                            if (!items.get(position).getTimestamp().equals(AppConstants.NO_TIMESTAMP)) {
                                Date currentTime = DateUtils.parse(items.get(position).getTimestamp());
                                holder.timestamp.setText(DateUtils.format(currentTime));
                            } else {
                                holder.timestamp.setText(items.get(position).getTimestamp());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                            holder.timestamp.setText(items.get(position).getTimestamp());
                            CrashLogger.getInstance().recordException(e);
                        }
                    } else if (items.get(position).getStatus().equals(AppConstants.STATUS_PENDING)) {

                        holder.loadingBar.setVisibility(View.VISIBLE);
                        holder.amount.setText(Double.valueOf(items.get(position).getAmt()).toString());
                        holder.mobileNumber.setText(items.get(position).getMn());
                        holder.status.setText(items.get(position).getStatus());
                        holder.status.setTextColor(Color.parseColor(AppConstants.COLOR_PENDING));
                        holder.providerName.setText(items.get(position).getProvidername());

                        String providerUri = session.getBaseUrl() + session.getIconPath() + items.get(position).getProvidername() + AppConstants.IMAGE_EXTENSION;
                        ImageUtils.loadImage(holder.providerIcon, providerUri, null);

                        try {

                            if (!items.get(position).getTimestamp().equals(AppConstants.NO_TIMESTAMP)) {
                                Date currentTime = DateUtils.parse(items.get(position).getTimestamp());
                                holder.timestamp.setText(DateUtils.format(currentTime));
                            } else {
                                holder.timestamp.setText(items.get(position).getTimestamp());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                            holder.timestamp.setText(items.get(position).getTimestamp());
                            CrashLogger.getInstance().recordException(e);
                        }
                    } else if (items.get(position).getStatus().equals(AppConstants.STATUS_FAILED)) {

                        holder.loadingBar.setVisibility(View.GONE);
                        holder.mobileNumber.setText(items.get(position).getMn());
                        holder.amount.setText(Double.valueOf(items.get(position).getAmt()).toString());
                        holder.status.setText(items.get(position).getStatus());
                        holder.status.setTextColor(Color.parseColor(AppConstants.COLOR_FAILED));
                        holder.providerName.setText(items.get(position).getProvidername());

                        String providerUri = session.getBaseUrl() + session.getIconPath() + items.get(position).getProvidername() + AppConstants.IMAGE_EXTENSION;
                        ImageUtils.loadImage(holder.providerIcon, providerUri, null);

                        try {

                            if (!items.get(position).getTimestamp().equals(AppConstants.NO_TIMESTAMP)) {
                                Date currentTime = DateUtils.parse(items.get(position).getTimestamp());
                                holder.timestamp.setText(DateUtils.format(currentTime));
                            } else {
                                holder.timestamp.setText(items.get(position).getTimestamp());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                            holder.timestamp.setText(items.get(position).getTimestamp());
                            CrashLogger.getInstance().recordException(e);
                        }
                    } else if (items.get(position).getStatus().equals(AppConstants.STATUS_REFUND)) {

                        holder.loadingBar.setVisibility(View.GONE);
                        holder.mobileNumber.setText(items.get(position).getMn());
                        holder.amount.setText(Double.valueOf(items.get(position).getAmt()).toString());
                        holder.status.setText(items.get(position).getStatus());
                        holder.status.setTextColor(Color.parseColor(AppConstants.COLOR_REFUND));
                        holder.providerName.setText(items.get(position).getProvidername());

                        String providerUri = session.getBaseUrl() + session.getIconPath() + items.get(position).getProvidername() + AppConstants.IMAGE_EXTENSION;
                        ImageUtils.loadImage(holder.providerIcon, providerUri, null);

                        try {

                            if (!items.get(position).getTimestamp().equals(AppConstants.NO_TIMESTAMP)) {
                                Date currentTime = DateUtils.parse(items.get(position).getTimestamp());
                                holder.timestamp.setText(DateUtils.format(currentTime));
                            } else {
                                holder.timestamp.setText(items.get(position).getTimestamp());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                            holder.timestamp.setText(items.get(position).getTimestamp());
                            CrashLogger.getInstance().recordException(e);
                        }
                    } else {

                        // An unrecognised status still shows every field, with the status text in
                        // plain black.
                        holder.loadingBar.setVisibility(View.GONE);
                        holder.amount.setText(Double.valueOf(items.get(position).getAmt()).toString());
                        holder.mobileNumber.setText(items.get(position).getMn());
                        holder.status.setText(items.get(position).getStatus());
                        holder.status.setTextColor(Color.BLACK);
                        holder.providerName.setText(items.get(position).getProvidername());

                        String providerUri = session.getBaseUrl() + session.getIconPath() + items.get(position).getProvidername() + AppConstants.IMAGE_EXTENSION;
                        ImageUtils.loadImage(holder.providerIcon, providerUri, null);

                        try {

                            if (!items.get(position).getTimestamp().equals(AppConstants.NO_TIMESTAMP)) {
                                Date currentTime = DateUtils.parse(items.get(position).getTimestamp());
                                holder.timestamp.setText(DateUtils.format(currentTime));
                            } else {
                                holder.timestamp.setText(items.get(position).getTimestamp());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                            holder.timestamp.setText(items.get(position).getTimestamp());
                            CrashLogger.getInstance().recordException(e);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

                CrashLogger.getInstance().recordException(e);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds the row views, looked up once per holder, so onBindViewHolder makes no
         * findViewById calls.
         */
        public class LastTenViewHolder extends RecyclerView.ViewHolder {

            public ProgressBar loadingBar;
            public TextView mobileNumber, status, amount;
            public TextView providerName, timestamp;
            public ImageView providerIcon;

            public LastTenViewHolder(View itemView) {
                super(itemView);

                loadingBar = itemView.findViewById(R.id.loading);
                mobileNumber = itemView.findViewById(R.id.mn);
                amount = itemView.findViewById(R.id.amt);
                status = itemView.findViewById(R.id.status_first);
                providerIcon = itemView.findViewById(R.id.provider_icon);
                providerName = itemView.findViewById(R.id.provider);
                timestamp = itemView.findViewById(R.id.time);
            }
        }
    }

}
