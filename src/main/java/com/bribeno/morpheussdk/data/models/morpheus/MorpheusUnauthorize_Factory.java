/*
 * Dagger Factory for MorpheusUnauthorize: create always returns one shared factory held in a
 * lazily loaded holder class, while get and newInstance build a new MorpheusUnauthorize on every
 * call.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

import dagger.internal.Factory;

public final class MorpheusUnauthorize_Factory implements Factory<MorpheusUnauthorize> {
  @Override
  public MorpheusUnauthorize get() {
    return newInstance();
  }

  public static MorpheusUnauthorize_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MorpheusUnauthorize newInstance() {
    return new MorpheusUnauthorize();
  }

  private static final class InstanceHolder {
    private static final MorpheusUnauthorize_Factory INSTANCE = new MorpheusUnauthorize_Factory();
  }
}
