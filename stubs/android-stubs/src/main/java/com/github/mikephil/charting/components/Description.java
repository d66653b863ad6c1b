/*
 * Stand-in for MPAndroidChart's Description: the chart caption. The stand-in chart draws none,
 * so only its switch is kept.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
