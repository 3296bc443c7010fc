// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves: only the members the app calls.
package com.igexin.sdk;

/** A push tag the server can target; a value is 1 to 40 letters, digits or any of _ . - : @ #. */
public class Tag {
    private String name;

    public boolean isValidTagValue(String value) {
        return value != null && value.matches("[\\p{L}\\p{N}_.:@#-]{1,40}");
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
