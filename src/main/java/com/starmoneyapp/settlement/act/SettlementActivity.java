/*
 * Extends the platform Activity without adding any fields or methods.
 */
package com.starmoneyapp.settlement.act;

public class SettlementActivity extends android.app.Activity {}
