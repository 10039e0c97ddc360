/*
 * Supplies the Application to Dagger by calling MorpheusModule.application$app_release. If the
 * module returns null, checkNotNullFromProvides throws a NullPointerException instead of injecting
 * null.
 */
package com.bribeno.morpheusmobile.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MorpheusModule_Application$app_releaseFactory implements Factory<Application> {
  private final MorpheusModule module;

  public MorpheusModule_Application$app_releaseFactory(MorpheusModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    // The module is asked again on each get(), and this factory keeps no result between calls.
    return application$app_release(module);
  }

  public static MorpheusModule_Application$app_releaseFactory create(MorpheusModule module) {
    return new MorpheusModule_Application$app_releaseFactory(module);
  }

  public static Application application$app_release(MorpheusModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.application$app_release());
  }
}
