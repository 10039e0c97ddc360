/*
 * Supplies the MorpheusDbHelper to Dagger through MorpheusModule.morpheusDbHelper$app_release.
 * Both get() and the static helper end in checkNotNullFromProvides, so a null helper from the
 * module throws a NullPointerException.
 */
package com.bribeno.morpheusmobile.dagger;

import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MorpheusModule_MorpheusDbHelper$app_releaseFactory implements Factory<MorpheusDbHelper> {
  private final MorpheusModule module;

  public MorpheusModule_MorpheusDbHelper$app_releaseFactory(MorpheusModule module) {
    this.module = module;
  }

  @Override
  public MorpheusDbHelper get() {
    // Each call goes back to the module, so whether the same helper is reused depends on the
    // module, not on this factory.
    return morpheusDbHelper$app_release(module);
  }

  public static MorpheusModule_MorpheusDbHelper$app_releaseFactory create(MorpheusModule module) {
    return new MorpheusModule_MorpheusDbHelper$app_releaseFactory(module);
  }

  public static MorpheusDbHelper morpheusDbHelper$app_release(MorpheusModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.morpheusDbHelper$app_release());
  }
}
