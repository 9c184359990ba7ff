/*
 * Declares an Activity subclass with an empty body, inheriting all behaviour.
 */
package com.starmoneyapp.ekosettlement.act;

public class EkoSettlementActivity extends android.app.Activity {}
