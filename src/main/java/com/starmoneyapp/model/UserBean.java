/*
 * SessionManager.getUser parses the stored user JSON into this type. When a key is absent, its
 * boolean stays false and its string stays empty, so a blank profile of "{}" leaves every flag
 * false. Nothing outside can change a field after parsing.
 */
package com.starmoneyapp.model;

/** The user's flags of the stored profile. */
public class UserBean {

    /**
     * The field names must match the server's keys exactly, since Gson maps by field name;
     * renaming a field silently stops that key from being read.
     */
    private boolean enableekoaeps;
    private boolean enableaadhaarpay;
    private boolean enableaeps2fafingpay;
    private boolean enableap2fafingpay;
    private boolean enableaeps2faeko;
    private boolean enableap2faeko;
    private boolean enableclareinfotechaepsekyc;
    private boolean enableclareinfotechaepsekycotp;
    private boolean enableekoaepsdaily2fa;
    private boolean enableekoaepsekyc;
    private boolean enableekoaepsekycotp;
    private boolean enableekoaepstxn2fa;
    private boolean enablefingpayaepsekyc;
    private boolean enableipayaepsekyc;
    private boolean enablekyccharge;
    private boolean enablepaysprintaepsekyc;
    private boolean enablepaysprintaepsekycotp;
    private boolean enableyesbankaepsekyc;
    private boolean enableyesbankaepsekycotp;
    /**
     * For these primitive booleans an explicit JSON null still leaves false, since Gson does not
     * assign null to a primitive field.
     */
    private boolean ipaydmrkycmandatory;
    private boolean isekokycapproved;
    private boolean isipaykycapproved;
    private boolean kycmandatory;
    /**
     * These start empty rather than null, so callers can compare them without a null check, unless
     * the JSON holds an explicit null, which Gson does assign here.
     */
    private String defaultkyc = "";
    private String kycchargemsg = "";
    private String kycstatus = "";

    /**
     * Unlike the others this getter starts with get, not is; Gson ignores accessor names, so the
     * prefix matters only to callers.
     */
    public boolean getEnableekoaeps() {
        return enableekoaeps;
    }

    public boolean isEnableaadhaarpay() {
        return enableaadhaarpay;
    }

    public boolean isEnableaeps2fafingpay() {
        return enableaeps2fafingpay;
    }

    public boolean isEnableap2fafingpay() {
        return enableap2fafingpay;
    }

    public boolean isEnableaeps2faeko() {
        return enableaeps2faeko;
    }

    public boolean isEnableap2faeko() {
        return enableap2faeko;
    }

    public boolean isEnableclareinfotechaepsekyc() {
        return enableclareinfotechaepsekyc;
    }

    public boolean isEnableclareinfotechaepsekycotp() {
        return enableclareinfotechaepsekycotp;
    }

    public boolean isEnableekoaepsdaily2fa() {
        return enableekoaepsdaily2fa;
    }

    public boolean isEnableekoaepsekyc() {
        return enableekoaepsekyc;
    }

    public boolean isEnableekoaepsekycotp() {
        return enableekoaepsekycotp;
    }

    public boolean isEnableekoaepstxn2fa() {
        return enableekoaepstxn2fa;
    }

    public boolean isEnablefingpayaepsekyc() {
        return enablefingpayaepsekyc;
    }

    public boolean isEnableipayaepsekyc() {
        return enableipayaepsekyc;
    }

    public boolean isEnablekyccharge() {
        return enablekyccharge;
    }

    public boolean isEnablepaysprintaepsekyc() {
        return enablepaysprintaepsekyc;
    }

    public boolean isEnablepaysprintaepsekycotp() {
        return enablepaysprintaepsekycotp;
    }

    public boolean isEnableyesbankaepsekyc() {
        return enableyesbankaepsekyc;
    }

    public boolean isEnableyesbankaepsekycotp() {
        return enableyesbankaepsekycotp;
    }

    public boolean isIpaydmrkycmandatory() {
        return ipaydmrkycmandatory;
    }

    public boolean isIsekokycapproved() {
        return isekokycapproved;
    }

    public boolean isIsipaykycapproved() {
        return isipaykycapproved;
    }

    public boolean isKycmandatory() {
        return kycmandatory;
    }

    public String getDefaultkyc() {
        return defaultkyc;
    }

    public String getKycchargemsg() {
        return kycchargemsg;
    }

    public String getKycstatus() {
        return kycstatus;
    }
}
