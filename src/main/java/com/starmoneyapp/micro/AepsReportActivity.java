/*
 * Declares an Activity subclass with an empty body, inheriting all behaviour.
 */
package com.starmoneyapp.micro;

public class AepsReportActivity extends android.app.Activity {}
