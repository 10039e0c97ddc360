/*
 * Dagger Factory for MorpheusAuthCredentials: create always returns one shared factory from a
 * lazily loaded holder class, while get and newInstance construct a fresh object on every call.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

import dagger.internal.Factory;

public final class MorpheusAuthCredentials_Factory implements Factory<MorpheusAuthCredentials> {
  @Override
  public MorpheusAuthCredentials get() {
    return newInstance();
  }

  public static MorpheusAuthCredentials_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MorpheusAuthCredentials newInstance() {
    return new MorpheusAuthCredentials();
  }

  private static final class InstanceHolder {
    private static final MorpheusAuthCredentials_Factory INSTANCE = new MorpheusAuthCredentials_Factory();
  }
}
