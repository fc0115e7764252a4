/*
 * Produces NoticiasRHViewModel instances. get goes through provideInstance, which builds the
 * object with its no-argument constructor and then sets the service through
 * BaseViewModel_MembersInjector using the held provider.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticiasRHViewModel_Factory implements Factory<NoticiasRHViewModel> {
  private final Provider<RedeService> serviceProvider;

  public NoticiasRHViewModel_Factory(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * A fresh view model and a fresh provider lookup on each call.
   */
  @Override
  public NoticiasRHViewModel get() {
    return provideInstance(serviceProvider);
  }

  public static NoticiasRHViewModel provideInstance(Provider<RedeService> serviceProvider) {
    NoticiasRHViewModel instance = new NoticiasRHViewModel();
    BaseViewModel_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static NoticiasRHViewModel_Factory create(Provider<RedeService> serviceProvider) {
    return new NoticiasRHViewModel_Factory(serviceProvider);
  }

  /**
   * Builds the view model without injecting anything; the service must be provided afterwards, for
   * example through NoticiasRHViewModel_MembersInjector.
   */
  public static NoticiasRHViewModel newNoticiasRHViewModel() {
    return new NoticiasRHViewModel();
  }
}
