/*
 * Dagger factory for FirmwareDataRepository, which takes no dependencies, so one shared factory
 * instance is enough.
 */
package com.bribeno.morpheusmobile.data.repository;

import dagger.internal.Factory;

public final class FirmwareDataRepository_Factory implements Factory<FirmwareDataRepository> {
  @Override
  public FirmwareDataRepository get() {
    return newInstance();
  }

  public static FirmwareDataRepository_Factory create() {
    // Always hands out the same factory held by InstanceHolder, while get still builds a new
    // repository on each call.
    return InstanceHolder.INSTANCE;
  }

  public static FirmwareDataRepository newInstance() {
    return new FirmwareDataRepository();
  }

  /**
   * The holder class is initialized only when create first touches INSTANCE, which defers building
   * the factory until it is needed.
   */
  private static final class InstanceHolder {
    private static final FirmwareDataRepository_Factory INSTANCE = new FirmwareDataRepository_Factory();
  }
}
