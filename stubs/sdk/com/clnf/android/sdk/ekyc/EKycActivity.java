// Stand-in for the outside eKYC SDK (com.clnf.android.sdk.ekyc), which can't be had here.
package com.clnf.android.sdk.ekyc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Answers at once from the config set on EKycApp: RESULT_OK with a status word and a text. */
public class EKycActivity extends Activity {
    public static final String EXTRA_STATUS = "intent_status", EXTRA_RESULT = "intent_result";
    public static final String SUCCESS = "success", FAILED = "failed";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EKycApp app = EKycApp.getInstance();
        EKycConfig c = app == null ? null : app.getEKycConfig();
        String reason = c == null ? "eKYC configuration missing"
                : empty(c.getUserId()) || "0".equals(c.getUserId()) ? "User not logged in"
                : !inRange(c.getLatitude(), 90) || !inRange(c.getLongitude(), 180) ? "Location not available"
                : null;
        setResult(RESULT_OK, new Intent()
                .putExtra(EXTRA_STATUS, reason == null ? SUCCESS : FAILED)
                .putExtra(EXTRA_RESULT, reason == null ? "eKYC completed for " + c.getUserName() : reason));
        finish();
    }

    private static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    private static boolean inRange(String s, double max) {
        try {
            double v = Double.parseDouble(s.trim());
            return v >= -max && v <= max;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
