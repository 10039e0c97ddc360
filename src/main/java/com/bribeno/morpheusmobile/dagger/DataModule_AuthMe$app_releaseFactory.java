/*
 * Supplies the shared UserData model. get() calls the module's no-argument provider, which makes a
 * new empty UserData each time, and checks the result for null. With no inputs, the factory holds
 * only the module.
 */
package com.bribeno.morpheusmobile.dagger;

import com.bribeno.morpheusmobile.data.models.user.UserData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_AuthMe$app_releaseFactory implements Factory<UserData> {
  private final DataModule module;

  public DataModule_AuthMe$app_releaseFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public UserData get() {
    return authMe$app_release(module);
  }

  public static DataModule_AuthMe$app_releaseFactory create(DataModule module) {
    return new DataModule_AuthMe$app_releaseFactory(module);
  }

  public static UserData authMe$app_release(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.authMe$app_release());
  }
}
