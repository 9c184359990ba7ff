/*
 * Has no constructor arguments or setters, so its fields stay null unless a reflective parser
 * fills them. Every value, amount and time included, is kept as a String.
 */
package com.starmoneyapp.model;

/** One of the last ten transactions, as the server sends it. */
public class LastTenBean {

    private String amt;
    private String mn;
    private String status;
    private String providername;
    private String timestamp;

    public String getAmt() {
        return amt;
    }

    public String getMn() {
        return mn;
    }

    public String getStatus() {
        return status;
    }

    public String getProvidername() {
        return providername;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
