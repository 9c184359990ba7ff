/*
 * Holds only static members: compile-time constants and two mutable listener slots shared by every
 * screen. The compiler copies each constant's value into the classes that read it, so changing one
 * here takes effect only once those classes are rebuilt too. The private constructor keeps the
 * class from being instantiated.
 */
package common;

import listeners.StatusListener;

/**
 * Constants read across the app: labels, intent extras, service types, colours, statuses, request
 * parameters and URL paths. The URL_* paths resolve against SessionManager.getBaseUrl().
 */
public final class AppConstants {

    /**
     * A compile-time false, so the compiler drops any if (DEBUG) block entirely.
     */
    public static final boolean DEBUG = false;

    /** Default server; SessionManager.setBaseUrl points the app at another one. */
    public static final String BASE_URL = "http://localhost:8080";
    /**
     * Fixed to BASE_URL at compile time, so it does not follow a base URL changed through
     * SessionManager.setBaseUrl.
     */
    public static final String IMAGE_BASE_URL = BASE_URL;
    public static final String IMAGE_EXTENSION = ".png";

    /**
     * Each path begins with a slash and BASE_URL ends without one, so joining the two by plain
     * concatenation puts exactly one slash between host and path.
     */
    public static final String URL_BALANCE = "/api/balance";
    public static final String URL_LAST_TEN = "/api/lastten";
    public static final String URL_TOP_BANNERS = "/api/banners/top";
    public static final String URL_BOTTOM_BANNERS = "/api/banners/bottom";
    public static final String URL_APP_CONFIG = "/api/config";
    public static final String URL_LOGOUT = "/api/logout";
    public static final String URL_LOGOUT_ALL = "/api/logoutall";
    public static final String URL_MOVE_WALLET = "/api/movewallet";
    public static final String URL_TODAY_OFFERS = "/api/offers";
    public static final String URL_AEPS_SETTINGS = "/api/aepssettings";
    public static final String URL_KYC_OTP = "/api/ekokyc/otp";
    public static final String URL_KYC_VERIFY = "/api/ekokyc/verify";

    /**
     * Request parameter names; their exact spelling must match the keys the server reads.
     */
    public static final String PARAM_USER_ID = "userid";
    public static final String PARAM_SOURCE = "source";
    /**
     * The value paired with PARAM_SOURCE.
     */
    public static final String SOURCE_VALUE = "APP";
    public static final String PARAM_AMOUNT = "amount";
    public static final String PARAM_OTP = "otp";
    public static final String PARAM_USERNAME = "username";
    public static final String PARAM_PASSWORD = "password";
    /**
     * Same text as EXTRA_TYPE but a separate constant, so changing one leaves the other as it is.
     */
    public static final String PARAM_TYPE = "type";

    public static final String LOGOUT_USER = "0";
    public static final String LOGOUT_VALUE = "logout";

    public static final String LOADING_TEXT = "Loading...";
    public static final String KYC_OTP_LOADING_TEXT = "Sending OTP...";

    /**
     * Intent extra keys; sender and receiver must use the same constant, because a mismatched key
     * just reads back as a missing extra.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_ICON_URL = "icon_url";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_USER_TYPE = "user_type";

    /**
     * Service type codes are upper case with no spaces or underscores, even where the constant
     * name has them; for example, TYPE_CREDIT_CARD is CREDITCARD.
     */
    public static final String TYPE_CASHBACK = "CASHBACK";
    public static final String TYPE_PREPAID = "PREPAID";
    public static final String TYPE_DTH = "DTH";
    public static final String TYPE_DATACARD = "DATACARD";
    public static final String TYPE_FASTAG = "FASTAG";
    public static final String TYPE_CABLETV = "CABLETV";
    public static final String TYPE_WALLET = "WALLET";
    public static final String TYPE_POSTPAID = "POSTPAID";
    public static final String TYPE_LANDLINE = "LANDLINE";
    public static final String TYPE_BROADBAND = "BROADBAND";
    public static final String TYPE_ELECTRICITY = "ELECTRICITY";
    public static final String TYPE_GAS = "GAS";
    public static final String TYPE_WATER = "WATER";
    public static final String TYPE_INSURANCE = "INSURANCE";
    public static final String TYPE_CHALLAN = "CHALLAN";
    public static final String TYPE_LOAN = "LOAN";
    public static final String TYPE_CLUBS = "CLUBS";
    public static final String TYPE_CREDIT_CARD = "CREDITCARD";
    public static final String TYPE_EDUCATION_FEES = "EDUCATIONFEES";
    public static final String TYPE_HEALTH_INSURANCE = "HEALTHINSURANCE";
    public static final String TYPE_HOSPITAL = "HOSPITAL";
    public static final String TYPE_HOUSING_SOCIETY = "HOUSINGSOCIETY";
    public static final String TYPE_LIFE_INSURANCE = "LIFEINSURANCE";
    public static final String TYPE_LPG_GAS = "LPGGAS";
    public static final String TYPE_MUNICIPAL_SERVICES = "MUNICIPALSERVICES";
    public static final String TYPE_MUNICIPAL_TAXES = "MUNICIPALTAXES";
    public static final String TYPE_MUTUAL_FUND = "MUTUALFUND";
    public static final String TYPE_SUBSCRIPTION_FEES = "SUBSCRIPTIONFEES";
    public static final String TYPE_DTH_CONNECTION = "DTHCONNECTION";
    public static final String TYPE_DYNAMIC = "DYNAMIC";

    public static final String TITLE_CASHBACK = "Cashback Offers";
    public static final String PLAY_STORE_LABEL = "Google Play";
    public static final String PLAY_STORE_KEY = "GooglePlay";
    public static final String CHALLAN_LABEL = "Challan";
    public static final String PANCARD_LABEL = "PAN Card";
    public static final String JIO_LABEL = "Jio Booking";
    public static final String BUS_LABEL = "Bus";
    /**
     * BOOKING_ONE and BOOKING_TWO each have a label and a key that currently hold equal text;
     * changing a label leaves its key as it is.
     */
    public static final String BOOKING_ONE_LABEL = "Movie";
    public static final String BOOKING_ONE_KEY = "Movie";
    public static final String BOOKING_TWO_LABEL = "Metro";
    public static final String BOOKING_TWO_KEY = "Metro";

    /**
     * Upper-case status strings; each has a COLOR_* constant below with the same suffix, as
     * STATUS_PENDING has COLOR_PENDING.
     */
    public static final String STATUS_SUCCESS = "SUCCESS";
    public static final String STATUS_PENDING = "PENDING";
    public static final String STATUS_FAILED = "FAILED";
    public static final String STATUS_REFUND = "REFUND";
    public static final String NO_TIMESTAMP = "0000-00-00 00:00:00";

    /**
     * Colours as #RRGGBB hex strings, the form android.graphics.Color.parseColor accepts.
     */
    public static final String COLOR_PRIMARY = "#1565C0";
    public static final String COLOR_SECONDARY = "#757575";
    public static final String COLOR_SUCCESS = "#2E7D32";
    public static final String COLOR_PENDING = "#F9A825";
    public static final String COLOR_FAILED = "#C62828";
    public static final String COLOR_REFUND = "#6A1B9A";

    public static final String SSL_PIN_HOST = "localhost";
    public static final String SSL_PIN_HASH = "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=";

    public static final String SHARE_LINK_BASE = "https://share.example.com/";
    public static final String SHARE_LINK_QUERY = "?referral=";

    public static final String YOUTUBE_URL = "https://www.youtube.com/";
    public static final String TELEGRAM_URL = "https://t.me/";
    public static final String TELEGRAM_CHANNEL_URL = "https://t.me/s/";
    public static final String INSTAGRAM_URL = "https://www.instagram.com/";
    public static final String FACEBOOK_URL = "https://www.facebook.com/";

    /** Process-wide listeners: screens set statusListener; HomeFragment registers as homeListener. */
    public static StatusListener statusListener;
    /**
     * Both listener slots start null, so check them before calling onStatusUpdate.
     */
    public static StatusListener homeListener;

    private AppConstants() {
    }
}
