/*
 * An Activity subclass with no members; every lifecycle method is inherited.
 */
package com.starmoneyapp.usingupi.activity;

public class UsingMobRobUPIActivity extends android.app.Activity {}
