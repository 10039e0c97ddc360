/*
 * Dagger Factory for GarminAccessHeader: create always returns one shared factory, held in a
 * lazily loaded holder class, while get and newInstance build a new GarminAccessHeader on every
 * call.
 */
package com.bribeno.morpheussdk.data.models.garmin;

import dagger.internal.Factory;

public final class GarminAccessHeader_Factory implements Factory<GarminAccessHeader> {
  @Override
  public GarminAccessHeader get() {
    return newInstance();
  }

  public static GarminAccessHeader_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GarminAccessHeader newInstance() {
    return new GarminAccessHeader();
  }

  private static final class InstanceHolder {
    private static final GarminAccessHeader_Factory INSTANCE = new GarminAccessHeader_Factory();
  }
}
