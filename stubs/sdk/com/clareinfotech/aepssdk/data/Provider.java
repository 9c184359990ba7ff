// Stand-in for the outside AEPS SDK (com.clareinfotech.aepssdk), which can't be had here.
package com.clareinfotech.aepssdk.data;

public enum Provider {
    FINGPAY, EKO
}
