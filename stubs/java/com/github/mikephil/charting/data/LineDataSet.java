// Stand-in for MPAndroidChart (not served by the registries here): it keeps what it is given and draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int fillAlpha;
    private float valueTextSize, lineWidth;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }
}
