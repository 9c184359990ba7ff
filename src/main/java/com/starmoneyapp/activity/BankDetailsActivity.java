/*
 * Declares an Activity subclass with an empty body, inheriting all behaviour.
 */
package com.starmoneyapp.activity;

public class BankDetailsActivity extends android.app.Activity {}
