// Stand-in for the outside AEPS SDK (com.clareinfotech.aepssdk), which can't be had here.
package com.clareinfotech.aepssdk.util.config;

import java.io.Serializable;

/** Six eKYC-OTP switches, then six eKYC switches, both in the order ipay, paysprint, fingpay, clareinfotech, yesbank, eko. */
public class AppFlow implements Serializable {
    private final boolean ipayEkycOtp, paysprintEkycOtp, fingpayEkycOtp, clareinfotechEkycOtp, yesbankEkycOtp, ekoEkycOtp,
            ipayEkyc, paysprintEkyc, fingpayEkyc, clareinfotechEkyc, yesbankEkyc, ekoEkyc;

    public AppFlow(boolean ipayEkycOtp, boolean paysprintEkycOtp, boolean fingpayEkycOtp, boolean clareinfotechEkycOtp,
                   boolean yesbankEkycOtp, boolean ekoEkycOtp, boolean ipayEkyc, boolean paysprintEkyc,
                   boolean fingpayEkyc, boolean clareinfotechEkyc, boolean yesbankEkyc, boolean ekoEkyc) {
        this.ipayEkycOtp = ipayEkycOtp;
        this.paysprintEkycOtp = paysprintEkycOtp;
        this.fingpayEkycOtp = fingpayEkycOtp;
        this.clareinfotechEkycOtp = clareinfotechEkycOtp;
        this.yesbankEkycOtp = yesbankEkycOtp;
        this.ekoEkycOtp = ekoEkycOtp;
        this.ipayEkyc = ipayEkyc;
        this.paysprintEkyc = paysprintEkyc;
        this.fingpayEkyc = fingpayEkyc;
        this.clareinfotechEkyc = clareinfotechEkyc;
        this.yesbankEkyc = yesbankEkyc;
        this.ekoEkyc = ekoEkyc;
    }

    public boolean isIpayEkycOtp() { return ipayEkycOtp; }
    public boolean isPaysprintEkycOtp() { return paysprintEkycOtp; }
    public boolean isFingpayEkycOtp() { return fingpayEkycOtp; }
    public boolean isClareinfotechEkycOtp() { return clareinfotechEkycOtp; }
    public boolean isYesbankEkycOtp() { return yesbankEkycOtp; }
    public boolean isEkoEkycOtp() { return ekoEkycOtp; }
    public boolean isIpayEkyc() { return ipayEkyc; }
    public boolean isPaysprintEkyc() { return paysprintEkyc; }
    public boolean isFingpayEkyc() { return fingpayEkyc; }
    public boolean isClareinfotechEkyc() { return clareinfotechEkyc; }
    public boolean isYesbankEkyc() { return yesbankEkyc; }
    public boolean isEkoEkyc() { return ekoEkyc; }
}
