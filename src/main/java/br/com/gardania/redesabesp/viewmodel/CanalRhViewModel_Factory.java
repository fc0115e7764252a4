/*
 * Creates CanalRhViewModel objects for Dagger. get calls provideInstance. That method constructs
 * the view model and then writes a RedeService from the provider into the inherited service field
 * via BaseViewModel_MembersInjector.injectService. create builds the factory from a provider.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CanalRhViewModel_Factory implements Factory<CanalRhViewModel> {
  private final Provider<RedeService> serviceProvider;

  public CanalRhViewModel_Factory(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CanalRhViewModel get() {
    return provideInstance(serviceProvider);
  }

  public static CanalRhViewModel provideInstance(Provider<RedeService> serviceProvider) {
    CanalRhViewModel instance = new CanalRhViewModel();
    // Injection follows construction, so service is unset during the constructor.
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static CanalRhViewModel_Factory create(Provider<RedeService> serviceProvider) {
    return new CanalRhViewModel_Factory(serviceProvider);
  }

  /**
   * This method sets no service on the returned object.
   */
  public static CanalRhViewModel newCanalRhViewModel() {
    return new CanalRhViewModel();
  }
}
