/*
 * An Activity subclass with no members; every lifecycle method is inherited.
 */
package com.starmoneyapp.ipaydmr.activity;

public class MoneyIPayActivity extends android.app.Activity {}
