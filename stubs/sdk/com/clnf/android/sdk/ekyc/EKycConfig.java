// Stand-in for the outside eKYC SDK (com.clnf.android.sdk.ekyc), which can't be had here.
package com.clnf.android.sdk.ekyc;

import java.io.Serializable;

/** What the app hands the eKYC SDK about the logged-in user. */
public class EKycConfig implements Serializable {
    private final String userId, userName, latitude, longitude;

    /** The stand-in checks the user and the place only, so the mobile number is not kept. */
    public EKycConfig(String userId, String userName, String mobile, String latitude, String longitude) {
        this.userId = userId;
        this.userName = userName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
}
