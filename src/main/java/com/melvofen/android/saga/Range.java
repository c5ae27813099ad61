package com.melvofen.android.saga;

import java.io.Serializable;

/**
 * A span of whole numbers, written "min-max" in the map files, for example a weapon's "1-3".
 */
public class Range implements Serializable {
    private static final long serialVersionUID = 1L;
    public int min;
    public int max;

    public Range(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public Range(String text) {
        String[] bounds = text.split("-");
        this.min = Integer.parseInt(bounds[0].trim());
        this.max = Integer.parseInt(bounds[1].trim());
    }

    @Override
    public String toString() {
        return min + "-" + max;
    }
}
