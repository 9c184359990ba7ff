/*
 * Holds one banner image address, read through getBannerurl; it has no setter.
 */
package com.starmoneyapp.model;

/** A banner of the top or bottom slider. */
public class BannerBean {

    private String bannerurl;

    public String getBannerurl() {
        return bannerurl;
    }
}
