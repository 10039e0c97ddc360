/*
 * Dagger Factory for GarminAuthCredentials: create always returns one shared factory, held in a
 * lazily loaded holder class, while get and newInstance build a new GarminAuthCredentials on every
 * call.
 */
package com.bribeno.morpheussdk.data.models.garmin;

import dagger.internal.Factory;

public final class GarminAuthCredentials_Factory implements Factory<GarminAuthCredentials> {
  @Override
  public GarminAuthCredentials get() {
    return newInstance();
  }

  public static GarminAuthCredentials_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GarminAuthCredentials newInstance() {
    return new GarminAuthCredentials();
  }

  private static final class InstanceHolder {
    private static final GarminAuthCredentials_Factory INSTANCE = new GarminAuthCredentials_Factory();
  }
}
