/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components.Legend), which is not
 * served: the chart's legend, drawn under the pie with a colour box and the data set's label while
 * it is enabled.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
