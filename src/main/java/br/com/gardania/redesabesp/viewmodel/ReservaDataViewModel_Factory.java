/*
 * Produces ReservaDataViewModel instances. get defers to provideInstance, which constructs the
 * view model and injects the service from the held provider via BaseViewModel_MembersInjector.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReservaDataViewModel_Factory implements Factory<ReservaDataViewModel> {
  private final Provider<RedeService> serviceProvider;

  public ReservaDataViewModel_Factory(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * No caching: each call creates another view model and looks up the provider again.
   */
  @Override
  public ReservaDataViewModel get() {
    return provideInstance(serviceProvider);
  }

  public static ReservaDataViewModel provideInstance(Provider<RedeService> serviceProvider) {
    ReservaDataViewModel instance = new ReservaDataViewModel();
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static ReservaDataViewModel_Factory create(Provider<RedeService> serviceProvider) {
    return new ReservaDataViewModel_Factory(serviceProvider);
  }

  /**
   * Bare construction; the service is not set, so it has to be injected afterwards, for example
   * through ReservaDataViewModel_MembersInjector.
   */
  public static ReservaDataViewModel newReservaDataViewModel() {
    return new ReservaDataViewModel();
  }
}
