/*
 * Gson reads the stored dmrconfig JSON into this type. Both providers and their aepsname start
 * non-null, so an omitted entry yields an empty name, not null.
 */
package com.starmoneyapp.model;

/** The money-transfer and AEPS provider names of the stored profile. */
public class DmrConfigBean {

    private Provider fingpaydmr = new Provider();
    private Provider ekodmr = new Provider();

    public Provider getFingpaydmr() {
        return fingpaydmr;
    }

    public Provider getEkodmr() {
        return ekodmr;
    }

    public static class Provider {

        private String aepsname = "";

        public String getAepsname() {
            return aepsname;
        }
    }
}
