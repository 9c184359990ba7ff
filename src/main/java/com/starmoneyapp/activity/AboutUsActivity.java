/*
 * Extends the platform Activity without adding any fields or methods.
 */
package com.starmoneyapp.activity;

public class AboutUsActivity extends android.app.Activity {}
