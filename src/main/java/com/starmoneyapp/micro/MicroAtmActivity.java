/*
 * Extends the platform Activity without adding any fields or methods.
 */
package com.starmoneyapp.micro;

public class MicroAtmActivity extends android.app.Activity {}
