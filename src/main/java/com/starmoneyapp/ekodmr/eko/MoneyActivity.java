/*
 * Extends the platform Activity without adding any fields or methods.
 */
package com.starmoneyapp.ekodmr.eko;

public class MoneyActivity extends android.app.Activity {}
