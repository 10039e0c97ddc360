/*
 * Supplies a Context to Dagger from MorpheusModule.provideContext$app_release. If the module
 * returns null, checkNotNullFromProvides throws a NullPointerException, so consumers never receive
 * a null Context.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MorpheusModule_ProvideContext$app_releaseFactory implements Factory<Context> {
  private final MorpheusModule module;

  public MorpheusModule_ProvideContext$app_releaseFactory(MorpheusModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // This factory holds no Context itself, and each get() asks the module again.
    return provideContext$app_release(module);
  }

  public static MorpheusModule_ProvideContext$app_releaseFactory create(MorpheusModule module) {
    return new MorpheusModule_ProvideContext$app_releaseFactory(module);
  }

  public static Context provideContext$app_release(MorpheusModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext$app_release());
  }
}
