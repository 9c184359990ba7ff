// Stand-in for the outside AEPS SDK (com.clareinfotech.aepssdk), which can't be had here.
package com.clareinfotech.aepssdk.util.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SslPinningConfiguration implements Serializable {
    private final boolean enabled;
    private final String host;
    private final ArrayList<String> hashes;

    public SslPinningConfiguration(boolean enabled, String host, List<String> hashes) {
        this.enabled = enabled;
        this.host = host;
        this.hashes = new ArrayList<>(hashes);
    }

    public boolean isEnabled() { return enabled; }
    public String getHost() { return host; }
    public List<String> getHashes() { return hashes; }
}
