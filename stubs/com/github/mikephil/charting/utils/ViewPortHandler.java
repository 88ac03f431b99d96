// Stand-in for MPAndroidChart (no registry here serves it): the drawing area handed to value formatters.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
