/*
 * Dagger factory for ConveniosViewModel. get() calls provideInstance, which constructs the view
 * model and injects only its inherited RedeService, read once from the provider per instance.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConveniosViewModel_Factory implements Factory<ConveniosViewModel> {
  private final Provider<RedeService> serviceProvider;

  public ConveniosViewModel_Factory(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ConveniosViewModel get() {
    return provideInstance(serviceProvider);
  }

  /**
   * The service is assigned after construction, so the view model's constructor runs first and
   * must not depend on it.
   */
  public static ConveniosViewModel provideInstance(Provider<RedeService> serviceProvider) {
    ConveniosViewModel instance = new ConveniosViewModel();
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static ConveniosViewModel_Factory create(Provider<RedeService> serviceProvider) {
    return new ConveniosViewModel_Factory(serviceProvider);
  }

  /**
   * Leaves service unassigned.
   */
  public static ConveniosViewModel newConveniosViewModel() {
    return new ConveniosViewModel();
  }
}
