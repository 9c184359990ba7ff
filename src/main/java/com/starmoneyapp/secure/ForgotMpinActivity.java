/*
 * An Activity subclass with no members; every lifecycle method is inherited.
 */
package com.starmoneyapp.secure;

public class ForgotMpinActivity extends android.app.Activity {}
