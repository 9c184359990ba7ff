/*
 * Declares an Activity subclass with an empty body, inheriting all behaviour.
 */
package com.starmoneyapp.activity;

public class RLoadMoneyActivity extends android.app.Activity {}
