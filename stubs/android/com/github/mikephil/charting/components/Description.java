/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components.Description), which is
 * not served: the chart's description text, drawn in its bottom right corner while it is enabled.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public String getText() {
        return text;
    }
}
