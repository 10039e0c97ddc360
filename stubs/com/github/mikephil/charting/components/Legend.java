// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.components;

/** The chart's legend; this stand-in does not draw one. */
public class Legend extends ComponentBase {
}
