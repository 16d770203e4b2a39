// Stand-in for MPAndroidChart (not served by the registries here): it keeps what it is given and draws nothing.
package com.github.mikephil.charting.components;

public class YAxis {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
