/*
 * An Activity subclass with no members; every lifecycle method is inherited.
 */
package com.starmoneyapp.activity;

public class DthTollfreeActivity extends android.app.Activity {}
