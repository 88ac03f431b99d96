// Stand-in for MPAndroidChart (no registry here serves it): a chart's legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
