/*
 * Holds one row of the live-tracking settings list; the constructor used decides whether it is a
 * setting row or a separator.
 */
package com.brividex.nuilibs.livetracking;

public class LTItem {

    public final static int TYPE_ITEM = 0;
    public final static int TYPE_SEPARATOR = 1;

    int type;

    String title, detail, key;
    boolean enabled;

    public LTItem(String title,
                  String detail,
                  boolean enabled,
                  String key) {
        this.title = title;
        this.detail = detail;
        this.enabled = enabled;
        this.key = key;
        type = TYPE_ITEM;
    }

    /**
     * Separators keep only a title; detail and key stay null.
     */
    public LTItem(String title) {
        this.title = title;
        type = TYPE_SEPARATOR;
    }
}
