// Stand-in for the outside AEPS SDK (com.clareinfotech.aepssdk), which can't be had here.
package com.clareinfotech.aepssdk.data;

import java.io.Serializable;

public class RetailerDetail implements Serializable {
    private final String id, name;

    public RetailerDetail(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }
    public String getName() { return name; }
}
