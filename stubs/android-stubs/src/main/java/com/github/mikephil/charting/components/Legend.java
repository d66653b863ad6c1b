/*
 * Stand-in for MPAndroidChart's Legend. The stand-in chart draws no legend, so only its switch
 * is kept.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
