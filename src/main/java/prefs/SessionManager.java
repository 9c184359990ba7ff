/*
 * Wraps one private SharedPreferences file. saveAll writes every field of a reply object as a
 * string under the server's own key, and the typed getters read those keys back with a default for
 * absent ones: "false" for switches, "" for text, and "{}" or "[]" for JSON parsed on read. Login,
 * base URL and config expiry use fixed private key names instead. Every write uses apply, so it
 * lands in memory at once and on disk in the background.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.starmoneyapp.model.DmrConfigBean;
import com.starmoneyapp.model.UserBean;

import common.AppConstants;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's stored session: the login, the profile of the balance reply, the AEPS settings, the
 * offers and the app config, each field under the name the server gives it. Service switches are
 * the strings "true"/"false".
 */
public class SessionManager {

    /**
     * Renaming this file loses every stored value after an update, because the old data stays
     * under the old name.
     */
    private static final String PREF_NAME = "session";
    /**
     * These app-owned keys share the file with server-named keys, so saveAll would overwrite one
     * of them if a reply had a field of the same name; a reply field named base_url, for example,
     * would replace the stored server.
     */
    private static final String KEY_LOGIN_USER = "login_user";
    private static final String KEY_LOGIN_PASSWORD = "login_password";
    private static final String KEY_LOGIN_STATE = "login_state";
    private static final String KEY_BASE_URL = "base_url";
    private static final String KEY_CONFIG_EXPIRY = "config_expiry";

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public SessionManager(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** Stores every field of a reply object under its own name; objects and arrays as JSON text. */
    public void saveAll(JSONObject fields) throws JSONException {
        // One editor for every field, applied once at the end, so a whole reply is written as a
        // single batch.
        SharedPreferences.Editor editor = prefs.edit();
        Iterator<String> keys = fields.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // String.valueOf gives JSON text for nested objects and arrays and "true" or "false"
            // for booleans, which is why switches are read back as strings; a JSON null is stored
            // as the text null.
            editor.putString(key, String.valueOf(fields.get(key)));
        }
        editor.apply();
    }

    /**
     * Writes user, password and state in one batch, so all three change together.
     */
    public void updateLoginSession(String user, String password, String state) {
        prefs.edit().putString(KEY_LOGIN_USER, user).putString(KEY_LOGIN_PASSWORD, password)
                .putString(KEY_LOGIN_STATE, state).apply();
    }

    public String getLoginUser() {
        // Returns "" until updateLoginSession has run.
        return prefs.getString(KEY_LOGIN_USER, "");
    }

    public String getLoginPassword() {
        return prefs.getString(KEY_LOGIN_PASSWORD, "");
    }

    public String getLoginState() {
        return prefs.getString(KEY_LOGIN_STATE, "");
    }

    /** The server the requests go to; the setting that points the app at another server. */
    public String getBaseUrl() {
        // Falls back to AppConstants.BASE_URL until setBaseUrl stores another value.
        return prefs.getString(KEY_BASE_URL, AppConstants.BASE_URL);
    }

    public void setBaseUrl(String baseUrl) {
        prefs.edit().putString(KEY_BASE_URL, baseUrl).apply();
    }

    public long getConfigExpiry() {
        // Zero until setConfigExpiry runs, which compares as already past for any positive time
        // value.
        return prefs.getLong(KEY_CONFIG_EXPIRY, 0);
    }

    public void setConfigExpiry(long expiry) {
        prefs.edit().putLong(KEY_CONFIG_EXPIRY, expiry).apply();
    }

    public void setConfigData(String config) {
        // Writes the same configdata key that getConfigData reads; saveAll can also overwrite that
        // key.
        prefs.edit().putString("configdata", config).apply();
    }

    public String getUserId() {
        // Defaults to the text "0", not empty, when no reply has stored userid.
        return prefs.getString("userid", "0");
    }

    public UserBean getUser() {
        // Parses the stored JSON on every call, so each call returns a new UserBean; an absent key
        // parses "{}" into all defaults. If saveAll stored a JSON null, the text null makes Gson
        // return null here, and text that is not a JSON object makes it throw JsonSyntaxException.
        return gson.fromJson(prefs.getString("user", "{}"), UserBean.class);
    }

    public DmrConfigBean getDmrConfig() {
        // Parses like getUser, so the nested Provider objects keep their empty aepsname when the
        // JSON leaves them out.
        return gson.fromJson(prefs.getString("dmrconfig", "{}"), DmrConfigBean.class);
    }

    /** True when the profile's active payment gateways include the given one. */
    public boolean isGatewayActive(String name) {
        try {
            // Compares each stored entry with equals, so the match is exact and case-sensitive;
            // for example, entries "A" and "B" with name "b" give false, and an absent key parses
            // "[]" and gives false.
            JSONArray gateways = new JSONArray(prefs.getString("gateways", "[]"));
            for (int i = 0; i < gateways.length(); i++) {
                if (gateways.getString(i).equals(name)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            // Stored text that is not a JSON array is printed to the error stream and counts as no
            // match.
            e.printStackTrace();
        }
        return false;
    }

    public String getAddMoneyEnabled() {
        // Each switch getter returns the stored text itself, "false" when the key is absent; a
        // value such as "1" is passed back unchanged rather than turned into true or false.
        return prefs.getString("addmoney", "false");
    }

    public String getAepsReportEnabled() {
        return prefs.getString("aepsreport", "false");
    }

    public String getBroadbandEnabled() {
        return prefs.getString("broadband", "false");
    }

    public String getBusBookingEnabled() {
        return prefs.getString("busbooking", "false");
    }

    public String getCableTvEnabled() {
        return prefs.getString("cabletv", "false");
    }

    public String getChallanEnabled() {
        return prefs.getString("challan", "false");
    }

    public String getClareDmrEnabled() {
        return prefs.getString("claredmr", "false");
    }

    public String getClubsEnabled() {
        return prefs.getString("clubs", "false");
    }

    public String getCreditCardEnabled() {
        return prefs.getString("creditcard", "false");
    }

    public String getCreditEnabled() {
        return prefs.getString("credit", "false");
    }

    public String getDatacardEnabled() {
        return prefs.getString("datacard", "false");
    }

    public String getDealerListEnabled() {
        return prefs.getString("dealerlist", "false");
    }

    public String getDebitEnabled() {
        return prefs.getString("debit", "false");
    }

    public String getDthConnectionEnabled() {
        return prefs.getString("dthconnection", "false");
    }

    public String getDthEnabled() {
        return prefs.getString("dth", "false");
    }

    public String getEducationFeesEnabled() {
        return prefs.getString("educationfees", "false");
    }

    public String getEkoDmrEnabled() {
        return prefs.getString("ekodmr", "false");
    }

    public String getElectricityEnabled() {
        return prefs.getString("electricity", "false");
    }

    public String getFastagEnabled() {
        return prefs.getString("fastag", "false");
    }

    public String getFingpayAepsEnabled() {
        return prefs.getString("fingpayaeps", "false");
    }

    public String getGasEnabled() {
        return prefs.getString("gas", "false");
    }

    public String getHealthInsuranceEnabled() {
        return prefs.getString("healthinsurance", "false");
    }

    public String getHospitalEnabled() {
        return prefs.getString("hospital", "false");
    }

    public String getHousingSocietyEnabled() {
        return prefs.getString("housingsociety", "false");
    }

    public String getInsuranceEnabled() {
        return prefs.getString("insurance", "false");
    }

    public String getIpayDmrEnabled() {
        return prefs.getString("ipaydmr", "false");
    }

    public String getJioBookingEnabled() {
        return prefs.getString("jiobooking", "false");
    }

    public String getKycEnabled() {
        return prefs.getString("kyc", "false");
    }

    public String getLandlineEnabled() {
        return prefs.getString("landline", "false");
    }

    public String getLifeInsuranceEnabled() {
        return prefs.getString("lifeinsurance", "false");
    }

    public String getLoanEnabled() {
        return prefs.getString("loan", "false");
    }

    public String getLpgGasEnabled() {
        return prefs.getString("lpggas", "false");
    }

    public String getMDealerListEnabled() {
        return prefs.getString("mdealerlist", "false");
    }

    public String getMicroAtmEnabled() {
        return prefs.getString("microatm", "false");
    }

    public String getMpinEnabled() {
        return prefs.getString("mpin", "false");
    }

    public String getMunicipalServicesEnabled() {
        return prefs.getString("municipalservices", "false");
    }

    public String getMunicipalTaxesEnabled() {
        return prefs.getString("municipaltaxes", "false");
    }

    public String getMutualFundEnabled() {
        return prefs.getString("mutualfund", "false");
    }

    public String getPancardEnabled() {
        return prefs.getString("pancard", "false");
    }

    public String getPaymentRequestEnabled() {
        return prefs.getString("paymentrequest", "false");
    }

    public String getPostpaidEnabled() {
        return prefs.getString("postpaid", "false");
    }

    public String getPrepaidEnabled() {
        return prefs.getString("prepaid", "false");
    }

    public String getSettlementEnabled() {
        return prefs.getString("settlement", "false");
    }

    public String getSubscriptionFeesEnabled() {
        return prefs.getString("subscriptionfees", "false");
    }

    public String getTodayOffersEnabled() {
        return prefs.getString("todayoffers", "false");
    }

    public String getUserPaymentRequestEnabled() {
        return prefs.getString("userpaymentrequest", "false");
    }

    public String getVendorListEnabled() {
        return prefs.getString("vendorlist", "false");
    }

    public String getWalletEnabled() {
        return prefs.getString("wallet", "false");
    }

    public String getWaterEnabled() {
        return prefs.getString("water", "false");
    }

    public String getClareDmrName() {
        // Name and text getters default to "", so an absent value reads as empty rather than null;
        // a JSON null saved by saveAll reads back as the text null.
        return prefs.getString("claredmrname", "");
    }

    public String getEkoDmrName() {
        return prefs.getString("ekodmrname", "");
    }

    public String getIpayDmrName() {
        return prefs.getString("ipaydmrname", "");
    }

    public String getIconPath() {
        return prefs.getString("iconpath", "");
    }

    public String getKycStatus() {
        return prefs.getString("kycstatus", "");
    }

    public String getLatitude() {
        // Latitude and longitude come back as text, and the "" returned when they are absent
        // throws NumberFormatException if parsed as a number.
        return prefs.getString("latitude", "");
    }

    public String getLongitude() {
        return prefs.getString("longitude", "");
    }

    public String getNoticeText() {
        return prefs.getString("noticetext", "");
    }

    public String getReferralCode() {
        return prefs.getString("referralcode", "");
    }

    public String getReferralMessage() {
        return prefs.getString("referralmessage", "");
    }

    public String getUserName() {
        return prefs.getString("name", "");
    }

    public String getUserRole() {
        return prefs.getString("role", "");
    }

    public String getTwoFaCharge() {
        return prefs.getString("twofacharge", "");
    }

    public String getOffersTitle() {
        return prefs.getString("offerstitle", "");
    }

    public String getOffersHtml() {
        return prefs.getString("offershtml", "");
    }

    public String getConfigData() {
        return prefs.getString("configdata", "");
    }

    public boolean isEkycCompleted() {
        // These parse the stored text with Boolean.parseBoolean, which gives true only for "true"
        // in any letter case; an absent key, empty text or any other text gives false.
        return Boolean.parseBoolean(prefs.getString("ekyccompleted", "false"));
    }

    public boolean isEkycVerified() {
        return Boolean.parseBoolean(prefs.getString("ekycverified", "false"));
    }

    public boolean isFingpayEkycEnabled() {
        return Boolean.parseBoolean(prefs.getString("fingpayekyc", "false"));
    }

    public boolean isFingpayEkycOtpEnabled() {
        return Boolean.parseBoolean(prefs.getString("fingpayekycotp", "false"));
    }

    public boolean isFingpayDaily2faEnabled() {
        return Boolean.parseBoolean(prefs.getString("fingpaydaily2fa", "false"));
    }

    public boolean isFingpayTxn2faEnabled() {
        return Boolean.parseBoolean(prefs.getString("fingpaytxn2fa", "false"));
    }

    public boolean isIpayEkycOtpEnabled() {
        return Boolean.parseBoolean(prefs.getString("ipayekycotp", "false"));
    }
}
