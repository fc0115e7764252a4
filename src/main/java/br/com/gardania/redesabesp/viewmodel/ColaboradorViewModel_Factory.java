/*
 * Produces ColaboradorViewModel instances for Dagger. get delegates to provideInstance.
 * provideInstance calls the no-argument constructor and then injects the RedeService from the
 * provider into the service field inherited from BaseViewModel. create wraps that provider in a
 * new factory.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColaboradorViewModel_Factory implements Factory<ColaboradorViewModel> {
  private final Provider<RedeService> serviceProvider;

  public ColaboradorViewModel_Factory(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ColaboradorViewModel get() {
    return provideInstance(serviceProvider);
  }

  public static ColaboradorViewModel provideInstance(Provider<RedeService> serviceProvider) {
    ColaboradorViewModel instance = new ColaboradorViewModel();
    // Because injection runs only after the constructor, the constructor has no service available.
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static ColaboradorViewModel_Factory create(Provider<RedeService> serviceProvider) {
    return new ColaboradorViewModel_Factory(serviceProvider);
  }

  /**
   * The returned view model has no service assigned by this method.
   */
  public static ColaboradorViewModel newColaboradorViewModel() {
    return new ColaboradorViewModel();
  }
}
