/*
 * Holds three public boolean flags named for levels 50, 20 and 10, all false after construction.
 */
package com.bribeno.morpheusmobile.data.models;

public class Battery {

    public boolean level50;
    public boolean level20;
    public boolean level10;

    public Battery() {

    }

}
