// Stand-in for MPAndroidChart (not served by the registries here): it keeps the data it is given and draws nothing; display settings are ignored.
package com.github.mikephil.charting.data;

public class Entry {
    private final float y;

    public Entry(float x, float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
