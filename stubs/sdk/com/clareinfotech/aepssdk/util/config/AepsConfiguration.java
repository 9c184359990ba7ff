// Stand-in for the outside AEPS SDK (com.clareinfotech.aepssdk), which can't be had here.
package com.clareinfotech.aepssdk.util.config;

import com.clareinfotech.aepssdk.data.MenuAction;
import com.clareinfotech.aepssdk.data.Provider;
import com.clareinfotech.aepssdk.data.RetailerDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AepsConfiguration implements Serializable {
    private boolean enableDaily2fa, enableTxn2fa;
    private Provider provider;
    private ArrayList<MenuAction> mainMenu = new ArrayList<>();
    private String twofacharge, lat, lng;
    private AppFlow appFlow;
    private RetailerDetail retailerDetail;

    public Provider getProvider() { return provider; }
    public boolean isEnableDaily2fa() { return enableDaily2fa; }
    public boolean isEnableTxn2fa() { return enableTxn2fa; }
    public List<MenuAction> getMainMenu() { return mainMenu; }
    public String getTwofacharge() { return twofacharge; }
    public String getLat() { return lat; }
    public String getLng() { return lng; }
    public AppFlow getAppFlow() { return appFlow; }
    public RetailerDetail getRetailerDetail() { return retailerDetail; }

    public static class Builder {
        private final AepsConfiguration c = new AepsConfiguration();

        // The stand-in makes no device checks and opens no connections, so it keeps neither these nor the pins.
        public Builder doRootCheck(boolean v) { return this; }
        public Builder doTestDeviceCheck(boolean v) { return this; }
        public Builder doVersionCheck(boolean v) { return this; }
        public Builder provider(Provider v) { c.provider = v; return this; }
        public Builder enableDaily2fa(boolean v) { c.enableDaily2fa = v; return this; }
        public Builder enableTxn2fa(boolean v) { c.enableTxn2fa = v; return this; }
        public Builder sslPinning(SslPinningConfiguration v) { return this; }
        public Builder mainMenu(ArrayList<MenuAction> v) { c.mainMenu = new ArrayList<>(v); return this; }
        public Builder twofacharge(String v) { c.twofacharge = v; return this; }
        public Builder lat(String v) { c.lat = v; return this; }
        public Builder lng(String v) { c.lng = v; return this; }
        public Builder appFlow(AppFlow v) { c.appFlow = v; return this; }
        public Builder retailerDetail(RetailerDetail v) { c.retailerDetail = v; return this; }

        public AepsConfiguration build() { return c; }
    }
}
