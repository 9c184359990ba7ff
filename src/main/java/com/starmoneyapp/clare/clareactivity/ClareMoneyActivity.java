/*
 * An Activity subclass with no members; every lifecycle method is inherited.
 */
package com.starmoneyapp.clare.clareactivity;

public class ClareMoneyActivity extends android.app.Activity {}
