/*
 * A merchant record. Only its background is read, by MainActivity.
 */
package com.miromex.model;

public class Merchant {
    private String background;

    public String getBackground() {
        return background;
    }
}
