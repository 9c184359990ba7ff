/*
 * All four fields are final and set once in the constructor. HomeTabAdapter reads icon as an image
 * resource id and name as the tile label.
 */
package com.starmoneyapp.model;

/** One dashboard tile: its id, icon resource, label and code. */
public class HomeTabBean {

    private final int id;
    private final int icon;
    private final String name;
    private final String code;

    public HomeTabBean(int id, int icon, String name, String code) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
