// Stand-in for MPAndroidChart (not served by the registries here): it keeps the data it is given and draws nothing; display settings are ignored.
package com.github.mikephil.charting.components;

public class Legend {
    public void setEnabled(boolean enabled) {
    }
}
