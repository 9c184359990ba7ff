/*
 * An Activity subclass with no members; every lifecycle method is inherited.
 */
package com.starmoneyapp.micro;

public class CardUPIActivity extends android.app.Activity {}
