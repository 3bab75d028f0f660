/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.data.PieData), which is not
 * served: the data set a PieChart draws, and whether each slice's value is written on it.
 */
package com.github.mikephil.charting.data;

public class PieData {
    private final PieDataSet dataSet;
    private boolean drawValues = true;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public boolean isDrawValues() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }
}
