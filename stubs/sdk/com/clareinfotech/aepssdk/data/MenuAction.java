// Stand-in for the outside AEPS SDK (com.clareinfotech.aepssdk), which can't be had here.
package com.clareinfotech.aepssdk.data;

public enum MenuAction {
    CASH_WITHDRAWAL, AADHAR_PAY, BALANCE_ENQUIRY, MINI_STATEMENT, EKYC, DAILY_2FA_AEPS, DAILY_2FA_AADHAR_PAY
}
