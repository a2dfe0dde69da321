/*
 * Builds VirtualClassesClient instances for Dagger's dependency injection. The factory stores five
 * providers, and nothing is resolved until get() is called. get() resolves four of those providers
 * and passes the results, together with the credentials provider itself, to newInstance, which
 * calls the client constructor.
 */
package com.tortevo.mobile.virtual_classes.client;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tortevo.mobile.core.model.UserCredentials;
import com.tortevo.mobile.register.usecases.ILocalisationUseCase;
import com.tortevo.mobile.virtual_classes.feature.IVirtualClassesFeature;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class VirtualClassesClient_Factory implements Factory<VirtualClassesClient> {
  private final Provider<UserCredentials> userCredentialsProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<OkHttpClient> authorizableHttpClientProvider;

  private final Provider<IVirtualClassesFeature> featureProvider;

  private final Provider<ILocalisationUseCase> localisationUseCaseProvider;

  public VirtualClassesClient_Factory(Provider<UserCredentials> userCredentialsProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<OkHttpClient> authorizableHttpClientProvider,
      Provider<IVirtualClassesFeature> featureProvider,
      Provider<ILocalisationUseCase> localisationUseCaseProvider) {
    this.userCredentialsProvider = userCredentialsProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.authorizableHttpClientProvider = authorizableHttpClientProvider;
    this.featureProvider = featureProvider;
    this.localisationUseCaseProvider = localisationUseCaseProvider;
  }

  @Override
  public VirtualClassesClient get() {
    // The credentials provider is passed unresolved, so the client can read credentials when it
    // needs them rather than at construction. The other four providers are queried on every call,
    // and each call builds a new client, so any sharing depends on how those providers are scoped.
    return newInstance(
        userCredentialsProvider,
        objectMapperProvider.get(),
        authorizableHttpClientProvider.get(),
        featureProvider.get(),
        localisationUseCaseProvider.get());
  }

  /**
   * Only wraps the given providers in a new factory; no dependency is resolved here.
   */
  public static VirtualClassesClient_Factory create(
      Provider<UserCredentials> userCredentialsProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<OkHttpClient> authorizableHttpClientProvider,
      Provider<IVirtualClassesFeature> featureProvider,
      Provider<ILocalisationUseCase> localisationUseCaseProvider) {
    return new VirtualClassesClient_Factory(
        userCredentialsProvider,
        objectMapperProvider,
        authorizableHttpClientProvider,
        featureProvider,
        localisationUseCaseProvider);
  }

  /**
   * Lets callers build a client from already resolved dependencies without going through the
   * factory's providers.
   */
  public static VirtualClassesClient newInstance(
      Provider<UserCredentials> userCredentialsProvider,
      ObjectMapper objectMapper,
      OkHttpClient authorizableHttpClient,
      IVirtualClassesFeature feature,
      ILocalisationUseCase localisationUseCase) {
    return new VirtualClassesClient(
        userCredentialsProvider,
        objectMapper,
        authorizableHttpClient,
        feature,
        localisationUseCase);
  }
}
