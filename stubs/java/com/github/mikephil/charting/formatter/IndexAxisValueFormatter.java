// Stand-in for MPAndroidChart (not served by the registries here): it keeps the data it is given and draws nothing; display settings are ignored.
package com.github.mikephil.charting.formatter;

// Labels an x axis: the chart asks it for the label of each x value.
public class IndexAxisValueFormatter {
    public String getFormattedValue(float value) {
        return "";
    }
}
