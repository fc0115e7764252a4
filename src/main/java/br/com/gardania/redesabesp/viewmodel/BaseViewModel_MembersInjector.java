/*
 * Holds the one assignment that every view model factory and injector here relies on:
 * injectService writes a RedeService into BaseViewModel's service field. injectMembers fills a
 * provider-supplied value into a BaseViewModel instance.
 */
package br.com.gardania.redesabesp.viewmodel;

import br.com.gardania.redesabesp.model.remote.RedeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  private final Provider<RedeService> serviceProvider;

  public BaseViewModel_MembersInjector(Provider<RedeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<BaseViewModel> create(Provider<RedeService> serviceProvider) {
    return new BaseViewModel_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(BaseViewModel instance) {
    // The provider is read on each call rather than once at construction.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Being static lets subtype factories and injectors pass their own instances; the field must
   * stay visible to this package.
   */
  public static void injectService(BaseViewModel instance, RedeService service) {
    instance.service = service;
  }
}
