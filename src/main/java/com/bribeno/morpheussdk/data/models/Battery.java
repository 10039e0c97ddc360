/*
 * Three independent flags, named for battery levels of 10, 20 and 50.
 */
package com.bribeno.morpheussdk.data.models;

public class Battery {
    public boolean level10;
    public boolean level20;
    public boolean level50;
}
