/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.data.PieEntry), which is not
 * served: one slice's value.
 */
package com.github.mikephil.charting.data;

public class PieEntry {
    private final float value;

    public PieEntry(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
