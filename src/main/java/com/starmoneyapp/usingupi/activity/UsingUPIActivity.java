/*
 * Extends the platform Activity without adding any fields or methods.
 */
package com.starmoneyapp.usingupi.activity;

public class UsingUPIActivity extends android.app.Activity {}
