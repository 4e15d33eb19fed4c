// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Legend): the data set labels drawn under a chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
