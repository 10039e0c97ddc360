/*
 * Sets MorpheusConnectorSettings.authCredentials from a provider, once per injectMembers call; the
 * static injectAuthCredentials sets the field directly.
 */
package com.bribeno.morpheussdk.connectors;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusAuthCredentials;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MorpheusConnectorSettings_MembersInjector implements MembersInjector<MorpheusConnectorSettings> {
  private final Provider<MorpheusAuthCredentials> authCredentialsProvider;

  public MorpheusConnectorSettings_MembersInjector(
      Provider<MorpheusAuthCredentials> authCredentialsProvider) {
    this.authCredentialsProvider = authCredentialsProvider;
  }

  public static MembersInjector<MorpheusConnectorSettings> create(
      Provider<MorpheusAuthCredentials> authCredentialsProvider) {
    return new MorpheusConnectorSettings_MembersInjector(authCredentialsProvider);
  }

  @Override
  public void injectMembers(MorpheusConnectorSettings instance) {
    // A value is taken from the provider on each call; whether it is a shared instance depends on
    // the binding's scope.
    injectAuthCredentials(instance, authCredentialsProvider.get());
  }

  public static void injectAuthCredentials(MorpheusConnectorSettings instance,
      MorpheusAuthCredentials authCredentials) {
    // Assigns the package-private field directly, which requires this class to be in the same
    // package.
    instance.authCredentials = authCredentials;
  }
}
