package com.bellevik.live.modules.teacher.model;

/**
 * An id with its display name, e.g. a level of a subject's SKU path.
 */
public class KeyValueBean {
    public int key;
    private String val;

    public String getVal() {
        return val;
    }
}
