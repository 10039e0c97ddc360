/*
 * An empty class with no fields or methods of its own.
 */
package com.bribeno.morpheussdk.data.models.garmin;

public class GarminDeregistration {
}
