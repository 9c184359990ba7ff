// Stand-in for the outside AEPS SDK (com.clareinfotech.aepssdk), which can't be had here.
package com.clareinfotech.aepssdk.util.config;

import java.io.Serializable;
import java.util.List;

/** The pins the app hands the SDK; the stand-in opens no connections, so it keeps none. */
public class SslPinningConfiguration implements Serializable {
    public SslPinningConfiguration(boolean enabled, String host, List<String> hashes) {
    }
}
