/*
 * Declares an Activity subclass with an empty body, inheriting all behaviour.
 */
package com.starmoneyapp.usingupi.activity;

public class UsingUPIPaytmActivity extends android.app.Activity {}
