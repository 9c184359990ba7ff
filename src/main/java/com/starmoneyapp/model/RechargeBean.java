package com.starmoneyapp.model;

/** A recharge passed along with a status update; the dashboard only checks that one is given. */
public class RechargeBean {
}
