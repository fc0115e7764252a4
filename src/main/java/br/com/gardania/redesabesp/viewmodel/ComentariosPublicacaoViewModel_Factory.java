/*
 * Supplies ComentariosPublicacaoViewModel instances to Dagger. Its only dependency is the
 * RedeService held by the base class, so provideInstance constructs the object and passes it, with
 * a value read from the provider, to BaseViewModel_MembersInjector.injectService. get() forwards
 * the stored provider to provideInstance, and create only wraps a provider in a new factory.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComentariosPublicacaoViewModel_Factory implements Factory<ComentariosPublicacaoViewModel> {
  private final Provider<RedeService> serviceProvider;

  public ComentariosPublicacaoViewModel_Factory(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ComentariosPublicacaoViewModel get() {
    return provideInstance(serviceProvider);
  }

  public static ComentariosPublicacaoViewModel provideInstance(
      Provider<RedeService> serviceProvider) {
    ComentariosPublicacaoViewModel instance = new ComentariosPublicacaoViewModel();
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static ComentariosPublicacaoViewModel_Factory create(
      Provider<RedeService> serviceProvider) {
    return new ComentariosPublicacaoViewModel_Factory(serviceProvider);
  }

  /**
   * Skips injection entirely, so the returned object's service stays unassigned until something
   * injects it.
   */
  public static ComentariosPublicacaoViewModel newComentariosPublicacaoViewModel() {
    return new ComentariosPublicacaoViewModel();
  }
}
