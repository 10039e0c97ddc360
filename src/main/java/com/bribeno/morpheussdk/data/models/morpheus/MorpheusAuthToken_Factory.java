/*
 * Dagger Factory for MorpheusAuthToken: create always returns one shared factory from a holder
 * class, while get and newInstance construct a new token holder on every call.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

import dagger.internal.Factory;

public final class MorpheusAuthToken_Factory implements Factory<MorpheusAuthToken> {
  @Override
  public MorpheusAuthToken get() {
    return newInstance();
  }

  public static MorpheusAuthToken_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MorpheusAuthToken newInstance() {
    return new MorpheusAuthToken();
  }

  private static final class InstanceHolder {
    private static final MorpheusAuthToken_Factory INSTANCE = new MorpheusAuthToken_Factory();
  }
}
