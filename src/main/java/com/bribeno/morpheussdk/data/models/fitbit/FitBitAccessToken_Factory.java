/*
 * Dagger factory for FitBitAccessToken: create hands out one shared factory that the holder class
 * builds lazily, while get and newInstance build a new token holder on each call.
 */
package com.bribeno.morpheussdk.data.models.fitbit;

import dagger.internal.Factory;

public final class FitBitAccessToken_Factory implements Factory<FitBitAccessToken> {
  @Override
  public FitBitAccessToken get() {
    return newInstance();
  }

  public static FitBitAccessToken_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FitBitAccessToken newInstance() {
    return new FitBitAccessToken();
  }

  private static final class InstanceHolder {
    private static final FitBitAccessToken_Factory INSTANCE = new FitBitAccessToken_Factory();
  }
}
