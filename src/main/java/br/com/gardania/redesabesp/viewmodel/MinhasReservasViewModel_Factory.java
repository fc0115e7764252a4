/*
 * Creates MinhasReservasViewModel objects on demand. get forwards the stored provider to
 * provideInstance, which constructs the view model and then injects the service through the shared
 * BaseViewModel_MembersInjector helper before returning it.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinhasReservasViewModel_Factory implements Factory<MinhasReservasViewModel> {
  private final Provider<RedeService> serviceProvider;

  public MinhasReservasViewModel_Factory(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * No caching: two calls give two distinct view models, each with its own provider lookup.
   */
  @Override
  public MinhasReservasViewModel get() {
    return provideInstance(serviceProvider);
  }

  public static MinhasReservasViewModel provideInstance(Provider<RedeService> serviceProvider) {
    MinhasReservasViewModel instance = new MinhasReservasViewModel();
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static MinhasReservasViewModel_Factory create(Provider<RedeService> serviceProvider) {
    return new MinhasReservasViewModel_Factory(serviceProvider);
  }

  /**
   * Bare construction, so the service field is left to the caller, for example through
   * MinhasReservasViewModel_MembersInjector.
   */
  public static MinhasReservasViewModel newMinhasReservasViewModel() {
    return new MinhasReservasViewModel();
  }
}
