/*
 * Declares an Activity subclass with an empty body, inheriting all behaviour.
 */
package com.starmoneyapp.paytm.activity;

public class AddMoneyActivity extends android.app.Activity {}
