/*
 * Mutable holder for one chart dot's coordinates, x value, color, time text, hr and selection
 * state.
 */
package com.bribeno.morpheusmobile.ui.common;

public class LiveChartDot {

    public float x;
    public float y;
    public int xValue;
    public int color;
    public String time;
    public int hr;
    public boolean isSelected;

}
