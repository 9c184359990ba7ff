/*
 * Turns the session's user id, user name, login user and location into an EKycConfig, through the
 * single INSTANCE.
 */
package utils;

import android.app.Activity;

import com.clnf.android.sdk.ekyc.EKycConfig;

import prefs.SessionManager;

/** Builds the eKYC SDK's config from the logged-in session. */
public final class EkycConfigFactory {
    public static final EkycConfigFactory INSTANCE = new EkycConfigFactory();

    private EkycConfigFactory() {
    }

    /** The activity is the caller's screen; everything the config holds comes from the session. */
    public EKycConfig create(Activity activity, SessionManager session) {
        // The values are read when create is called, so a later session change needs a new config.
        return new EKycConfig(session.getUserId(), session.getUserName(), session.getLoginUser(),
                session.getLatitude(), session.getLongitude());
    }
}
