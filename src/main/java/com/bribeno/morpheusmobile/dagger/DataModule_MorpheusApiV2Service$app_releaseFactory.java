/*
 * Supplies MorpheusApiV2Service by calling DataModule.morpheusApiV2Service$app_release with no
 * arguments, so it depends only on the module instance passed to create().
 */
package com.bribeno.morpheusmobile.dagger;

import com.bribeno.morpheusmobile.data.services.MorpheusApiV2Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_MorpheusApiV2Service$app_releaseFactory implements Factory<MorpheusApiV2Service> {
  private final DataModule module;

  public DataModule_MorpheusApiV2Service$app_releaseFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public MorpheusApiV2Service get() {
    return morpheusApiV2Service$app_release(module);
  }

  public static DataModule_MorpheusApiV2Service$app_releaseFactory create(DataModule module) {
    return new DataModule_MorpheusApiV2Service$app_releaseFactory(module);
  }

  public static MorpheusApiV2Service morpheusApiV2Service$app_release(DataModule instance) {
    // Throws NullPointerException if the module returns null rather than letting a null service
    // reach injection sites.
    return Preconditions.checkNotNullFromProvides(instance.morpheusApiV2Service$app_release());
  }
}
