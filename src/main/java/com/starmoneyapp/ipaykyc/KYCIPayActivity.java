/*
 * Extends the platform Activity without adding any fields or methods.
 */
package com.starmoneyapp.ipaykyc;

public class KYCIPayActivity extends android.app.Activity {}
