// Stand-in for the outside eKYC SDK (com.clnf.android.sdk.ekyc), which can't be had here.
package com.clnf.android.sdk.ekyc;

import android.content.Context;

public class EKycApp {
    public static final Companion Companion = new Companion();
    private static EKycApp instance;
    private EKycConfig config;

    public static final class Companion {
        /** Makes the shared instance once; later calls keep it (and its config). */
        public void init(Context context) {
            if (instance == null) instance = new EKycApp();
        }
    }

    /** The shared instance, or null before {@code Companion.init}. */
    public static EKycApp getInstance() { return instance; }

    public void setEKycConfig(EKycConfig config) { this.config = config; }
    public EKycConfig getEKycConfig() { return config; }
}
